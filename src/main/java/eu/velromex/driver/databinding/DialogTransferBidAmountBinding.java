/*
 * Wraps the dialog_transfer_bid_amount layout: a RelativeLayout root plus fifteen child views held
 * as fields, so callers use direct references instead of searching the tree. Both inflate
 * overloads build the view tree and pass it to bind, and bind is the only place an instance is
 * created. bind can also wrap a tree that was inflated elsewhere. bind looks up each child by ID
 * in a fixed order and throws a NullPointerException naming the first ID it cannot find, so every
 * field of a returned instance is non-null.
 */
package eu.velromex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.velromex.driver.R;

public final class DialogTransferBidAmountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TableRow amountRow;

  @NonNull
  public final RelativeLayout bidAmountLayout;

  @NonNull
  public final EditText bidInput;

  @NonNull
  public final AppCompatImageView closeWindow;

  @NonNull
  public final TextView currency2Tv;

  @NonNull
  public final TextView currencyTV;

  @NonNull
  public final TableRow driverIncomeRow;

  @NonNull
  public final TextView driverIncomeTv;

  @NonNull
  public final TextView errTv;

  @NonNull
  public final TableRow feeRow;

  @NonNull
  public final TextView feeTv;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final LinearLayout layoutProgress;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so bind is the only way to get an instance. The argument order must match the
   * constructor call at the end of bind, because several neighbouring parameters share a type and
   * a swap would still compile.
   */
  private DialogTransferBidAmountBinding(@NonNull RelativeLayout rootView,
      @NonNull TableRow amountRow, @NonNull RelativeLayout bidAmountLayout,
      @NonNull EditText bidInput, @NonNull AppCompatImageView closeWindow,
      @NonNull TextView currency2Tv, @NonNull TextView currencyTV,
      @NonNull TableRow driverIncomeRow, @NonNull TextView driverIncomeTv,
      @NonNull TextView errTv, @NonNull TableRow feeRow, @NonNull TextView feeTv,
      @NonNull RelativeLayout layoutContent, @NonNull LinearLayout layoutProgress,
      @NonNull Button okBtn, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.amountRow = amountRow;
    this.bidAmountLayout = bidAmountLayout;
    this.bidInput = bidInput;
    this.closeWindow = closeWindow;
    this.currency2Tv = currency2Tv;
    this.currencyTV = currencyTV;
    this.driverIncomeRow = driverIncomeRow;
    this.driverIncomeTv = driverIncomeTv;
    this.errTv = errTv;
    this.feeRow = feeRow;
    this.feeTv = feeTv;
    this.layoutContent = layoutContent;
    this.layoutProgress = layoutProgress;
    this.okBtn = okBtn;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTransferBidAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTransferBidAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent is still passed so the inflater can
    // build layout params that suit it, and attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_transfer_bid_amount, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTransferBidAmountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this block and skips the constructor call. At that point id
    // still holds the ID that was just tried, so the exception below names exactly that view.
    missingId: {
      id = R.id.amountRow;
      // findChildViewById searches beneath rootView and returns null when no view has the ID.
      // Lookups run in the order shown, so if amountRow and feeTv are both absent, only amountRow
      // is reported.
      TableRow amountRow = ViewBindings.findChildViewById(rootView, id);
      if (amountRow == null) {
        break missingId;
      }

      id = R.id.bidAmountLayout;
      RelativeLayout bidAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (bidAmountLayout == null) {
        break missingId;
      }

      id = R.id.bidInput;
      EditText bidInput = ViewBindings.findChildViewById(rootView, id);
      if (bidInput == null) {
        break missingId;
      }

      id = R.id.closeWindow;
      AppCompatImageView closeWindow = ViewBindings.findChildViewById(rootView, id);
      if (closeWindow == null) {
        break missingId;
      }

      id = R.id.currency2Tv;
      TextView currency2Tv = ViewBindings.findChildViewById(rootView, id);
      if (currency2Tv == null) {
        break missingId;
      }

      id = R.id.currencyTV;
      TextView currencyTV = ViewBindings.findChildViewById(rootView, id);
      if (currencyTV == null) {
        break missingId;
      }

      id = R.id.driverIncomeRow;
      TableRow driverIncomeRow = ViewBindings.findChildViewById(rootView, id);
      if (driverIncomeRow == null) {
        break missingId;
      }

      id = R.id.driverIncomeTv;
      TextView driverIncomeTv = ViewBindings.findChildViewById(rootView, id);
      if (driverIncomeTv == null) {
        break missingId;
      }

      id = R.id.errTv;
      TextView errTv = ViewBindings.findChildViewById(rootView, id);
      if (errTv == null) {
        break missingId;
      }

      id = R.id.feeRow;
      TableRow feeRow = ViewBindings.findChildViewById(rootView, id);
      if (feeRow == null) {
        break missingId;
      }

      id = R.id.feeTv;
      TextView feeTv = ViewBindings.findChildViewById(rootView, id);
      if (feeTv == null) {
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

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Even when all fifteen children are found, this cast throws a ClassCastException if the
      // root passed to bind is not a RelativeLayout.
      return new DialogTransferBidAmountBinding((RelativeLayout) rootView, amountRow,
          bidAmountLayout, bidInput, closeWindow, currency2Tv, currencyTV, driverIncomeRow,
          driverIncomeTv, errTv, feeRow, feeTv, layoutContent, layoutProgress, okBtn, titleTv);
    }
    // getResourceName turns the numeric ID into its package:type/entry name. For example, a
    // missing feeTv is reported with a name ending in id/feeTv rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
