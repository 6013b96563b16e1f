/*
 * Holds the views of an order filter dialog under a ConstraintLayout root: an apply button, a
 * close image and a container for filter entries. inflate creates the layout from its resource and
 * hands it to bind. bind resolves the three children by id in turn and either returns the holder
 * or throws naming the first missing id. The holder only keeps references and wires no listeners
 * itself.
 */
package eu.velromex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.velromex.library.R;

public final class OrderFilterDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button applyButton;

  @NonNull
  public final AppCompatImageView closeWindow;

  @NonNull
  public final LinearLayout filtersContainer;

  private OrderFilterDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button applyButton,
      @NonNull AppCompatImageView closeWindow, @NonNull LinearLayout filtersContainer) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.closeWindow = closeWindow;
    this.filtersContainer = filtersContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout params. The root is added afterwards
    // only when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.order_filter_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderFilterDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup. If applyButton is found but closeWindow is not, the
    // exception reports closeWindow's resource name.
    missingId: {
      id = R.id.applyButton;
      Button applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.closeWindow;
      AppCompatImageView closeWindow = ViewBindings.findChildViewById(rootView, id);
      if (closeWindow == null) {
        break missingId;
      }

      id = R.id.filtersContainer;
      LinearLayout filtersContainer = ViewBindings.findChildViewById(rootView, id);
      if (filtersContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException.
      return new OrderFilterDialogBinding((ConstraintLayout) rootView, applyButton, closeWindow,
          filtersContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
