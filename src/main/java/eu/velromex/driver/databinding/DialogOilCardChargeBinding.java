/*
 * Holds typed references to the fourteen named views of the dialog_oil_card_charge layout. Among
 * them are a cost input with its currency label, an error text, a payment-method radio group with
 * two radio buttons, and separate content and progress containers. inflate builds the layout and
 * hands the root to bind. bind resolves every child by id in a fixed order and throws on the first
 * one missing. Otherwise it returns an immutable instance whose public fields callers use.
 */
package eu.velromex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.velromex.driver.R;

public final class DialogOilCardChargeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancelBtn;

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
  public final RadioGroup paymentMethod;

  @NonNull
  public final ProgressBar progressUpload;

  @NonNull
  public final RadioButton radioBalance;

  @NonNull
  public final RadioButton radioCard;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvPaymentMethod;

  private DialogOilCardChargeBinding(@NonNull RelativeLayout rootView, @NonNull Button cancelBtn,
      @NonNull EditText costInput, @NonNull RelativeLayout costLayout,
      @NonNull TextView currencyTV, @NonNull TextView errTv, @NonNull RelativeLayout layoutContent,
      @NonNull LinearLayout layoutProgress, @NonNull Button okBtn,
      @NonNull RadioGroup paymentMethod, @NonNull ProgressBar progressUpload,
      @NonNull RadioButton radioBalance, @NonNull RadioButton radioCard, @NonNull TextView titleTv,
      @NonNull TextView tvPaymentMethod) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.costInput = costInput;
    this.costLayout = costLayout;
    this.currencyTV = currencyTV;
    this.errTv = errTv;
    this.layoutContent = layoutContent;
    this.layoutProgress = layoutProgress;
    this.okBtn = okBtn;
    this.paymentMethod = paymentMethod;
    this.progressUpload = progressUpload;
    this.radioBalance = radioBalance;
    this.radioCard = radioCard;
    this.titleTv = titleTv;
    this.tvPaymentMethod = tvPaymentMethod;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOilCardChargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and stays detached
    // until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOilCardChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is never forwarded to the inflater; a parent passed here serves only for
    // layout params. Attaching happens through addView, so calling with attachToParent true and a
    // null parent fails with NullPointerException.
    View root = inflater.inflate(R.layout.dialog_oil_card_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOilCardChargeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cancelBtn;
      // findChildViewById returns null when no view below rootView carries the id, and each null
      // check turns that into a jump to the error path.
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.costInput;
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
      // The generic lookup is cast to LinearLayout at this assignment. If the layout declares
      // another type under layoutProgress, bind fails here with ClassCastException rather than the
      // missing-view error.
      LinearLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.okBtn;
      Button okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.paymentMethod;
      RadioGroup paymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethod == null) {
        break missingId;
      }

      // The layout uses the id progress_upload while the field is progressUpload, so renaming that
      // id in the layout breaks compilation here until this reference follows it.
      id = R.id.progress_upload;
      ProgressBar progressUpload = ViewBindings.findChildViewById(rootView, id);
      if (progressUpload == null) {
        break missingId;
      }

      id = R.id.radioBalance;
      RadioButton radioBalance = ViewBindings.findChildViewById(rootView, id);
      if (radioBalance == null) {
        break missingId;
      }

      id = R.id.radioCard;
      RadioButton radioCard = ViewBindings.findChildViewById(rootView, id);
      if (radioCard == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tvPaymentMethod;
      TextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Four TextViews, two RadioButtons
      // and two RelativeLayouts share types, so swapping two of them would compile but bind fields
      // to the wrong views.
      return new DialogOilCardChargeBinding((RelativeLayout) rootView, cancelBtn, costInput,
          costLayout, currencyTV, errTv, layoutContent, layoutProgress, okBtn, paymentMethod,
          progressUpload, radioBalance, radioCard, titleTv, tvPaymentMethod);
    }
    // getResourceName yields the full name in package:type/entry form, so a missing errTv gives a
    // message ending in id/errTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
