package eu.velromex.library.repository.model.generic

import eu.velromex.library.repository.model.order.PendingMessage

/**
 * The server disconnected this device, for example because the account was opened on another
 * device.
 */
class DeviceDisconnect : PendingMessage()
