/*
 * Binds one blocked-client list item to typed fields for its text, icon, separator, button row and
 * unblock button. Both inflate variants delegate to bind. bind looks up seven children in order
 * and also exposes the CardView root under a second name. The resulting holder is immutable and
 * owns no state beyond these references.
 */
package eu.velromex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.velromex.driver.R;

public final class BlockedClientItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView icNext;

  @NonNull
  public final LinearLayout layoutButtons;

  /**
   * The root card itself, kept under this name as well as rootView, not a child found by id.
   */
  @NonNull
  public final CardView parentView;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button unblockClientButton;

  private BlockedClientItemBinding(@NonNull CardView rootView, @NonNull ImageView icNext,
      @NonNull LinearLayout layoutButtons, @NonNull CardView parentView, @NonNull View separator,
      @NonNull TextView status, @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull Button unblockClientButton) {
    this.rootView = rootView;
    this.icNext = icNext;
    this.layoutButtons = layoutButtons;
    this.parentView = parentView;
    this.separator = separator;
    this.status = status;
    this.subtitle = subtitle;
    this.title = title;
    this.unblockClientButton = unblockClientButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockedClientItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated card gets no parent layout params and stays detached until the caller attaches
    // getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockedClientItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the result equal to the card root that bind expects. Passing parent still
    // gives the card layout params for that container. attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.blocked_client_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockedClientItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    // Lookups run in the written order and stop at the first absent child. If status and title are
    // both missing, status is the one reported.
    missingId: {
      id = R.id.icNext;
      ImageView icNext = ViewBindings.findChildViewById(rootView, id);
      if (icNext == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      // No lookup here, so id keeps R.id.layoutButtons. A root that is not a CardView throws
      // ClassCastException at this point, before the remaining children are checked.
      CardView parentView = (CardView) rootView;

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

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unblock_client_button;
      Button unblockClientButton = ViewBindings.findChildViewById(rootView, id);
      if (unblockClientButton == null) {
        break missingId;
      }

      // parentView and the cast rootView are the same object, so getRoot() and parentView return
      // one card.
      return new BlockedClientItemBinding((CardView) rootView, icNext, layoutButtons, parentView,
          separator, status, subtitle, title, unblockClientButton);
    }
    // Reports the first missing child by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
