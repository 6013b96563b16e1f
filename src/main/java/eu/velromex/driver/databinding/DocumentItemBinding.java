/*
 * Wraps the document_item layout: a RelativeLayout root with ten required descendants, including a
 * MaterialCardView, three nested containers, five TextViews and a LottieAnimationView. The inflate
 * overloads create the tree and pass it to bind, which is the only route to the private
 * constructor. bind checks every child in a fixed order and fails on the first missing one, so a
 * returned instance never holds a null field. Each inflation yields its own set of views, so an
 * instance belongs to exactly one copy of the layout.
 */
package eu.velromex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

import eu.velromex.driver.R;

public final class DocumentItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final RelativeLayout container2;

  @NonNull
  public final TextView expirationTv;

  @NonNull
  public final LottieAnimationView loadingView;

  @NonNull
  public final TextView optionalTv;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView uploadTv;

  /**
   * Private, and its arguments are positional. Adding or reordering a view means changing this
   * signature and the constructor call in bind together.
   */
  private DocumentItemBinding(@NonNull RelativeLayout rootView, @NonNull MaterialCardView card,
      @NonNull LinearLayout container, @NonNull LinearLayout container1,
      @NonNull RelativeLayout container2, @NonNull TextView expirationTv,
      @NonNull LottieAnimationView loadingView, @NonNull TextView optionalTv,
      @NonNull TextView statusTv, @NonNull TextView titleTv, @NonNull TextView uploadTv) {
    this.rootView = rootView;
    this.card = card;
    this.container = container;
    this.container1 = container1;
    this.container2 = container2;
    this.expirationTv = expirationTv;
    this.loadingView = loadingView;
    this.optionalTv = optionalTv;
    this.statusTv = statusTv;
    this.titleTv = titleTv;
    this.uploadTv = uploadTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params fit it. attachToRoot stays false, so adding the
    // view to the parent is decided by the flag below.
    View root = inflater.inflate(R.layout.document_item, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup leaves this block through the break. id then holds the ID that was not
    // found, and the code after the block uses it to build the message.
    missingId: {
      id = R.id.card;
      // The search covers descendants of rootView, not rootView itself, and returns null when
      // nothing has the ID. For example, if the layout loses its card view, card is the first
      // lookup, so it is the one reported.
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.container1;
      LinearLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.container2;
      RelativeLayout container2 = ViewBindings.findChildViewById(rootView, id);
      if (container2 == null) {
        break missingId;
      }

      id = R.id.expirationTv;
      TextView expirationTv = ViewBindings.findChildViewById(rootView, id);
      if (expirationTv == null) {
        break missingId;
      }

      id = R.id.loadingView;
      // LottieAnimationView is a library view class, so it must appear with this ID and type in
      // the layout like the platform views.
      LottieAnimationView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.optionalTv;
      TextView optionalTv = ViewBindings.findChildViewById(rootView, id);
      if (optionalTv == null) {
        break missingId;
      }

      id = R.id.statusTv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.uploadTv;
      TextView uploadTv = ViewBindings.findChildViewById(rootView, id);
      if (uploadTv == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a RelativeLayout, even after all ten
      // lookups succeed.
      return new DocumentItemBinding((RelativeLayout) rootView, card, container, container1,
          container2, expirationTv, loadingView, optionalTv, statusTv, titleTv, uploadTv);
    }
    // Converts the ID to its resource name so the exception identifies the view by name rather
    // than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
