/*
 * Ties the startup layout to typed view references. Both inflate variants load the layout and pass
 * its root to bind. bind finds the one logo image and wraps it, together with the root, in an
 * immutable holder that keeps no other state.
 */
package eu.velromex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.velromex.driver.R;

public final class ActivityStartupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icLogo;

  private ActivityStartupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icLogo) {
    this.rootView = rootView;
    this.icLogo = icLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, and the caller
    // must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root instead of parent, which is the
    // view bind needs. The parent is still passed so the root gets matching layout params. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_startup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartupBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.ic_logo;
      ImageView icLogo = ViewBindings.findChildViewById(rootView, id);
      if (icLogo == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a ConstraintLayout, for example
      // when bind is given a view from another layout.
      return new ActivityStartupBinding((ConstraintLayout) rootView, icLogo);
    }
    // getResourceName turns the int id into its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
