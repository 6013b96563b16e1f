/*
 * Declares the typed binding for the app menu dialog under the data binding library: fixed view
 * references, two included header bindings, and two observable view-model slots. Every inflate
 * overload ends in ViewDataBinding.inflateInternal, and both bind overloads end in
 * ViewDataBinding.bind, each keyed by the dialog_app_menu layout id. The overloads without a
 * component parameter pass DataBindingUtil's default component. The setters are abstract, so a
 * concrete subclass supplies them.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import eu.velromex.driver.R;
import eu.velromex.driver.main.MainViewModel;
import eu.velromex.driver.main.map.MapViewModel;

public abstract class DialogAppMenuBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonClose;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutHeader;

  /**
   * Nested bindings for included header layouts, one per header variant. They arrive through the
   * constructor and are not found by id here.
   */
  @NonNull
  public final DialogAppMenuTopSectionBinding layoutHeaderInclude;

  @NonNull
  public final DialogAppMenuTopSectionLandBinding layoutHeaderIncludeLand;

  @NonNull
  public final ConstraintLayout mapRootLayout;

  @NonNull
  public final RecyclerView recyclerViewButtons;

  @NonNull
  public final TextView version;

  @NonNull
  public final View viewDropshadow;

  @NonNull
  public final View viewDropshadowBottom;

  @Bindable
  protected MainViewModel mMainViewModel;

  @Bindable
  protected MapViewModel mMapViewModel;

  /**
   * The component, root and _localFieldCount go straight to ViewDataBinding. The remaining
   * arguments are only stored in the final fields.
   */
  protected DialogAppMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonClose, LinearLayout layoutBottom, LinearLayout layoutHeader,
      DialogAppMenuTopSectionBinding layoutHeaderInclude,
      DialogAppMenuTopSectionLandBinding layoutHeaderIncludeLand, ConstraintLayout mapRootLayout,
      RecyclerView recyclerViewButtons, TextView version, View viewDropshadow,
      View viewDropshadowBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonClose = buttonClose;
    this.layoutBottom = layoutBottom;
    this.layoutHeader = layoutHeader;
    this.layoutHeaderInclude = layoutHeaderInclude;
    this.layoutHeaderIncludeLand = layoutHeaderIncludeLand;
    this.mapRootLayout = mapRootLayout;
    this.recyclerViewButtons = recyclerViewButtons;
    this.version = version;
    this.viewDropshadow = viewDropshadow;
    this.viewDropshadowBottom = viewDropshadowBottom;
  }

  /**
   * The concrete subclass decides how the model is stored. getMapViewModel only reads
   * mMapViewModel, so it returns null until that subclass has set it.
   */
  public abstract void setMapViewModel(@Nullable MapViewModel mapViewModel);

  @Nullable
  public MapViewModel getMapViewModel() {
    return mMapViewModel;
  }

  /**
   * Same arrangement as the map model: the getter only reads mMainViewModel, which the subclass
   * setter must fill.
   */
  public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

  @Nullable
  public MainViewModel getMainViewModel() {
    return mMainViewModel;
  }

  @NonNull
  public static DialogAppMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component was registered with DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the binding component as type Object.
   */
  @NonNull
  @Deprecated
  public static DialogAppMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike plain view bindings, attaching is left to inflateInternal, which receives
    // attachToRoot unchanged.
    return ViewDataBinding.<DialogAppMenuBinding>inflateInternal(inflater, R.layout.dialog_app_menu, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAppMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the binding component as type Object.
   */
  @NonNull
  @Deprecated
  public static DialogAppMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the dialog view is created detached and without parent
    // layout params.
    return ViewDataBinding.<DialogAppMenuBinding>inflateInternal(inflater, R.layout.dialog_app_menu, null, false, component);
  }

  @NonNull
  public static DialogAppMenuBinding bind(@NonNull View view) {
    // view must be the root of a dialog_app_menu layout, because the layout id below selects the
    // binding class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the binding component as type Object.
   */
  @NonNull
  @Deprecated
  public static DialogAppMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind returns the base type, so the cast narrows it to this
    // binding.
    return (DialogAppMenuBinding)bind(component, view, R.layout.dialog_app_menu);
  }
}
