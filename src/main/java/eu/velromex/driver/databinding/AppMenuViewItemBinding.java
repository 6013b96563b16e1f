/*
 * Gives typed access to one menu entry layout: a badge container, a card, an icon and a title
 * under a RelativeLayout root. Inflation always ends in bind, which finds the four children in
 * order and returns an immutable holder only when all are present.
 */
package eu.velromex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.velromex.driver.R;

public final class AppMenuViewItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout badgeLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private AppMenuViewItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout badgeLayout, @NonNull CardView cardView, @NonNull ImageView icon,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.badgeLayout = badgeLayout;
    this.cardView = cardView;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppMenuViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left unattached and without parent layout params, so whoever shows it adds it to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppMenuViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns this layout's root rather than parent, and bind expects
    // that root. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.app_menu_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppMenuViewItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    // The first missing child ends the search. With cardView and title both absent, only cardView
    // appears in the error.
    missingId: {
      id = R.id.badge_layout;
      LinearLayout badgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (badgeLayout == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and throws ClassCastException otherwise.
      return new AppMenuViewItemBinding((RelativeLayout) rootView, badgeLayout, cardView, icon,
          title);
    }
    // id holds the failed lookup, turned here into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
