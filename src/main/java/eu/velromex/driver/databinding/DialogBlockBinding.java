/*
 * Abstract data binding for the dialog_block layout, exposing its title, expiration and reason
 * texts and its account and contact buttons as final fields. The factories either inflate the
 * layout or wrap an existing root and hand the layout id to ViewDataBinding, which picks the
 * implementation. The subclass supplies the located views through the protected constructor.
 */
package eu.velromex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eu.velromex.driver.R;

/**
 * Data binding for R.layout.dialog_block. It declares no variables.
 */
public abstract class DialogBlockBinding extends ViewDataBinding {
  @NonNull
  public final Button contactButton;

  @NonNull
  public final TextView expirationTv;

  @NonNull
  public final Button myAccountButton;

  @NonNull
  public final TextView reasonTitle;

  @NonNull
  public final TextView reasonTv;

  @NonNull
  public final TextView title;

  /**
   * Parameters come in alphabetical order of field name, not layout order; the subclass casts each
   * one from its own slot, so reordering them here would swap views of the same type, such as the
   * four TextViews.
   */
  protected DialogBlockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button contactButton, TextView expirationTv, Button myAccountButton, TextView reasonTitle,
      TextView reasonTv, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactButton = contactButton;
    this.expirationTv = expirationTv;
    this.myAccountButton = myAccountButton;
    this.reasonTitle = reasonTitle;
    this.reasonTv = reasonTv;
    this.title = title;
  }

  @NonNull
  public static DialogBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component; when attachToRoot is true the inflated root is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBlockBinding>inflateInternal(inflater, R.layout.dialog_block, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogBlockBinding>inflateInternal(inflater, R.layout.dialog_block, null, false, component);
  }

  public static DialogBlockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBlockBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding type; the cast assumes view was inflated from dialog_block.
    return (DialogBlockBinding)bind(component, view, R.layout.dialog_block);
  }
}
