/*
 * Binds the landscape menu header, dialog_app_menu_top_section_land, with the same field names,
 * view types and lookup order as the portrait header binding. The two types share no supertype
 * beyond ViewBinding, so code that fills both headers must handle each type separately.
 * DialogAppMenuBindingImpl calls bind on the view under layoutHeaderIncludeLand. bind throws with
 * the first missing id when any of the five views is absent.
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
 * Holds the landscape header of the app menu, R.layout.dialog_app_menu_top_section_land.
 * layoutContent is the root itself; the include in dialog_app_menu gives that root the id
 * layoutHeaderIncludeLand.
 */
public final class DialogAppMenuTopSectionLandBinding implements ViewBinding {
  /**
   * The same object as layoutContent, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clientAvatarIv;

  @NonNull
  public final TextView driverMode;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView ratingCount;

  private DialogAppMenuTopSectionLandBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView clientAvatarIv, @NonNull TextView driverMode,
      @NonNull LinearLayout layoutContent, @NonNull TextView name, @NonNull TextView phone,
      @NonNull TextView ratingCount) {
    this.rootView = rootView;
    this.clientAvatarIv = clientAvatarIv;
    this.driverMode = driverMode;
    this.layoutContent = layoutContent;
    this.name = name;
    this.phone = phone;
    this.ratingCount = ratingCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppMenuTopSectionLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppMenuTopSectionLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The view is added below when attachToParent is true,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_app_menu_top_section_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppMenuTopSectionLandBinding bind(@NonNull View rootView) {
    // The root is cast before the lookups, so a root of the wrong class fails with
    // ClassCastException before any missing id can be reported.
    LinearLayout layoutContent = (LinearLayout) rootView;
    // The first view not found breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.clientAvatarIv;
      // Only descendants are searched; the root's own id is never compared.
      ImageView clientAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (clientAvatarIv == null) {
        break missingId;
      }

      id = R.id.driverMode;
      TextView driverMode = ViewBindings.findChildViewById(rootView, id);
      if (driverMode == null) {
        break missingId;
      }

      // Lookups stop at the first gap: if phone and ratingCount are both missing, phone is
      // reported.
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.ratingCount;
      TextView ratingCount = ViewBindings.findChildViewById(rootView, id);
      if (ratingCount == null) {
        break missingId;
      }

      // Built only when all five lookups succeed, with rootView passed twice, as the root and as
      // layoutContent.
      return new DialogAppMenuTopSectionLandBinding((LinearLayout) rootView, clientAvatarIv,
          driverMode, layoutContent, name, phone, ratingCount);
    }
    // id holds the resource id of the view that failed, because each step sets it before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
