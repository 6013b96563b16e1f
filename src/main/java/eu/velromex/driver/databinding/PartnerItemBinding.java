/*
 * Binds the partner_item layout: a CardView root with a description text, an image container, a
 * logo image and a separator view. bind resolves those four children in order and builds the
 * binding, or throws a NullPointerException naming the first one missing. inflate first creates
 * the tree and then calls bind.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.velromex.driver.R;

public final class PartnerItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout layoutImage;

  @NonNull
  public final ImageView logo;

  /**
   * Typed as a plain View, so a view of any class with this ID is accepted.
   */
  @NonNull
  public final View separator;

  private PartnerItemBinding(@NonNull CardView rootView, @NonNull TextView description,
      @NonNull LinearLayout layoutImage, @NonNull ImageView logo, @NonNull View separator) {
    this.rootView = rootView;
    this.description = description;
    this.layoutImage = layoutImage;
    this.logo = logo;
    this.separator = separator;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PartnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the card itself; when attachToParent is true, the parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.partner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartnerItemBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so the break path can name it; for example, a layout lacking logo
    // reports R.id.logo, and separator is never searched.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.layoutImage;
      LinearLayout layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a CardView.
      return new PartnerItemBinding((CardView) rootView, description, layoutImage, logo, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
