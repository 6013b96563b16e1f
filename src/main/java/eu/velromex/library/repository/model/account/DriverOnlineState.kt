package eu.velromex.library.repository.model.account

import androidx.databinding.ObservableBoolean

/**
 * Observable state of the online switch on the map: hired is the driver's online state, enabled
 * whether the switch can be used, and the two waiting flags whether a request or a server sync is
 * still pending. Every flag starts false.
 */
class DriverOnlineState {
    val hired = ObservableBoolean(false)
    val enabled = ObservableBoolean(false)
    val waitingForServerSync = ObservableBoolean(false)
    val waitingForRequestResponse = ObservableBoolean(false)
}
