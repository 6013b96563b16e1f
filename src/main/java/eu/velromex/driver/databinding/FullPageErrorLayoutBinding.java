/*
 * Typed data-binding entry point for full_page_error_layout, exposing the root LinearLayout as
 * errorLayout and the retry button. All inflate and bind overloads end in
 * ViewDataBinding.inflateInternal or bind with this layout id. The shorter overloads fill in
 * DataBindingUtil.getDefaultComponent(). The concrete subclass supplies the two views and the
 * local field count.
 */
package eu.velromex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eu.velromex.driver.R;

/**
 * Data binding for R.layout.full_page_error_layout. errorLayout is the root view itself.
 */
public abstract class FullPageErrorLayoutBinding extends ViewDataBinding {
  /**
   * Same object as the binding's root; the subclass passes bindings[0], the root slot, for it.
   */
  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final Button retryButton;

  /**
   * Called only by the subclass, which has already cast both views from its mapped slot array.
   */
  protected FullPageErrorLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout errorLayout, Button retryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorLayout = errorLayout;
    this.retryButton = retryButton;
  }

  @NonNull
  public static FullPageErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FullPageErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses root as the parent. With attachToRoot false, root only supplies layout params and the
    // result stays detached.
    return ViewDataBinding.<FullPageErrorLayoutBinding>inflateInternal(inflater, R.layout.full_page_error_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FullPageErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FullPageErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned view is attached nowhere and the caller must
    // place it.
    return ViewDataBinding.<FullPageErrorLayoutBinding>inflateInternal(inflater, R.layout.full_page_error_layout, null, false, component);
  }

  public static FullPageErrorLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FullPageErrorLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that view is the root of a full_page_error_layout layout.
    return (FullPageErrorLayoutBinding)bind(component, view, R.layout.full_page_error_layout);
  }
}
