/*
 * Declares the typed binding for the map address picker layout. Its static inflate and bind
 * helpers create or attach an instance for R.layout.fragment_pick_map_address. The constructor
 * fills the fourteen view references once, and they never change. A subclass supplies setViewModel
 * and the binding logic, while this class holds the references and exposes the view model through
 * getViewModel.
 */
package eu.velromex.driver.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import eu.velromex.driver.R;
import eu.velromex.driver.main.debug.PickMapAddressViewModel;

public abstract class FragmentPickMapAddressBinding extends ViewDataBinding {
    /**
     * Uses DataBindingUtil's default component. With attach true, the inflated root is added to
     * viewGroup.
     */
    public static FragmentPickMapAddressBinding inflate(android.view.LayoutInflater layoutInflater, android.view.ViewGroup viewGroup, boolean attach) {
            return inflate(layoutInflater, viewGroup, attach, DataBindingUtil.getDefaultComponent());
    }
    
    /**
     * The last argument is forwarded to inflateInternal as the binding component.
     */
    @Deprecated
    public static FragmentPickMapAddressBinding inflate(android.view.LayoutInflater layoutInflater, android.view.ViewGroup viewGroup, boolean attach, java.lang.Object unused) {
            return ViewDataBinding.<FragmentPickMapAddressBinding>inflateInternal(layoutInflater, R.layout.fragment_pick_map_address, viewGroup, attach, unused);
    }
    
    /**
     * Inflates with no parent, so the root is never attached.
     */
    public static FragmentPickMapAddressBinding inflate(android.view.LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static FragmentPickMapAddressBinding inflate(android.view.LayoutInflater layoutInflater, java.lang.Object unused) {
            // A null parent and attach false produce a detached view hierarchy.
            return ViewDataBinding.<FragmentPickMapAddressBinding>inflateInternal(layoutInflater, R.layout.fragment_pick_map_address, null, false, unused);
    }

    
    public static FragmentPickMapAddressBinding bind(android.view.View view) {
            return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static FragmentPickMapAddressBinding bind(android.view.View view,
        java.lang.Object component) {
            // The cast assumes the binding found for view was created for this layout.
            return ((FragmentPickMapAddressBinding)bind(component, view, R.layout.fragment_pick_map_address));
    }

    /**
     * Bindable, and assigned only through the subclass's setViewModel. It stays null until then.
     */
    @Bindable
    protected PickMapAddressViewModel mViewModel;

    @NonNull
    public final AppBarLayout appBarLayout;
  @NonNull
  public final ImageView bkgImg;
  @NonNull
  public final RelativeLayout bottomSheet;
  @NonNull
  public final Toolbar fragmentToolbar;
  @NonNull
  public final ImageView imgLocation;
  @NonNull
  public final eu.velromex.library.widget.map.mapbox.MapBoxMap mapBox;
  @NonNull
  public final FloatingActionButton myLocationFb;
  @NonNull
  public final Button okBtn;
  @NonNull
  public final TextView pickupAddrTv;
  @NonNull
  public final RelativeLayout pickupLayout;
  @NonNull
  public final ImageView pin;
  @NonNull
  public final ConstraintLayout pinLayout;
  @NonNull
  public final LinearLayout searchPickupLinearLayout;
  @NonNull
  public final View shadow;

  /**
   * _localFieldCount sizes the observable slot table in ViewDataBinding. Each view argument is
   * stored unchanged in its matching final field.
   */
  protected FragmentPickMapAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, ImageView bkgImg, RelativeLayout bottomSheet, Toolbar fragmentToolbar,
      ImageView imgLocation, eu.velromex.library.widget.map.mapbox.MapBoxMap mapBox,
      FloatingActionButton myLocationFb, Button okBtn, TextView pickupAddrTv, RelativeLayout pickupLayout,
      ImageView pin, ConstraintLayout pinLayout, LinearLayout searchPickupLinearLayout, View shadow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.bkgImg = bkgImg;
    this.bottomSheet = bottomSheet;
    this.fragmentToolbar = fragmentToolbar;
    this.imgLocation = imgLocation;
    this.mapBox = mapBox;
    this.myLocationFb = myLocationFb;
    this.okBtn = okBtn;
    this.pickupAddrTv = pickupAddrTv;
    this.pickupLayout = pickupLayout;
    this.pin = pin;
    this.pinLayout = pinLayout;
    this.searchPickupLinearLayout = searchPickupLinearLayout;
    this.shadow = shadow;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind.
   */
  public abstract void setViewModel(@Nullable PickMapAddressViewModel viewModel);

  /**
   * Returns null until setViewModel has been called with a model.
   */
  @Nullable
  public PickMapAddressViewModel getViewModel() {
    return mViewModel;
  }
}
