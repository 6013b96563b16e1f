/*
 * View binding for the dialog_info layout with a RelativeLayout root, a checkbox, close and OK
 * buttons, message and title texts and an image. Both inflate overloads inflate unattached, add
 * the root to the parent themselves when asked, and end in bind. bind looks up each child by id
 * and throws if any is absent, so a returned binding never holds a null view.
 */
package eu.velromex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.velromex.driver.R;

/**
 * Holds the views of R.layout.dialog_info. Every field is required.
 */
public final class DialogInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final Button closeBtn;

  @NonNull
  public final TextView msgTv;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final ImageView optionalDrawable;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so instances come only from bind after every child has been found.
   */
  private DialogInfoBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkbox,
      @NonNull Button closeBtn, @NonNull TextView msgTv, @NonNull Button okBtn,
      @NonNull ImageView optionalDrawable, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.closeBtn = closeBtn;
    this.msgTv = msgTv;
    this.okBtn = okBtn;
    this.optionalDrawable = optionalDrawable;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are not resolved against one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and then calls addView, so the returned root is the inflated view
    // itself; attachToParent true needs a non-null parent, and a null one fails at addView.
    View root = inflater.inflate(R.layout.dialog_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInfoBinding bind(@NonNull View rootView) {
    // The first view not found breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.checkbox;
      // findChildViewById searches the descendants of rootView for this id and returns null when
      // none matches.
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      Button closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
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

      id = R.id.optionalDrawable;
      ImageView optionalDrawable = ViewBindings.findChildViewById(rootView, id);
      if (optionalDrawable == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires rootView to be a RelativeLayout; any other root throws
      // ClassCastException here even when every child was found.
      return new DialogInfoBinding((RelativeLayout) rootView, checkbox, closeBtn, msgTv, okBtn,
          optionalDrawable, titleTv);
    }
    // Example: with okBtn absent, checkbox, closeBtn and msgTv pass, id is left at R.id.okBtn, and
    // its full name in package:id/okBtn form goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
