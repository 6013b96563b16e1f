/*
 * Preference key names used across the driver app, plus one shared storage handle for reading and
 * writing them.
 */
package eu.velromex.driver.util

import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.storage.sharedprefs.SharedPrefsStorage

object SharedPrefs {

    const val MQTT_MODE_PREFS = "mqtt_mode"
    const val SERVER_ADDRESS_PREFS = "server_address"
    const val MQTT_PORT_PREFS = "mqtt_port"
    const val TCP_PORT_PREFS = "tcp_port"
    const val PAYMENT_URL_PREFS = "payment_url"
    const val SEARCH_API_URL = "search_api_url"
    const val PREF_KEY_ORDER_POPUP_X = "popup_alert_x"
    const val PREF_KEY_ORDER_POPUP_Y = "popup_alert_y"
    const val PREF_KEY_WAZE_DATA_SHARING = "waze_data_sharing"
    const val PREF_KEY_DRAW_OVERLAY = "android.settings.action.MANAGE_OVERLAY_PERMISSION_v2"
    const val APP_IN_FOREGROUND = "app_in_foreground"
    const val ENGINEERING_MODE_PREFS = "engineering_mode"
    const val FUSED_LOCATION_API = "fused_location_api"
    const val FILE_LOGGING = "file_logging"

    /**
     * The handle is fetched from VelroMexLibrary on the first access to storage and then reused
     * for the life of the process; lazy synchronizes that first access.
     */
    val storage: SharedPrefsStorage by lazy { VelroMexLibrary.getSharedPrefsStorage() }
}
