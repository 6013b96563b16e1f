/*
 * Binds settings_upcoming_item to a typed field for its setting_switch_btn switch. Control runs
 * from either inflate overload into bind, which finds the switch under the root and stores both in
 * a new binding. A missing switch is reported as a NullPointerException with the ID's resource
 * name, so no binding is returned without its switch.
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

public final class SettingsUpcomingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat settingSwitchBtn;

  private SettingsUpcomingItemBinding(@NonNull LinearLayout rootView,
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
  public static SettingsUpcomingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsUpcomingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater applies the parent's layout params but leaves attaching to the
    // branch below. That branch requires parent to be non-null.
    View root = inflater.inflate(R.layout.settings_upcoming_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsUpcomingItemBinding bind(@NonNull View rootView) {
    // Resolve each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Set before the lookup so that, after a break, id names the view that was not found.
      id = R.id.setting_switch_btn;
      SwitchCompat settingSwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingSwitchBtn == null) {
        break missingId;
      }

      return new SettingsUpcomingItemBinding((LinearLayout) rootView, settingSwitchBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
