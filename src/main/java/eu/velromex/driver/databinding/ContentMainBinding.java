/*
 * Binds the content_main layout to its one required child, the nav_host_fragment container. The
 * layout's ConstraintLayout root serves both as getRoot and as mainLayoutRoot. Inflation takes the
 * same path as the other view bindings: inflate with attachToRoot false, add the view to the
 * parent when requested, then bind, which throws with the resource name if the child is not found.
 */
package eu.velromex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.velromex.driver.R;

public final class ContentMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mainLayoutRoot;

  @NonNull
  public final FragmentContainerView navHostFragment;

  private ContentMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mainLayoutRoot, @NonNull FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.mainLayoutRoot = mainLayoutRoot;
    this.navHostFragment = navHostFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the content_main root, which bind then
    // casts to ConstraintLayout. Attaching is done separately on the next lines.
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // The root view itself is the main layout.
    ConstraintLayout mainLayoutRoot = (ConstraintLayout) rootView;

    int id;
    // Only one lookup can fail here, so a thrown message always names nav_host_fragment.
    missingId: {
      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      // The same root object is passed twice, so getRoot() and mainLayoutRoot are one view.
      // Changing the layout's root type means changing both casts.
      return new ContentMainBinding((ConstraintLayout) rootView, mainLayoutRoot, navHostFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
