package eu.velromex.library.repository.model.order

import java.io.Serializable

/**
 * What the map shows about the airport queue. The enrollment part (eligible, subscribed,
 * inAirportProximity, counter) follows the server's airport messages; the waiting flags, outside
 * and requesting follow the driver's own subscribe request.
 */
data class DriverAirportState(
    val canStartOrderFromAirport: Boolean = false,
    val enabledStartOrderFromAirport: Boolean = false,
    val onAirportGeofence: Boolean = false,
    val onAirportRadius: Boolean = false,
    val airportZones: Map<String, Int> = emptyMap(),
    val hasAirportSubscription: Boolean = false,
    var eligible: Boolean = false,
    var subscribed: Boolean = false,
    var inAirportProximity: Boolean = false,
    var counter: Map<String, Int> = emptyMap(),
    var waitingForServerSync: Boolean = false,
    val waitingForRequestResponse: Boolean = false,
    val outside: Boolean = false,
    val requesting: Boolean = false
) : Serializable
