/*
 * Checks which field changes make isNewServerConfig report a new config, each time comparing the
 * base config with a copy that differs only in the named fields.
 */
package eu.velromex.driver

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class DriverServerConfigTest {
    private val base = DriverServerConfig(
        serverAddress = "127.0.0.1", mqttMode = false, tcpPort = 7000, mqttPort = 1883,
        engineeringMode = false, useFileLogging = false, useFusedLocationApi = false,
        searchApiUrl = "http://127.0.0.1:8080/search", mapsApiUrl = "http://127.0.0.1:8080/maps",
        paymentUrl = "http://127.0.0.1:8080/pay"
    )

    @Test
    fun connectionSettingsMakeANewConfig() {
        // Port, MQTT mode and payment URL each count on their own.
        assertTrue(base.isNewServerConfig(base.copy(tcpPort = 7001)))
        assertTrue(base.isNewServerConfig(base.copy(mqttMode = true)))
        assertTrue(base.isNewServerConfig(base.copy(paymentUrl = "http://127.0.0.1:8081/pay")))
    }

    @Test
    fun loggingAndLocationSettingsAloneDoNot() {
        // Both flags changed at once still do not count.
        assertFalse(base.isNewServerConfig(base.copy(useFileLogging = true, useFusedLocationApi = true)))
    }
}
