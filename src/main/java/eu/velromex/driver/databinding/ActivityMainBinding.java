/*
 * Looks up the four views of activity_main by id under a FrameLayout root and keeps them in final
 * fields. inflate inflates the layout and hands it to bind. bind searches the root's descendants
 * for each view in a fixed order and either builds the binding or throws, naming the first id it
 * could not find.
 */
package eu.velromex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.velromex.driver.R;

/**
 * Holds the views of R.layout.activity_main that MainActivity reads: the toolbar, its drop shadow
 * and the two snackbar hosts. The nav host (nav_host_fragment) is looked up by MainActivity
 * through the fragment manager, not through this binding.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Returned by getRoot. Its type comes from the cast in bind, so a root of any other class fails
   * there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CoordinatorLayout snackbarBelowToolbar;

  @NonNull
  public final CoordinatorLayout snackbarTopRoot;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View viewDropshadow;

  private ActivityMainBinding(@NonNull FrameLayout rootView,
      @NonNull CoordinatorLayout snackbarBelowToolbar, @NonNull CoordinatorLayout snackbarTopRoot,
      @NonNull Toolbar toolbar, @NonNull View viewDropshadow) {
    this.rootView = rootView;
    this.snackbarBelowToolbar = snackbarBelowToolbar;
    this.snackbarTopRoot = snackbarTopRoot;
    this.toolbar = toolbar;
    this.viewDropshadow = viewDropshadow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent supply layout params. Attaching
    // happens next, only when asked, and at that point parent must be non-null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The first view not found breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.snackbar_below_toolbar;
      // Searches only the root's descendants; a view with this id at the root itself would not be
      // found.
      CoordinatorLayout snackbarBelowToolbar = ViewBindings.findChildViewById(rootView, id);
      if (snackbarBelowToolbar == null) {
        break missingId;
      }

      id = R.id.snackbar_top_root;
      CoordinatorLayout snackbarTopRoot = ViewBindings.findChildViewById(rootView, id);
      if (snackbarTopRoot == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_dropshadow;
      View viewDropshadow = ViewBindings.findChildViewById(rootView, id);
      if (viewDropshadow == null) {
        break missingId;
      }

      return new ActivityMainBinding((FrameLayout) rootView, snackbarBelowToolbar, snackbarTopRoot,
          toolbar, viewDropshadow);
    }
    // getResourceName returns a package:type/entry name; for the toolbar the message would end in
    // id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
