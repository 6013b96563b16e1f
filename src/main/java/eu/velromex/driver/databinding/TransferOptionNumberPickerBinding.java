/*
 * View binding for transfer_option_number_picker. inflate loads the layout, and bind resolves the
 * label, the minus and plus buttons and the value by id. bind returns a holder with the
 * LinearLayout root and those four views. It checks the views in a fixed order and stops at the
 * first absent one, throwing a NullPointerException with that view's resource name. Nothing is
 * stored beyond the view references.
 */
package eu.velromex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.velromex.driver.R;

/**
 * Holds the label, the two step buttons and the value of R.layout.transfer_option_number_picker.
 */
public final class TransferOptionNumberPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView minusBtn;

  @NonNull
  public final ImageView plusBtn;

  @NonNull
  public final TextView value;

  /**
   * Private, so instances come only from bind, after all four views are found.
   */
  private TransferOptionNumberPickerBinding(@NonNull LinearLayout rootView, @NonNull TextView label,
      @NonNull ImageView minusBtn, @NonNull ImageView plusBtn, @NonNull TextView value) {
    this.rootView = rootView;
    this.label = label;
    this.minusBtn = minusBtn;
    this.plusBtn = plusBtn;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferOptionNumberPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no container applies layout params to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferOptionNumberPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root itself only when asked, so bind always gets the
    // inflated view. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.transfer_option_number_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferOptionNumberPickerBinding bind(@NonNull View rootView) {
    // The first view not found breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Lookups run label, minusBtn, plusBtn, value. For example, if both label and value are
      // missing, only label is reported.
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.minusBtn;
      ImageView minusBtn = ViewBindings.findChildViewById(rootView, id);
      if (minusBtn == null) {
        break missingId;
      }

      id = R.id.plusBtn;
      ImageView plusBtn = ViewBindings.findChildViewById(rootView, id);
      if (plusBtn == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other type throws ClassCastException.
      return new TransferOptionNumberPickerBinding((LinearLayout) rootView, label, minusBtn,
          plusBtn, value);
    }
    // id still holds the last id tried, which is the one not found; getResourceName returns its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
