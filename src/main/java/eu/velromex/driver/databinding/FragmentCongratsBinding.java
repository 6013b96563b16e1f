/*
 * Holds direct references to the congratulations screen's views, without data binding. inflate
 * always inflates fragment_congrats detached, then adds the root to the parent only when
 * attachToParent is true. Both paths end in bind, which looks up each required child and builds
 * the binding only if all four are found.
 */
package eu.velromex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.velromex.driver.R;
import eu.velromex.driver.ui.widget.DotProgressBar;

public final class FragmentCongratsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView velroMexLogoBig;

  @NonNull
  public final DotProgressBar registrationProgressBar;

  @NonNull
  public final FrameLayout waitingFragmentContainer;

  @NonNull
  public final TextView weArePreparing;

  private FragmentCongratsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView velroMexLogoBig, @NonNull DotProgressBar registrationProgressBar,
      @NonNull FrameLayout waitingFragmentContainer, @NonNull TextView weArePreparing) {
    this.rootView = rootView;
    this.velroMexLogoBig = velroMexLogoBig;
    this.registrationProgressBar = registrationProgressBar;
    this.waitingFragmentContainer = waitingFragmentContainer;
    this.weArePreparing = weArePreparing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCongratsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCongratsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned view the layout root rather than the
    // parent, which bind needs in order to cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_congrats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCongratsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a child is missing the break leaves id
    // pointing at that child and the error names it.
    missingId: {
      id = R.id.go_cab_logo_big;
      ImageView velroMexLogoBig = ViewBindings.findChildViewById(rootView, id);
      if (velroMexLogoBig == null) {
        break missingId;
      }

      id = R.id.registration_progress_bar;
      DotProgressBar registrationProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (registrationProgressBar == null) {
        break missingId;
      }

      id = R.id.waiting_fragment_container;
      FrameLayout waitingFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (waitingFragmentContainer == null) {
        break missingId;
      }

      id = R.id.we_are_preparing;
      TextView weArePreparing = ViewBindings.findChildViewById(rootView, id);
      if (weArePreparing == null) {
        break missingId;
      }

      return new FragmentCongratsBinding((ConstraintLayout) rootView, velroMexLogoBig,
          registrationProgressBar, waitingFragmentContainer, weArePreparing);
    }
    // The resource name of the first missing id goes into the NullPointerException message; if the
    // root were not a ConstraintLayout, the cast above would throw ClassCastException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
