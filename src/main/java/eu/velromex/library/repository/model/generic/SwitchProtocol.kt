package eu.velromex.library.repository.model.generic

import eu.velromex.library.repository.model.order.PendingMessage

/**
 * The server asks the app to talk to it over another protocol.
 */
data class SwitchProtocol(
    val protocolType: ProtocolType = ProtocolType.TCP
) : PendingMessage()
