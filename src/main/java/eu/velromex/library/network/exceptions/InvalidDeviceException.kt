package eu.velromex.library.network.exceptions

/**
 * The server's answer when the device is not the one registered for the account.
 */
object InvalidDeviceException : GenericException()
