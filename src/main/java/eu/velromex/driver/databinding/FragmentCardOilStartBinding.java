/*
 * Exposes the card oil start layout's animation, continue button, title and description to code,
 * with the view model that supplies the texts. The static inflate and bind methods differ only in
 * whether the caller gives a parent, an attach choice or a binding component. The short forms take
 * the default component from DataBindingUtil, and all end at the same layout id.
 */
package eu.velromex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import eu.velromex.driver.R;
import eu.velromex.driver.main.cardoil.start.CardOilStartViewModel;

public abstract class FragmentCardOilStartBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Set through the subclass's setViewModel, which also marks it dirty; assigning the field
   * directly would not request a rebind.
   */
  @Bindable
  protected CardOilStartViewModel mViewModel;

  /**
   * Views arrive from the subclass in declaration order; _localFieldCount is the number of
   * observables watched at once.
   */
  protected FragmentCardOilStartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animation, Button continueButton, TextView tvDescription,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animation = animation;
    this.continueButton = continueButton;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable CardOilStartViewModel viewModel);

  @Nullable
  public CardOilStartViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCardOilStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCardOilStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCardOilStartBinding>inflateInternal(inflater, R.layout.fragment_card_oil_start, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCardOilStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCardOilStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating without a parent means the root is not attached and gets no container layout
    // params.
    return ViewDataBinding.<FragmentCardOilStartBinding>inflateInternal(inflater, R.layout.fragment_card_oil_start, null, false, component);
  }

  @NonNull
  public static FragmentCardOilStartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCardOilStartBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from this layout.
    return (FragmentCardOilStartBinding)bind(component, view, R.layout.fragment_card_oil_start);
  }
}
