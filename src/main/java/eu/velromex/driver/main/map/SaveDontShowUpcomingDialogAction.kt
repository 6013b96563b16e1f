package eu.velromex.driver.main.map

import eu.velromex.library.storage.sharedprefs.SharedPrefsKey

/**
 * Persists the user's choice for suppressing the upcoming dialog.
 */
internal object SaveDontShowUpcomingDialogAction : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // The key must match the one used when reading this flag.
        SharedPrefsKey.storage.putBoolean("dont_show_upcoming_dialog", value)
    }
}
