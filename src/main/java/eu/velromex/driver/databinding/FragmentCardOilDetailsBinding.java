/*
 * Holds the views of the card oil details layout that code uses directly: two lists with their
 * headings, the two section containers and a continue button, plus the view model they show. Every
 * static inflate and bind method ends at the same layout id. The short forms pass the default
 * binding component from DataBindingUtil. The concrete subclass fills the fields and supplies
 * setViewModel.
 */
package eu.velromex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import eu.velromex.driver.R;
import eu.velromex.driver.main.cardoil.details.CardOilDetailsViewModel;

public abstract class FragmentCardOilDetailsBinding extends ViewDataBinding {
  @NonNull
  public final Button continueButton;

  @NonNull
  public final LinearLayout layoutActiveCards;

  @NonNull
  public final LinearLayout layoutInactiveCards;

  @NonNull
  public final RecyclerView rvActiveCards;

  @NonNull
  public final RecyclerView rvInactiveCards;

  @NonNull
  public final TextView tvActiveCards;

  @NonNull
  public final TextView tvInactiveCards;

  /**
   * Written by the subclass's setViewModel, which also marks it dirty; getViewModel and the
   * binding pass read it back.
   */
  @Bindable
  protected CardOilDetailsViewModel mViewModel;

  /**
   * _localFieldCount sets how many observables the subclass can watch at once, and each view
   * argument must be the matching view of the inflated layout.
   */
  protected FragmentCardOilDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button continueButton, LinearLayout layoutActiveCards, LinearLayout layoutInactiveCards,
      RecyclerView rvActiveCards, RecyclerView rvInactiveCards, TextView tvActiveCards,
      TextView tvInactiveCards) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.layoutActiveCards = layoutActiveCards;
    this.layoutInactiveCards = layoutInactiveCards;
    this.rvActiveCards = rvActiveCards;
    this.rvInactiveCards = rvInactiveCards;
    this.tvActiveCards = tvActiveCards;
    this.tvInactiveCards = tvInactiveCards;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind, so views change on the
   * next binding pass, not at once.
   */
  public abstract void setViewModel(@Nullable CardOilDetailsViewModel viewModel);

  @Nullable
  public CardOilDetailsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCardOilDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCardOilDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding class mapped to it; attachToRoot
    // follows the usual LayoutInflater meaning.
    return ViewDataBinding.<FragmentCardOilDetailsBinding>inflateInternal(inflater, R.layout.fragment_card_oil_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCardOilDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCardOilDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view is not attached and gets no layout params from a container.
    return ViewDataBinding.<FragmentCardOilDetailsBinding>inflateInternal(inflater, R.layout.fragment_card_oil_details, null, false, component);
  }

  @NonNull
  public static FragmentCardOilDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCardOilDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view; the cast holds only if the view came from this layout.
    return (FragmentCardOilDetailsBinding)bind(component, view, R.layout.fragment_card_oil_details);
  }
}
