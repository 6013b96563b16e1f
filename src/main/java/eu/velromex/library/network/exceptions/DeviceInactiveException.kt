package eu.velromex.library.network.exceptions

/**
 * The server's answer when the device is inactive.
 */
object DeviceInactiveException : GenericException()
