package eu.velromex.library.network.exceptions

/**
 * The server's answer when the vehicle is not accepted.
 */
object InvalidVehicleException : GenericException()
