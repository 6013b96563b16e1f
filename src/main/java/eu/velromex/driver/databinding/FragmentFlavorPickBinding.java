/*
 * Gives typed access to the views of the fragment_flavor_pick layout and to the
 * FlavorPickViewModel bound to it. The static inflate and bind methods pass the layout id to
 * ViewDataBinding, which creates the binding subclass registered for that layout. That subclass's
 * constructor fills the public view fields. Its setViewModel stores the model in mViewModel and
 * schedules a rebind that copies model values into the views.
 */
package eu.velromex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eu.velromex.driver.R;
import eu.velromex.driver.flavorpicker.FlavorPickViewModel;

public abstract class FragmentFlavorPickBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottom;

  @NonNull
  public final View divider;

  @NonNull
  public final Button flexiMore;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView mockFlexi;

  @NonNull
  public final ImageView mockStandard;

  @NonNull
  public final Button startClassic;

  @NonNull
  public final Button startFlexi;

  @NonNull
  public final TextView textFlexi1;

  @NonNull
  public final LinearLayout textFlexi2;

  @NonNull
  public final TextView textStandard1;

  @NonNull
  public final LinearLayout textStandard2;

  @NonNull
  public final ConstraintLayout top;

  /**
   * Set by the subclasses' setViewModel. It stays null until a model is set, and getViewModel then
   * returns null.
   */
  @Bindable
  protected FlavorPickViewModel mViewModel;

  /**
   * Receives views that the subclass has already found in its bindings array. _localFieldCount is
   * the number of observable fields the subclass tracks: 4 in FragmentFlavorPickBindingImpl and 0
   * in FragmentFlavorPickBindingLandImpl. FragmentFlavorPickBindingLandImpl also passes null for
   * bottom and top.
   */
  protected FragmentFlavorPickBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bottom, View divider, Button flexiMore, Guideline guideline2,
      ImageView mockFlexi, ImageView mockStandard, Button startClassic, Button startFlexi,
      TextView textFlexi1, LinearLayout textFlexi2, TextView textStandard1,
      LinearLayout textStandard2, ConstraintLayout top) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottom = bottom;
    this.divider = divider;
    this.flexiMore = flexiMore;
    this.guideline2 = guideline2;
    this.mockFlexi = mockFlexi;
    this.mockStandard = mockStandard;
    this.startClassic = startClassic;
    this.startFlexi = startFlexi;
    this.textFlexi1 = textFlexi1;
    this.textFlexi2 = textFlexi2;
    this.textStandard1 = textStandard1;
    this.textStandard2 = textStandard2;
    this.top = top;
  }

  /**
   * Abstract because setting the model must also mark the bindings dirty and request a rebind, and
   * each subclass does that with its own flag bits.
   */
  public abstract void setViewModel(@Nullable FlavorPickViewModel viewModel);

  @Nullable
  public FlavorPickViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default DataBindingComponent from DataBindingUtil. root and attachToRoot mean the
   * same as in LayoutInflater.inflate.
   */
  @NonNull
  public static FragmentFlavorPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFlavorPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_flavor_pick and returns the binding made for it,
    // typed as this class.
    return ViewDataBinding.<FragmentFlavorPickBinding>inflateInternal(inflater, R.layout.fragment_flavor_pick, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static FragmentFlavorPickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFlavorPickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFlavorPickBinding>inflateInternal(inflater, R.layout.fragment_flavor_pick, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static FragmentFlavorPickBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFlavorPickBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view comes from fragment_flavor_pick, because the binding class
    // is chosen by that layout id.
    return (FragmentFlavorPickBinding)bind(component, view, R.layout.fragment_flavor_pick);
  }
}
