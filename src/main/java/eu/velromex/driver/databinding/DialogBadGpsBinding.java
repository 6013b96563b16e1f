/*
 * Abstract data binding for the dialog_bad_gps layout that exposes its single message TextView as
 * a final field. Each static factory either inflates the layout or wraps an already inflated root,
 * and every path ends in ViewDataBinding's inflateInternal or bind with the layout id, which
 * returns the implementation registered for that layout.
 */
package eu.velromex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eu.velromex.driver.R;

/**
 * Data binding for R.layout.dialog_bad_gps. It declares no variables.
 */
public abstract class DialogBadGpsBinding extends ViewDataBinding {
  @NonNull
  public final TextView textMessage;

  /**
   * The implementation subclass calls this with the TextView it located; _localFieldCount is how
   * many observables that subclass watches.
   */
  protected DialogBadGpsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textMessage = textMessage;
  }

  @NonNull
  public static DialogBadGpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which stays null unless the app sets one
    // through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBadGpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBadGpsBinding>inflateInternal(inflater, R.layout.dialog_bad_gps, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBadGpsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no parent layout params are applied to the
    // root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBadGpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogBadGpsBinding>inflateInternal(inflater, R.layout.dialog_bad_gps, null, false, component);
  }

  public static DialogBadGpsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBadGpsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding type, and the cast assumes view is the root of an inflated
    // dialog_bad_gps layout.
    return (DialogBadGpsBinding)bind(component, view, R.layout.dialog_bad_gps);
  }
}
