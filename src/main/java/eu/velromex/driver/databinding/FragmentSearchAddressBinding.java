/*
 * Builds typed access to the fragment_search_address layout. Inflating creates the view tree, and
 * bind then looks up each required child by id and builds an instance from them, or throws if any
 * child is absent. The instance only holds final references, and getRoot returns the root
 * LinearLayout.
 */
package eu.velromex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.velromex.driver.R;

/**
 * View binding for the search address layout: toolbar, street and number inputs and the
 * suggestions list. It has no variables and no rebinding.
 */
public final class FragmentSearchAddressBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout, so the layout's root element must be a LinearLayout
   * or a ClassCastException follows.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText addressEditText;

  @NonNull
  public final Toolbar fragmentToolbar;

  @NonNull
  public final EditText streetNumberEditText;

  @NonNull
  public final ListView suggestionsLv;

  private FragmentSearchAddressBinding(@NonNull LinearLayout rootView,
      @NonNull EditText addressEditText, @NonNull Toolbar fragmentToolbar,
      @NonNull EditText streetNumberEditText, @NonNull ListView suggestionsLv) {
    this.rootView = rootView;
    this.addressEditText = addressEditText;
    this.fragmentToolbar = fragmentToolbar;
    this.streetNumberEditText = streetNumberEditText;
    this.suggestionsLv = suggestionsLv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root's layout_* attributes are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then attaches by hand, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.fragment_search_address, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchAddressBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the view that was not found.
    missingId: {
      // The lookups run in a fixed order: address, toolbar, street number, then suggestions. The
      // first missing view ends the search, so only one missing id is reported even when several
      // are absent.
      id = R.id.addressEditText;
      EditText addressEditText = ViewBindings.findChildViewById(rootView, id);
      if (addressEditText == null) {
        break missingId;
      }

      id = R.id.fragment_toolbar;
      Toolbar fragmentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentToolbar == null) {
        break missingId;
      }

      id = R.id.streetNumberEditText;
      EditText streetNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (streetNumberEditText == null) {
        break missingId;
      }

      id = R.id.suggestionsLv;
      ListView suggestionsLv = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsLv == null) {
        break missingId;
      }

      // This line is reached only when all four lookups found their view.
      return new FragmentSearchAddressBinding((LinearLayout) rootView, addressEditText,
          fragmentToolbar, streetNumberEditText, suggestionsLv);
    }
    // For example, if the toolbar is missing, id still holds R.id.fragment_toolbar.
    // getResourceName turns that into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
