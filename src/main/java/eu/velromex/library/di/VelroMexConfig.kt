package eu.velromex.library.di

import android.app.Application

import kotlinx.coroutines.CoroutineScope

/**
 * What the app gives the library at setup. hostname with port is the server's TCP address, with
 * mqttPort its MQTT broker, used instead when mqttMode is on; mqttKeepAlive and mqttConnectTimeout
 * are in milliseconds. version is the app's flavor name and versionCode its build number.
 * applicationScope lives as long as the process.
 */
class VelroMexConfig(
    val application: Application,
    val version: String,
    val versionCode: Int,
    val hostname: String,
    val port: Int,
    val mqttPort: Int,
    val mqttKeepAlive: Int,
    val mqttConnectTimeout: Int,
    val searchApiUrl: String,
    val mqttMode: Boolean,
    val useFileLogging: Boolean,
    val applicationScope: CoroutineScope,
    val useFusedLocationApi: Boolean,
    val mapsApiUrl: String
)
