package eu.velromex.library.di

import android.content.Context

import eu.velromex.library.storage.sharedprefs.SharedPrefsKey
import eu.velromex.library.storage.sharedprefs.SharedPrefsStorage
import eu.velromex.library.usecase.usecases.DriverAccountUseCase
import eu.velromex.library.usecase.usecases.DriverOrderUseCase
import eu.velromex.library.usecase.usecases.DriverTransferUseCase
import eu.velromex.library.usecase.usecases.SystemServicesUseCase

/**
 * Entry point of the library. setup(config) is called once at the app's start; the use cases are
 * then read either as properties (driverAccountInteractor) or as functions
 * (getDriverAccountInteractor()), both giving the same instance. Each property's JVM getter is
 * named apart from the function of the same Kotlin-side name.
 *
 * The use cases are installed through install(...); reading one before that throws
 * UninitializedPropertyAccessException.
 */
object VelroMexLibrary {

    /**
     * The application context, set by setup.
     */
    lateinit var context: Context
        private set

    /**
     * The config given to setup, for the library's own classes.
     */
    internal lateinit var config: VelroMexConfig
        private set

    @get:JvmName("driverAccountInteractorProperty")
    lateinit var driverAccountInteractor: DriverAccountUseCase
        private set

    @get:JvmName("driverOrderInteractorProperty")
    lateinit var driverOrderInteractor: DriverOrderUseCase
        private set

    @get:JvmName("driverTransferInteractorProperty")
    lateinit var driverTransferInteractor: DriverTransferUseCase
        private set

    @get:JvmName("systemServicesInteractorProperty")
    lateinit var systemServicesInteractor: SystemServicesUseCase
        private set

    /**
     * Stores the config and the application context. Calling it again replaces both.
     */
    fun setup(config: VelroMexConfig) {
        this.config = config
        context = config.application.applicationContext
        createComponents(config)
    }

    /**
     * The hook through which the library's implementations of the use cases are put in place,
     * once setup has stored the config they are built from.
     */
    internal fun install(
        driverAccount: DriverAccountUseCase,
        driverOrder: DriverOrderUseCase,
        driverTransfer: DriverTransferUseCase,
        systemServices: SystemServicesUseCase
    ) {
        driverAccountInteractor = driverAccount
        driverOrderInteractor = driverOrder
        driverTransferInteractor = driverTransfer
        systemServicesInteractor = systemServices
    }

    /**
     * False until setup has run.
     */
    fun useFileLogging(): Boolean = ::config.isInitialized && config.useFileLogging

    /**
     * The storage over the app's default shared preferences; the same instance as
     * SharedPrefsKey.storage.
     */
    fun getSharedPrefsStorage(): SharedPrefsStorage = SharedPrefsKey.storage

    fun getDriverAccountInteractor(): DriverAccountUseCase = driverAccountInteractor

    fun getDriverOrderInteractor(): DriverOrderUseCase = driverOrderInteractor

    fun getDriverTransferInteractor(): DriverTransferUseCase = driverTransferInteractor

    fun getSystemServicesInteractor(): SystemServicesUseCase = systemServicesInteractor
}
