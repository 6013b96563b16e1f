/*
 * Holds typed references to the title, message, two buttons and the layoutButtons container of the
 * dialog_ok_cancel layout. inflate builds the layout and passes its root to bind. bind resolves
 * each child by id and throws, naming the first one absent. Otherwise it returns an immutable
 * instance exposing those views as public fields.
 */
package eu.velromex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.velromex.driver.R;

public final class DialogOkCancelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final TextView msgTv;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final TextView titleTv;

  private DialogOkCancelBinding(@NonNull RelativeLayout rootView, @NonNull Button cancelBtn,
      @NonNull LinearLayout layoutButtons, @NonNull TextView msgTv, @NonNull Button okBtn,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.layoutButtons = layoutButtons;
    this.msgTv = msgTv;
    this.okBtn = okBtn;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOkCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOkCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params only. Attaching is done explicitly by addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_ok_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOkCancelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in the order cancelBtn, layoutButtons, msgTv, okBtn, titleTv. If both buttons
    // were missing, the error would name cancelBtn because it is checked first.
    missingId: {
      id = R.id.cancelBtn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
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

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // cancelBtn and okBtn are both Buttons, and msgTv and titleTv are both TextViews. The
      // argument order must therefore match the constructor exactly, or the fields point at
      // swapped views with no compile error. The cast also requires a RelativeLayout root.
      return new DialogOkCancelBinding((RelativeLayout) rootView, cancelBtn, layoutButtons, msgTv,
          okBtn, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
