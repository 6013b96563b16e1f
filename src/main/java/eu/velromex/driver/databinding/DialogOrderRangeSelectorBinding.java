/*
 * Holds typed references to the views of the dialog_order_range_selector layout. It mixes platform
 * widgets with a Jetpack Compose host, a Lottie animation view and a ConstraintLayout for the main
 * content. inflate builds the layout and passes its root to bind. bind checks ten children by id
 * in a fixed order, throws naming the first missing one, and otherwise returns an immutable
 * instance. Nothing here sets the ComposeView's content, so callers must supply it.
 */
package eu.velromex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import eu.velromex.driver.R;

public final class DialogOrderRangeSelectorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancelBtn;

  /**
   * Shows nothing until a caller gives it composable content; this binding only locates it.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final TextView errTv;

  /**
   * Declared as RelativeLayout here. The layout must use that type under layoutProgress, or bind
   * fails with ClassCastException when assigning it.
   */
  @NonNull
  public final RelativeLayout layoutProgress;

  @NonNull
  public final LottieAnimationView lottieAnimation;

  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final TextView msgTv;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final ProgressBar progressUpload;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so instances come only from bind once all ten children were found.
   */
  private DialogOrderRangeSelectorBinding(@NonNull RelativeLayout rootView,
      @NonNull Button cancelBtn, @NonNull ComposeView composeView, @NonNull TextView errTv,
      @NonNull RelativeLayout layoutProgress, @NonNull LottieAnimationView lottieAnimation,
      @NonNull ConstraintLayout mainContent, @NonNull TextView msgTv, @NonNull Button okBtn,
      @NonNull ProgressBar progressUpload, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.composeView = composeView;
    this.errTv = errTv;
    this.layoutProgress = layoutProgress;
    this.lottieAnimation = lottieAnimation;
    this.mainContent = mainContent;
    this.msgTv = msgTv;
    this.okBtn = okBtn;
    this.progressUpload = progressUpload;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrderRangeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrderRangeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a non-null parent only supplies layout params. With
    // attachToParent true, addView below requires that parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_order_range_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrderRangeSelectorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If compose_view is absent, the second check breaks with id set to R.id.compose_view. The
    // message then names compose_view, even though the field is composeView.
    missingId: {
      id = R.id.cancelBtn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.errTv;
      TextView errTv = ViewBindings.findChildViewById(rootView, id);
      if (errTv == null) {
        break missingId;
      }

      id = R.id.layoutProgress;
      RelativeLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.lottieAnimation;
      // The generic lookup is cast to LottieAnimationView at this assignment, so a different view
      // type under this id fails with ClassCastException.
      LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
        break missingId;
      }

      id = R.id.mainContent;
      ConstraintLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.msgTv;
      TextView msgTv = ViewBindings.findChildViewById(rootView, id);
      if (msgTv == null) {
        break missingId;
      }

      id = R.id.okBtn;
      Button okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.progress_upload;
      ProgressBar progressUpload = ViewBindings.findChildViewById(rootView, id);
      if (progressUpload == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Argument order must match the constructor. The two Buttons and the three TextViews share
      // types, so a swap compiles but misbinds fields. The cast needs a RelativeLayout root.
      return new DialogOrderRangeSelectorBinding((RelativeLayout) rootView, cancelBtn, composeView,
          errTv, layoutProgress, lottieAnimation, mainContent, msgTv, okBtn, progressUpload,
          titleTv);
    }
    // getResourceName gives package:type/entry form, so a missing lottieAnimation yields a message
    // ending in id/lottieAnimation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
