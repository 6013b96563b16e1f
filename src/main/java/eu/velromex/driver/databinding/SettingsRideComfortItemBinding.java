/*
 * Gives typed access to the switch in settings_ride_comfort_item. inflate creates the tree from
 * that layout and hands its root to bind. bind looks up setting_switch_btn inside the root and
 * builds the binding only if it is found; otherwise it throws a NullPointerException naming the
 * missing ID. getRoot returns the same LinearLayout that bind was given.
 */
package eu.velromex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.velromex.driver.R;

public final class SettingsRideComfortItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat settingSwitchBtn;

  private SettingsRideComfortItemBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat settingSwitchBtn) {
    this.rootView = rootView;
    this.settingSwitchBtn = settingSwitchBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsRideComfortItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsRideComfortItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params.
    // The root is added afterwards only when asked, and that branch needs parent to be non-null.
    View root = inflater.inflate(R.layout.settings_ride_comfort_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsRideComfortItemBinding bind(@NonNull View rootView) {
    // Resolve each required child in turn; the first missing one is reported by its ID.
    int id;
    // Leaving the labelled block early means a lookup failed. The id it last held is then turned
    // into a resource name for the error message.
    missingId: {
      id = R.id.setting_switch_btn;
      SwitchCompat settingSwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingSwitchBtn == null) {
        break missingId;
      }

      return new SettingsRideComfortItemBinding((LinearLayout) rootView, settingSwitchBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
