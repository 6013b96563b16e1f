/*
 * Wraps the settings_ride_premium_item layout, a LinearLayout holding one SwitchCompat, in a
 * binding object. The inflate overloads create the views and delegate to bind. bind resolves
 * setting_switch_btn inside the given root and constructs the binding. If the switch is not found,
 * bind ends with a NullPointerException that carries the resource name of the missing ID.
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

public final class SettingsRidePremiumItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat settingSwitchBtn;

  private SettingsRidePremiumItemBinding(@NonNull LinearLayout rootView,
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
  public static SettingsRidePremiumItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsRidePremiumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at this point. When attachToParent is true, the
    // root is added to the parent afterwards, which then must be non-null.
    View root = inflater.inflate(R.layout.settings_ride_premium_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsRidePremiumItemBinding bind(@NonNull View rootView) {
    // Resolve each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.setting_switch_btn;
      SwitchCompat settingSwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (settingSwitchBtn == null) {
        break missingId;
      }

      // The cast assumes the layout's top-level view is a LinearLayout, and any other root type
      // raises ClassCastException here.
      return new SettingsRidePremiumItemBinding((LinearLayout) rootView, settingSwitchBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
