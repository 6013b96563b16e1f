/*
 * Wraps one inflated notification history row in an object whose fields point straight at its
 * views: a CardView root holding an expand arrow and message, timestamp and title texts. Callers
 * get an instance through inflate, which inflates the layout and hands its root to bind, or they
 * call bind directly on a view they already have. bind resolves each child by id and either
 * returns a filled binding or throws an exception naming the first id it could not find.
 */
package eu.velromex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.velromex.driver.R;

public final class NotificationHistoryItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the same object as rootView, because bind casts the root to CardView and passes it for
   * both constructor parameters.
   */
  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final ImageView expandArrow;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView title;

  private NotificationHistoryItemBinding(@NonNull CardView rootView,
      @NonNull CardView cardContainer, @NonNull ImageView expandArrow,
      @NonNull TextView message, @NonNull TextView timestamp, @NonNull TextView title) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.expandArrow = expandArrow;
    this.message = message;
    this.timestamp = timestamp;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static NotificationHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the view itself, so bind always receives the
   * layout's own root rather than the parent. Passing attachToParent true therefore needs a
   * non-null parent.
   */
  @NonNull
  public static NotificationHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationHistoryItemBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup, so a root that is not a CardView fails here with
    // ClassCastException rather than the missing-view error.
    CardView cardContainer = (CardView) rootView;

    int id;
    // Each step writes its id to id before searching, in the order expandArrow, message,
    // timestamp, title. After a break, id therefore names the first absent view.
    missingId: {
      id = R.id.expandArrow;
      ImageView expandArrow = ViewBindings.findChildViewById(rootView, id);
      if (expandArrow == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new NotificationHistoryItemBinding((CardView) rootView, cardContainer, expandArrow,
          message, timestamp, title);
    }
    // Gives the full name, for example "eu.velromex.driver:id/title" when the title view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
