/*
 * Binds suggestion_item, a RelativeLayout row, to typed fields for an image, two texts and a
 * LinearLayout. inflate builds the tree from the layout and delegates to bind. bind looks up the
 * four children in order and only then constructs the binding around the cast root. The first
 * child not found ends bind with a NullPointerException carrying its resource name, so no partly
 * filled binding is ever returned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.velromex.driver.R;

public final class SuggestionItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addrIv;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final LinearLayout layoutAddress;

  @NonNull
  public final TextView nameTv;

  private SuggestionItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addrIv,
      @NonNull TextView addressTv, @NonNull LinearLayout layoutAddress, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.addrIv = addrIv;
    this.addressTv = addressTv;
    this.layoutAddress = layoutAddress;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is consulted only for layout params. Attaching happens in the next step when
    // requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.suggestion_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestionItemBinding bind(@NonNull View rootView) {
    // Resolve each required child in turn; the first missing one is reported by its ID.
    int id;
    // A trace of the early exit: if addrIv and addressTv resolve but layoutAddress does not, id is
    // left at R.id.layoutAddress, nameTv is never looked up, and the error names layoutAddress.
    missingId: {
      id = R.id.addrIv;
      ImageView addrIv = ViewBindings.findChildViewById(rootView, id);
      if (addrIv == null) {
        break missingId;
      }

      id = R.id.addressTv;
      TextView addressTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.layoutAddress;
      LinearLayout layoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddress == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new SuggestionItemBinding((RelativeLayout) rootView, addrIv, addressTv, layoutAddress,
          nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
