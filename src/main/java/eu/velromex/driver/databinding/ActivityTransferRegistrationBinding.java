/*
 * Maps the transfer registration layout onto typed fields for a progress bar, a fragment host, a
 * toolbar and a shadow view. Each inflate variant loads the layout and ends in bind. bind looks up
 * the children in a fixed order and builds the holder only when all four are present. Instances
 * are immutable and hold nothing beyond the root and these references.
 */
package eu.velromex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.velromex.driver.R;

public final class ActivityTransferRegistrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View viewDropshadow;

  private ActivityTransferRegistrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar loadingView, @NonNull FragmentContainerView navHostFragment,
      @NonNull Toolbar toolbar, @NonNull View viewDropshadow) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.navHostFragment = navHostFragment;
    this.toolbar = toolbar;
    this.viewDropshadow = viewDropshadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransferRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no container layout params, and attaching it is left to
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false makes inflate return the layout root itself rather than parent, so bind
    // receives the right view. attachToParent true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_transfer_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransferRegistrationBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    // Lookup order decides which id is reported. If the toolbar and the shadow view are both
    // absent, the block breaks at the toolbar, so only that name reaches the message.
    missingId: {
      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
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

      // Every child reference is non-null at this point. The cast fails with ClassCastException if
      // the root is not a ConstraintLayout.
      return new ActivityTransferRegistrationBinding((ConstraintLayout) rootView, loadingView,
          navHostFragment, toolbar, viewDropshadow);
    }
    // id still holds the lookup that failed, so the message names exactly that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
