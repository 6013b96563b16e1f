/*
 * Runs once per process: outside isolated processes it stores itself and a ResourceProvider in the
 * companion, then sets up the SDK wrapper, the Rx error handler, Places and, in production builds
 * only, the VelroMex library. Server settings are kept in default SharedPreferences.
 * readServerConfig fills each missing key from PROD, writeServerConfig saves all ten, and
 * getVelroMexLibraryConfig turns the read settings into the library's config. After library setup,
 * initLogging starts, when file logging is on, a coroutine on applicationScope that collects
 * LoggingManager's merged status flow and reacts to each status.
 */
package eu.velromex.driver

import android.system.Os
import androidx.multidex.MultiDexApplication
import androidx.preference.PreferenceManager
import com.google.android.libraries.places.api.Places
import eu.velromex.driver.util.BuildConfigHelper
import eu.velromex.driver.util.ResourceProvider
import eu.velromex.library.di.VelroMexConfig
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.system.cloudstorage.CloudStorageService
import eu.velromex.library.system.logging.Logger
import eu.velromex.library.system.logging.LoggingManager
import eu.velromex.library.utils.hmswrappers.core.ChoiceSdk
import io.reactivex.plugins.RxJavaPlugins
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import timber.log.Timber

class DriverApplication : MultiDexApplication() {
    companion object {
        /**
         * Set in onCreate before any component setup; in an isolated process onCreate returns
         * first, so reading it there throws UninitializedPropertyAccessException.
         */
        lateinit var instance: DriverApplication
        lateinit var resourceProvider: ResourceProvider

        /**
         * Compile-time development settings; readServerConfig takes its defaults from PROD, not
         * from this object.
         */
        object DEV {
            internal const val MQTT_MODE = true
            internal const val MQTT_PORT = 11883
            internal const val ENGINEERING_MODE = true
            internal const val FILE_LOGGING = true
            internal const val FUSED_LOCATION_API = true


            internal const val SERVER_ADDRESS = "server.dev.example"

            internal const val SEARCH_API_URL = "https://api.dev.example:44331"
            internal const val MAPS_API_URL = "https://api.dev.example:44333"
            internal const val PAYMENT_URL = "https://api.dev.example:44334"
            internal const val TCP_PORT = 2230
        }

        /**
         * Defaults readServerConfig uses for every key that has no saved value.
         */
        object PROD {
            internal const val MQTT_MODE = true
            internal const val MQTT_PORT = 11883
            internal const val ENGINEERING_MODE = false
            internal const val FILE_LOGGING = true
            internal const val FUSED_LOCATION_API = true


            internal const val SERVER_ADDRESS = "server.prod.example"

            internal const val SEARCH_API_URL = "https://api.prod.example:44331"
            internal const val MAPS_API_URL = "https://api.prod.example:44333"
            internal const val PAYMENT_URL = "https://pay.prod.example"
            internal const val TCP_PORT = 2230

        }
    }

    /**
     * Holds the current log-status collector so listenForLogs can cancel it before launching a new
     * one.
     */
    private var loggingJob: Job? = null

    /**
     * SupervisorJob keeps one failed child from cancelling the scope's other coroutines, and
     * Dispatchers.Main runs them on the main thread; the same scope goes to the library config and
     * to LoggingManager.init.
     */
    private val applicationScope: CoroutineScope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.Main) }

    override fun onCreate() {
        super.onCreate()

        // Isolated processes skip all setup, leaving the companion fields unset.
        if (isIsolatedProcess())
            return

        instance = this
        // Must exist before initComponents, which reads the Places key through it.
        resourceProvider = ResourceProvider(instance)

        initComponents()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        Logger.e("Overall system is running low on memory!")
    }

    override fun onTerminate() {
        Logger.d("DriverApplication -> onTerminate (for package)")
        super.onTerminate()
    }

    /**
     * The library must be set up before initLogging, which asks it whether file logging is on;
     * each call reads the saved settings again.
     */
    fun initVelroMexLibrary() {
        val config = getVelroMexLibraryConfig()
        VelroMexLibrary.setup(config)
        initLogging()
    }

    fun readServerConfig(): DriverServerConfig {
        // The settings writeServerConfig saved, the PROD constants where none is saved.
        val prefs = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        // Boolean and Int keys take their PROD default directly, while getString returns null for
        // a missing key, so the elvis supplies PROD.
        return DriverServerConfig(
            serverAddress = prefs.getString("server_address", null) ?: PROD.SERVER_ADDRESS,
            mqttMode = prefs.getBoolean("mqtt_mode", PROD.MQTT_MODE),
            tcpPort = prefs.getInt("tcp_port", PROD.TCP_PORT),
            mqttPort = prefs.getInt("mqtt_port", PROD.MQTT_PORT),
            engineeringMode = prefs.getBoolean("engineering_mode", PROD.ENGINEERING_MODE),
            useFileLogging = prefs.getBoolean("file_logging", PROD.FILE_LOGGING),
            useFusedLocationApi = prefs.getBoolean("fused_location_api", PROD.FUSED_LOCATION_API),
            searchApiUrl = prefs.getString("search_api_url", null) ?: PROD.SEARCH_API_URL,
            mapsApiUrl = prefs.getString("maps_api_url", null) ?: PROD.MAPS_API_URL,
            paymentUrl = prefs.getString("payment_url", null) ?: PROD.PAYMENT_URL
        )
    }

    /**
     * Saves all ten keys in one editor with commit, which writes synchronously, so a
     * readServerConfig straight after sees the new values.
     */
    fun writeServerConfig(config: DriverServerConfig) {
        Logger.d("[VelroMexConfig] Server address write: ${config.serverAddress}")
        PreferenceManager.getDefaultSharedPreferences(applicationContext).edit()
            .putString("server_address", config.serverAddress)
            .putBoolean("mqtt_mode", config.mqttMode)
            .putInt("tcp_port", config.tcpPort)
            .putInt("mqtt_port", config.mqttPort)
            .putBoolean("engineering_mode", config.engineeringMode)
            .putBoolean("file_logging", config.useFileLogging)
            .putBoolean("fused_location_api", config.useFusedLocationApi)
            .putString("search_api_url", config.searchApiUrl)
            .putString("maps_api_url", config.mapsApiUrl)
            .putString("payment_url", config.paymentUrl)
            .commit()
    }

    private fun initComponents() {
        // Any exception here is logged and the remaining steps are skipped; if Places.initialize
        // throws, the library is not set up.
        try {
            ChoiceSdk.init(this)

            // Rx errors that reach the global handler are logged instead of going to RxJava's
            // default, which rethrows them on the current thread.
            RxJavaPlugins.setErrorHandler { e: Throwable ->
                Logger.e("[RX global error handler] ${e.localizedMessage ?: ""}")
            }

            // The key comes from string resources; results are requested in a Romanian locale.
            Places.initialize(
                applicationContext,
                resourceProvider.getString(R.string.geocoding_key),
                Locale("ro", "RO")
            )

            // In other builds neither the library nor logging is started here.
            if (BuildConfigHelper.isProduction()) {
                initVelroMexLibrary()
            }
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    private fun isIsolatedProcess(): Boolean {
        // Android encodes the user as uid / 100000, so the remainder is the per-user app id;
        // 90000..98999 is the app-zygote range and 99000..99999 the isolated range. E.g. uid
        // 1099005 gives 99005, so true.
        val uid = Os.getuid() % 100000
        return (99000 <= uid && uid <= 99999) || (90000 <= uid && uid <= 98999)
    }

    private fun getVelroMexLibraryConfig(): VelroMexConfig {
        val serverConfig = readServerConfig()
        // Keep-alive and connect timeout are fixed values; engineeringMode and paymentUrl from the
        // saved settings are not passed to the library.
        return VelroMexConfig(
            application = this,
            version = BuildConfigHelper.flavor(),
            versionCode = BuildConfigHelper.versionCode(),
            hostname = serverConfig.serverAddress,
            port = serverConfig.tcpPort,
            mqttPort = serverConfig.mqttPort,
            mqttKeepAlive = 5000,
            mqttConnectTimeout = 3000,
            searchApiUrl = serverConfig.searchApiUrl,
            mqttMode = serverConfig.mqttMode,
            useFileLogging = serverConfig.useFileLogging,
            applicationScope = applicationScope,
            useFusedLocationApi = serverConfig.useFusedLocationApi,
            mapsApiUrl = serverConfig.mapsApiUrl
        )
    }

    private fun initLogging() {
        try {
            // The collector is launched before interval uploading starts, though it runs
            // asynchronously on the main dispatcher.
            if (VelroMexLibrary.useFileLogging()) {
                listenForLogs()
                LoggingManager.startIntervalUploading()
            }
        } catch (ex: Exception) {
            Logger.e(ex)
        }
    }

    private fun listenForLogs() {
        if (VelroMexLibrary.useFileLogging()) {
            //Get logger status
            loggingJob?.cancel(CancellationException("stop"))
            loggingJob = applicationScope.launch {
                // LoggingManager is initialised inside the coroutine, before its status flows are
                // merged and collected.
                LoggingManager.init(
                    CloudStorageService.FileType.DriverLog,
                    applicationScope
                )
                val statusFlow = LoggingManager.mergeAllStatusFlows()
                // collect suspends while the flow stays open, so this job lasts until it is
                // cancelled or the scope ends.
                statusFlow.collect { status ->
                    when (status) {
                        is LoggingManager.GenericLoggerStatus.Internal -> {
                            Logger.i("[LOGGING_INTERNAL] DriverApplication observed: ${status.internalStatus}")
                            when (status.internalStatus) {
                                is LoggingManager.InternalStatus.LogFileDeletedAndCached -> {
                                    // A log file that was deleted and cached triggers an immediate
                                    // upload attempt of the cached logs.
                                    LoggingManager.tryUploadCachedLogs()
                                }
                                is LoggingManager.InternalStatus.NoRemotePrinter -> {
                                    Logger.e("[LOGGING_INTERNAL] No remote printer defined while trying to upload log files!")
                                }
                            }
                        }
                        is LoggingManager.GenericLoggerStatus.Upload -> {
                            Logger.i("[LOGGING_INTERNAL] DriverApplication observed: ${status.uploadStatus}")
                            when (status.uploadStatus) {
                                is LoggingManager.UploadStatus.Interval.PendingUpload -> {
                                    // Only the interval PendingUpload status starts an upload;
                                    // every other upload status is just logged.
                                    LoggingManager.tryIntervalUpload()
                                }
                                else -> {
                                    Logger.i(
                                        "[LOGGING_INTERNAL] " + with(LoggingManager) {
                                            status.uploadStatus.convertToMessage()
                                        }
                                    )
                                }
                            }
                        }
                        is LoggingManager.GenericLoggerStatus.Unknown -> {
                            Logger.e("[LOGGING_INTERNAL] Unknown Logger status detected...")
                        }
                    }
                }
            }
        }
    }
}
