/*
 * Holds the string names under which values are stored in shared preferences, plus a lazily built
 * SharedPrefsStorage. Some keys hold whole JSON records, such as the client account and the
 * favourite addresses. Others hold single settings and flags. Changing a string here leaves any
 * data stored under the old name unreachable.
 */
package eu.velromex.library.storage.sharedprefs

object SharedPrefsKey {
    const val OrderElement = "order"
    /**
     * ClientAccountStorageImplementation stores the account JSON under this key, and
     * FavouriteAddress below holds that class's favourites list.
     */
    const val ClientAccount = "client_account"
    const val HotelAccount = "hotel_account"
    const val DriverAccount = "driver_account"
    const val DriverLastHiredState = "driver_last_hired_state"
    const val EquinoxTripMeta = "equinox_trip_meta"
    const val FavouriteAddress = "favourite_address"
    const val LoggingPrefs = "settings_logs"

    /**
     * Despite its form, this value is only used as a preference key name.
     */
    const val PREF_KEY_DRAW_OVERLAY = "android.settings.action.MANAGE_OVERLAY_PERMISSION_v2"

    const val PREF_KEY_REGISTERED = "registered"
    const val PREF_KEY_ADD_CARD = "addCard"
    const val PREF_KEY_LANG = "lang"

    const val PREF_KEY_SERVER_ADDRESS = "server_address"
    const val PREF_KEY_TCP_PORT = "tcp_port"
    const val PREF_KEY_FILE_LOGGING = "file_logging"
    const val PREF_KEY_ENGINEERING_MODE = "engineering_mode"
    const val PREF_KEY_FUSED_LOCATION_API = "fused_location_api"
    const val PREF_KEY_MQTT_MODE = "mqtt_mode"
    const val PREF_KEY_MQTT_PORT = "mqtt_port"

    const val PREF_KEY_ORDER_POPUP_X = "popup_alert_x"
    const val PREF_KEY_ORDER_POPUP_Y = "popup_alert_y"
    const val PREF_KEY_RECENT_ADDRESS_SEARCH = "recent_address_search"

    const val PREF_KEY_TERMS_AND_CONDITIONS_CLIENT = "terms_conds"
    const val PREF_KEY_TERMS_AND_CONDS_FLEXI = "terms_conds_flexi"
    const val PREF_KEY_TERMS_AND_CONDS_DEFAULT = "terms_conds_default"
    const val PREF_KEY_DONT_SHOW_UPCOMING_DIALOG = "dont_show_upcoming_dialog"
    const val PREF_KEY_MAPS_API_URL = "maps_api_url"
    const val PREF_KEY_SEARCH_API_URL = "search_api_url"
    const val PREF_KEY_PRIVACY_POLICY = "privacy_policy"
    /**
     * Has the same string as PREF_KEY_PRIVACY_POLICY, so both constants read and write one entry.
     */
    const val PREF_KEY_PRIVACY_POLICY_CLIENT = "privacy_policy"

    const val PREF_KEY_APP_REVIEW_LAST_SHOWN = "app_review_last_shown"

    const val PREF_KEY_DRIVER_INVITED_BY = "driverinvitedby"
    const val PREF_KEY_CLIENT_INVITED_BY = "clientinvitedby"

    const val PREF_KEY_REFERRAL_CODE = "referralCode"
    const val PREF_KEY_REFERRAL_ID = "referralId"
    const val PREF_KEY_LAST_REFERRAL_CAMPAIGN = "referralCampaignTs"

    const val PREF_KEY_WELCOME_SCREEN = "welcome_screen"

    const val PREF_KEY_CASHLESS_ORDER_COMPLETED = "cashless_order_completed"

    const val PREF_KEY_WAZE_DATA_SHARING = "waze_data_sharing"

    const val PREF_KEY_PAYMENT_URL = "payment_url"

    /**
     * Created by createStorage on first access and reused afterwards. Kotlin's default lazy mode
     * is synchronized, so concurrent first accesses create it only once.
     */
    val storage: SharedPrefsStorage by lazy { createStorage() }
}
