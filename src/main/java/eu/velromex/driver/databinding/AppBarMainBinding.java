/*
 * Keeps direct references to the views of the app_bar_main layout, so callers do not have to look
 * them up again. The inflate overloads build the view tree from that layout and pass its root to
 * bind. bind looks up each required child by id. It then either returns a binding that holds all
 * five views or throws, naming the first id it could not find. The root is a CoordinatorLayout and
 * is returned by getRoot.
 */
package eu.velromex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.velromex.driver.R;

public final class AppBarMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout snackbarBelowToolbar;

  @NonNull
  public final CoordinatorLayout snackbarTopRoot;

  @NonNull
  public final TextView titleTextview;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View viewDropshadow;

  /**
   * The constructor is private, so bind is the only way to get an instance, and bind calls it only
   * after every lookup has returned a non-null view.
   */
  private AppBarMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout snackbarBelowToolbar,
      @NonNull CoordinatorLayout snackbarTopRoot, @NonNull TextView titleTextview,
      @NonNull Toolbar toolbar, @NonNull View viewDropshadow) {
    this.rootView = rootView;
    this.snackbarBelowToolbar = snackbarBelowToolbar;
    this.snackbarTopRoot = snackbarTopRoot;
    this.titleTextview = titleTextview;
    this.toolbar = toolbar;
    this.viewDropshadow = viewDropshadow;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root element's layout attributes are not resolved against
    // any container, and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root instead of the parent.
    // Adding the view by hand afterwards still attaches it when asked, and it means bind always
    // receives the app_bar_main root.
    View root = inflater.inflate(R.layout.app_bar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that
    // failed. The return statement is reached only when all five lookups succeed. For example, a
    // missing toolbar leaves id equal to R.id.toolbar, and the thrown message ends with that id's
    // resource name.
    missingId: {
      id = R.id.snackbar_below_toolbar;
      CoordinatorLayout snackbarBelowToolbar = ViewBindings.findChildViewById(rootView, id);
      if (snackbarBelowToolbar == null) {
        break missingId;
      }

      id = R.id.snackbar_top_root;
      CoordinatorLayout snackbarTopRoot = ViewBindings.findChildViewById(rootView, id);
      if (snackbarTopRoot == null) {
        break missingId;
      }

      id = R.id.title_textview;
      TextView titleTextview = ViewBindings.findChildViewById(rootView, id);
      if (titleTextview == null) {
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

      // The cast requires the layout root to be a CoordinatorLayout, because getRoot is declared
      // to return that type.
      return new AppBarMainBinding((CoordinatorLayout) rootView, snackbarBelowToolbar,
          snackbarTopRoot, titleTextview, toolbar, viewDropshadow);
    }
    // getResourceName produces the full package:type/entry name, so the message identifies the
    // exact id that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
