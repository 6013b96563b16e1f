/*
 * Handles a logout result: on success it restarts the app at the registration step with both flags
 * set to true, otherwise it shows an error toast.
 */
package eu.velromex.driver.main

import eu.velromex.driver.R
import eu.velromex.driver.ui.UiUtils

internal class LogoutResultHandler(
    private val activity: MainActivity
) : Function1<Boolean, Unit> {
    override fun invoke(success: Boolean) {
        if (success) {
            activity.restartAppToRegisterStep(true, true)
        } else {
            UiUtils.showToast(R.string.error_sending_message, activity)
        }
    }
}
