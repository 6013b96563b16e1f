package eu.velromex.library.network.exceptions

/**
 * No login details are stored on the device, so the driver has to register or log in again.
 */
class MissingLoginDetailsException : GenericException()
