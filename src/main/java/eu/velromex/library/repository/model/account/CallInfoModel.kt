package eu.velromex.library.repository.model.account

import java.io.Serializable

/**
 * How to call the other party of an order or transfer: callerMask is the number to dial.
 */
data class CallInfoModel(
    val callerMask: String = ""
) : Serializable
