/*
 * Wraps a layout whose LinearLayout root holds a map view, giving typed access to both. Callers
 * inflate the layout resource, optionally attaching it to a parent, and the result goes through
 * bind. bind finds the map view by id and throws, naming that id, if it is absent.
 */
package eu.velromex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mapbox.maps.MapView;

import eu.velromex.library.R;

public final class MapboxMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MapView mapBoxMapView;

  private MapboxMapBinding(@NonNull LinearLayout rootView, @NonNull MapView mapBoxMapView) {
    this.rootView = rootView;
    this.mapBoxMapView = mapBoxMapView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapboxMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapboxMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params here. Attaching is a separate step that
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.mapbox_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapboxMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.mapBoxMapView;
      MapView mapBoxMapView = ViewBindings.findChildViewById(rootView, id);
      if (mapBoxMapView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails here.
      return new MapboxMapBinding((LinearLayout) rootView, mapBoxMapView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
