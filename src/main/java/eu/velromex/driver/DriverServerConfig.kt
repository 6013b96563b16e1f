/*
 * Holds one set of server settings as read from or written to preferences, and tells whether
 * another set differs in the fields that matter for the server connection.
 */
package eu.velromex.driver

data class DriverServerConfig(
    val serverAddress: String,
    val mqttMode: Boolean,
    val tcpPort: Int,
    val mqttPort: Int,
    val engineeringMode: Boolean,
    val useFileLogging: Boolean,
    val useFusedLocationApi: Boolean,
    val searchApiUrl: String,
    val mapsApiUrl: String,
    val paymentUrl: String
) {
    /**
     * @return true if any server setting differs from [other]
     */
    fun isNewServerConfig(other: DriverServerConfig): Boolean {
        // useFileLogging and useFusedLocationApi are not compared, so two configs differing only
        // in those return false.
        return serverAddress != other.serverAddress
                || tcpPort != other.tcpPort
                || mqttMode != other.mqttMode || mqttPort != other.mqttPort
                || engineeringMode != other.engineeringMode
                || paymentUrl != other.paymentUrl
                || searchApiUrl != other.searchApiUrl
                || mapsApiUrl != other.mapsApiUrl
    }
}
