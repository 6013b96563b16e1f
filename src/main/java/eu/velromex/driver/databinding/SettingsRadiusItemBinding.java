/*
 * Binds the settings_radius_item layout to typed fields. Both inflate overloads build the view
 * tree and pass its root to bind. bind finds the one extended floating action button by ID and
 * wraps it together with the root LinearLayout. The one-argument inflate passes no parent and
 * never attaches the root. bind throws when the button is absent, so a returned binding always
 * holds a non-null settingValue.
 */
package eu.velromex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import eu.velromex.driver.R;

public final class SettingsRadiusItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton settingValue;

  private SettingsRadiusItemBinding(@NonNull LinearLayout rootView,
      @NonNull ExtendedFloatingActionButton settingValue) {
    this.rootView = rootView;
    this.settingValue = settingValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsRadiusItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsRadiusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here lets the parent supply layout params without attaching, so bind always
    // receives the inflated root itself and attaching happens separately below. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.settings_radius_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsRadiusItemBinding bind(@NonNull View rootView) {
    // Resolve each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.setting_value;
      ExtendedFloatingActionButton settingValue = ViewBindings.findChildViewById(rootView, id);
      if (settingValue == null) {
        break missingId;
      }

      // The root is cast, so the layout's top-level view must be a LinearLayout, or this fails
      // with ClassCastException.
      return new SettingsRadiusItemBinding((LinearLayout) rootView, settingValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
