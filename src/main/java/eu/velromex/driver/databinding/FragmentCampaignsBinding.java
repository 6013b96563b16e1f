/*
 * Holds the campaigns screen's list and empty-state text view together with the bound
 * CampaignsViewModel, and provides static factories that inflate or bind the fragment_campaigns
 * layout. The factory overloads without a component forward to the deprecated overloads, passing
 * DataBindingUtil.getDefaultComponent(). Those overloads pass the layout id to ViewDataBinding. A
 * concrete subclass supplies the views and implements setViewModel.
 */
package eu.velromex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import eu.velromex.driver.R;
import eu.velromex.driver.main.campaigns.CampaignsViewModel;

@SuppressWarnings("unused")
public abstract class FragmentCampaignsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView campaignsList;

  @NonNull
  public final TextView textviewEmpty;

  /**
   * Filled in by a subclass's setViewModel; getViewModel returns null until then.
   */
  @Bindable
  protected CampaignsViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observables the subclass may register listeners
   * for.
   */
  protected FragmentCampaignsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView campaignsList, TextView textviewEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.campaignsList = campaignsList;
    this.textviewEmpty = textviewEmpty;
  }

  public abstract void setViewModel(@Nullable CampaignsViewModel viewModel);

  @Nullable
  public CampaignsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCampaignsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCampaignsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCampaignsBinding>inflateInternal(inflater, R.layout.fragment_campaigns, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place binding.getRoot() in a
   * container.
   */
  @NonNull
  public static FragmentCampaignsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCampaignsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCampaignsBinding>inflateInternal(inflater, R.layout.fragment_campaigns, null, false, component);
  }

  /**
   * Looks up the binding by layout id, so view has to be the root of fragment_campaigns.
   */
  public static FragmentCampaignsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCampaignsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCampaignsBinding)bind(component, view, R.layout.fragment_campaigns);
  }
}
