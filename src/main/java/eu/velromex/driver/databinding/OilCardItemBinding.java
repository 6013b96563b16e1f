/*
 * Binds an oil card row: a CardView root holding a checkbox, description, status and title texts,
 * a ConstraintLayout button area and a separator view. inflate builds the layout and passes its
 * root to bind. bind looks up all six children by id before building the binding, so a returned
 * instance always has every field set. The first missing id ends the lookup with an exception
 * naming it.
 */
package eu.velromex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.velromex.driver.R;

public final class OilCardItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView description;

  @NonNull
  public final ConstraintLayout layoutButton;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView title;

  private OilCardItemBinding(@NonNull CardView rootView, @NonNull CheckBox checkbox,
      @NonNull TextView description, @NonNull ConstraintLayout layoutButton,
      @NonNull View separator, @NonNull TextView status, @NonNull TextView title) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.description = description;
    this.layoutButton = layoutButton;
    this.separator = separator;
    this.status = status;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OilCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if given, only supplies layout params during inflation. Attaching is done with
   * addView afterwards so the returned view is the card itself, which means a null parent with
   * attachToParent true fails at addView.
   */
  @NonNull
  public static OilCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.oil_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OilCardItemBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; it is read after the block to build the error
    // message.
    int id;
    missingId: {
      id = R.id.checkbox;
      // findChildViewById is generic, so a view with this id but of another type fails with
      // ClassCastException at this assignment rather than reaching the null check.
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.layoutButton;
      ConstraintLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has passed. A root that is not a CardView
      // but has all six children therefore throws ClassCastException at this point.
      return new OilCardItemBinding((CardView) rootView, checkbox, description, layoutButton,
          separator, status, title);
    }
    // The message ends with the resource name, such as "eu.velromex.driver:id/status".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
