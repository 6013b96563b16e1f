/*
 * Binds the referrals screen's layout through view binding rather than data binding. It looks up
 * two text views (message and count), a Lottie animation view and a send button, and keeps them
 * with the ConstraintLayout root. inflate inflates fragment_referrals and hands the root to bind.
 * bind either returns a fully populated instance or throws an exception naming the first view it
 * could not find. getRoot returns the root for the fragment to display.
 */
package eu.velromex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import eu.velromex.driver.R;

public final class FragmentReferralsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView msgTv;

  @NonNull
  public final TextView refCountTv;

  @NonNull
  public final LottieAnimationView referralButton;

  @NonNull
  public final Button sendReferralBtn;

  /**
   * Private, so instances come only from bind, after each view has been found.
   */
  private FragmentReferralsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView msgTv,
      @NonNull TextView refCountTv, @NonNull LottieAnimationView referralButton,
      @NonNull Button sendReferralBtn) {
    this.rootView = rootView;
    this.msgTv = msgTv;
    this.refCountTv = refCountTv;
    this.referralButton = referralButton;
    this.sendReferralBtn = sendReferralBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReferralsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReferralsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false and added by hand afterwards, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_referrals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReferralsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception
    int id;
    // The labeled block lets each failed lookup jump straight to the error below; reaching the
    // return means all four views were found.
    missingId: {
      id = R.id.msgTv;
      TextView msgTv = ViewBindings.findChildViewById(rootView, id);
      if (msgTv == null) {
        break missingId;
      }

      id = R.id.refCountTv;
      TextView refCountTv = ViewBindings.findChildViewById(rootView, id);
      if (refCountTv == null) {
        break missingId;
      }

      id = R.id.referralButton;
      LottieAnimationView referralButton = ViewBindings.findChildViewById(rootView, id);
      if (referralButton == null) {
        break missingId;
      }

      id = R.id.sendReferralBtn;
      Button sendReferralBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendReferralBtn == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FragmentReferralsBinding((ConstraintLayout) rootView, msgTv, refCountTv,
          referralButton, sendReferralBtn);
    }
    // Example: if refCountTv is absent, id still holds R.id.refCountTv, and its resource name goes
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
