/*
 * Gives typed access to the server settings form of activity_server_config under a ScrollView
 * root: four switches, four auto-complete text fields, two titles and a save button. inflate
 * inflates the layout and passes it to bind. bind looks up each view in turn and returns a binding
 * only when all eleven are present; otherwise it throws, naming the first id that was missing.
 * Callers then read and write the views directly, because the binding holds no other state.
 */
package eu.velromex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.velromex.driver.R;

/**
 * Holds the form fields of R.layout.activity_server_config. Every field is required.
 */
public final class ActivityServerConfigBinding implements ViewBinding {
  /**
   * This is the root ScrollView, taken from the cast in bind rather than looked up by id.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SwitchCompat engineeringModeSwitch;

  @NonNull
  public final SwitchCompat fileLoggingSwitch;

  @NonNull
  public final SwitchCompat fusedLocationApiSwitch;

  @NonNull
  public final AutoCompleteTextView mqttPortTextview;

  /**
   * A plain label, but bind still requires it, so if it is absent no binding is returned.
   */
  @NonNull
  public final TextView mqttPortTitle;

  @NonNull
  public final AutoCompleteTextView paymentUrlTextview;

  /**
   * Only located here; the binding attaches no listener, so handling clicks is left to the caller.
   */
  @NonNull
  public final Button saveServerToPreferences;

  @NonNull
  public final AutoCompleteTextView serverAddressTextview;

  @NonNull
  public final SwitchCompat tcpMqttSwitch;

  @NonNull
  public final AutoCompleteTextView tcpPortTextview;

  @NonNull
  public final TextView tcpPortTitle;

  private ActivityServerConfigBinding(@NonNull ScrollView rootView,
      @NonNull SwitchCompat engineeringModeSwitch, @NonNull SwitchCompat fileLoggingSwitch,
      @NonNull SwitchCompat fusedLocationApiSwitch, @NonNull AutoCompleteTextView mqttPortTextview,
      @NonNull TextView mqttPortTitle, @NonNull AutoCompleteTextView paymentUrlTextview,
      @NonNull Button saveServerToPreferences, @NonNull AutoCompleteTextView serverAddressTextview,
      @NonNull SwitchCompat tcpMqttSwitch, @NonNull AutoCompleteTextView tcpPortTextview,
      @NonNull TextView tcpPortTitle) {
    this.rootView = rootView;
    this.engineeringModeSwitch = engineeringModeSwitch;
    this.fileLoggingSwitch = fileLoggingSwitch;
    this.fusedLocationApiSwitch = fusedLocationApiSwitch;
    this.mqttPortTextview = mqttPortTextview;
    this.mqttPortTitle = mqttPortTitle;
    this.paymentUrlTextview = paymentUrlTextview;
    this.saveServerToPreferences = saveServerToPreferences;
    this.serverAddressTextview = serverAddressTextview;
    this.tcpMqttSwitch = tcpMqttSwitch;
    this.tcpPortTextview = tcpPortTextview;
    this.tcpPortTitle = tcpPortTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServerConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params cannot be built from a parent and are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServerConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The view is added afterwards when attachToParent is
    // true, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_server_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServerConfigBinding bind(@NonNull View rootView) {
    // The first view not found breaks out with its id, which is then reported.
    int id;
    // Lookups run in alphabetical field order, so when several views are missing the message names
    // the first in that order: if both mqtt_port_title and tcp_port_title are absent, it reports
    // mqtt_port_title.
    missingId: {
      id = R.id.engineering_mode_switch;
      // The assignment casts the found view to SwitchCompat. A view with this id but of another
      // class throws ClassCastException here, not the missing-view error.
      SwitchCompat engineeringModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (engineeringModeSwitch == null) {
        break missingId;
      }

      id = R.id.file_logging_switch;
      SwitchCompat fileLoggingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fileLoggingSwitch == null) {
        break missingId;
      }

      id = R.id.fused_location_api_switch;
      SwitchCompat fusedLocationApiSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fusedLocationApiSwitch == null) {
        break missingId;
      }

      id = R.id.mqtt_port_textview;
      // The four text inputs must be AutoCompleteTextView instances; a plain EditText with this id
      // fails the cast.
      AutoCompleteTextView mqttPortTextview = ViewBindings.findChildViewById(rootView, id);
      if (mqttPortTextview == null) {
        break missingId;
      }

      id = R.id.mqtt_port_title;
      TextView mqttPortTitle = ViewBindings.findChildViewById(rootView, id);
      if (mqttPortTitle == null) {
        break missingId;
      }

      id = R.id.payment_url_textview;
      AutoCompleteTextView paymentUrlTextview = ViewBindings.findChildViewById(rootView, id);
      if (paymentUrlTextview == null) {
        break missingId;
      }

      id = R.id.save_server_to_preferences;
      Button saveServerToPreferences = ViewBindings.findChildViewById(rootView, id);
      if (saveServerToPreferences == null) {
        break missingId;
      }

      id = R.id.server_address_textview;
      AutoCompleteTextView serverAddressTextview = ViewBindings.findChildViewById(rootView, id);
      if (serverAddressTextview == null) {
        break missingId;
      }

      id = R.id.tcp_mqtt_switch;
      SwitchCompat tcpMqttSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tcpMqttSwitch == null) {
        break missingId;
      }

      id = R.id.tcp_port_textview;
      AutoCompleteTextView tcpPortTextview = ViewBindings.findChildViewById(rootView, id);
      if (tcpPortTextview == null) {
        break missingId;
      }

      id = R.id.tcp_port_title;
      TextView tcpPortTitle = ViewBindings.findChildViewById(rootView, id);
      if (tcpPortTitle == null) {
        break missingId;
      }

      // All eleven views were found. The root is cast to ScrollView only at this point, so a root
      // of the wrong class is detected last.
      return new ActivityServerConfigBinding((ScrollView) rootView, engineeringModeSwitch,
          fileLoggingSwitch, fusedLocationApiSwitch, mqttPortTextview, mqttPortTitle,
          paymentUrlTextview, saveServerToPreferences, serverAddressTextview, tcpMqttSwitch,
          tcpPortTextview, tcpPortTitle);
    }
    // id still holds the resource id that failed, because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
