/*
 * Holds typed references to the eleven named views of the dialog_order_cost layout. These include
 * a cost input with its currency label, title and subtitle texts, an error text, an OK button, and
 * a progress bar beside a content container. inflate builds the layout and passes its root to
 * bind. bind resolves each child by id in a fixed order and throws, naming the first one missing.
 * Otherwise it returns an immutable instance whose public fields callers use.
 */
package eu.velromex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.velromex.driver.R;

public final class DialogOrderCostBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView changeCostTv;

  @NonNull
  public final EditText costInput;

  @NonNull
  public final RelativeLayout costLayout;

  @NonNull
  public final TextView currencyTV;

  @NonNull
  public final TextView errTv;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final LinearLayout layoutProgress;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final ProgressBar progressUpload;

  @NonNull
  public final TextView subtitleTv;

  @NonNull
  public final TextView titleTv;

  private DialogOrderCostBinding(@NonNull RelativeLayout rootView, @NonNull TextView changeCostTv,
      @NonNull EditText costInput, @NonNull RelativeLayout costLayout,
      @NonNull TextView currencyTV, @NonNull TextView errTv, @NonNull RelativeLayout layoutContent,
      @NonNull LinearLayout layoutProgress, @NonNull Button okBtn,
      @NonNull ProgressBar progressUpload, @NonNull TextView subtitleTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.changeCostTv = changeCostTv;
    this.costInput = costInput;
    this.costLayout = costLayout;
    this.currencyTV = currencyTV;
    this.errTv = errTv;
    this.layoutContent = layoutContent;
    this.layoutProgress = layoutProgress;
    this.okBtn = okBtn;
    this.progressUpload = progressUpload;
    this.subtitleTv = subtitleTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrderCostBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the root detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrderCostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only shapes layout params here. Attaching is done by addView below, which
    // fails with NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_order_cost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrderCostBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // For example, with changeCostTv and costInput present but costLayout absent, the third check
    // breaks with id set to R.id.costLayout. The remaining eight views are then never looked up.
    missingId: {
      id = R.id.changeCostTv;
      TextView changeCostTv = ViewBindings.findChildViewById(rootView, id);
      if (changeCostTv == null) {
        break missingId;
      }

      id = R.id.costInput;
      // The lookup is generic, so the cast to EditText happens at this assignment. A different
      // widget type under costInput in the layout throws ClassCastException rather than the
      // missing-view error.
      EditText costInput = ViewBindings.findChildViewById(rootView, id);
      if (costInput == null) {
        break missingId;
      }

      id = R.id.costLayout;
      RelativeLayout costLayout = ViewBindings.findChildViewById(rootView, id);
      if (costLayout == null) {
        break missingId;
      }

      id = R.id.currencyTV;
      TextView currencyTV = ViewBindings.findChildViewById(rootView, id);
      if (currencyTV == null) {
        break missingId;
      }

      id = R.id.errTv;
      TextView errTv = ViewBindings.findChildViewById(rootView, id);
      if (errTv == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutProgress;
      LinearLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.okBtn;
      Button okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      // The layout spells this id progress_upload while the field is progressUpload.
      id = R.id.progress_upload;
      ProgressBar progressUpload = ViewBindings.findChildViewById(rootView, id);
      if (progressUpload == null) {
        break missingId;
      }

      id = R.id.subtitleTv;
      TextView subtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Six TextViews and two RelativeLayouts share types here, so argument order must follow the
      // constructor or fields silently point at the wrong views. The cast also demands a
      // RelativeLayout root.
      return new DialogOrderCostBinding((RelativeLayout) rootView, changeCostTv, costInput,
          costLayout, currencyTV, errTv, layoutContent, layoutProgress, okBtn, progressUpload,
          subtitleTv, titleTv);
    }
    // The resource name has package:type/entry form, so a missing subtitleTv produces a message
    // ending in id/subtitleTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
