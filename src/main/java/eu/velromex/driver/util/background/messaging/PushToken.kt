package eu.velromex.driver.util.background.messaging

import eu.velromex.library.di.VelroMexLibrary
import timber.log.Timber

/**
 * Sends a push token a messaging service received through the library; a failure (no driver
 * logged in yet, no connection) is only logged.
 */
internal fun sendPushToken(token: String) {
    VelroMexLibrary.driverAccountInteractor.updatePushToken(token)
        .subscribe({ Timber.d("[push] token sent") }, { Timber.e(it) })
}
