package eu.velromex.library.di

import eu.velromex.library.network.NetworkClient
import eu.velromex.library.repository.repos.DriverAccountRepository
import eu.velromex.library.repository.repos.DriverOrderRepository
import eu.velromex.library.repository.repos.DriverTransferRepository
import eu.velromex.library.repository.repos.SystemServicesRepository
import eu.velromex.library.storage.sharedprefs.SharedPrefsStorage
import eu.velromex.library.storage.sharedprefs.createStorage
import eu.velromex.library.system.review.AppReviewServiceImplementation
import eu.velromex.library.usecase.usecases.DriverAccountInteractor
import eu.velromex.library.usecase.usecases.DriverOrderInteractor
import eu.velromex.library.usecase.usecases.DriverTransferInteractor
import eu.velromex.library.usecase.usecases.SystemServicesInteractor

import java.security.SecureRandom

/**
 * The network client of the last setup; a new setup closes it.
 */
private var networkClient: NetworkClient? = null

/**
 * Key of the install's MQTT client id ("drv-" and 16 hex digits, made once).
 */
private const val KEY_MQTT_CLIENT_ID = "mqtt_client_id"

/**
 * Builds the library's classes from config (the network client, the repositories, the
 * interactors) and installs the interactors in VelroMexLibrary. Needs VelroMexLibrary.context.
 * The storage is made anew over the context's default preferences (in an app process the same
 * preferences object as SharedPrefsKey.storage's), so that each setup reads the current context's.
 */
internal fun VelroMexLibrary.createComponents(config: VelroMexConfig) {
    val storage = createStorage()
    networkClient?.disconnect()
    val client = NetworkClient(config, mqttClientId(storage))
    networkClient = client
    val accountRepository = DriverAccountRepository(client, storage, config, context)
    install(
        DriverAccountInteractor(accountRepository),
        DriverOrderInteractor(DriverOrderRepository(client, storage, accountRepository, context)),
        DriverTransferInteractor(DriverTransferRepository(client, accountRepository)),
        SystemServicesInteractor(
            SystemServicesRepository(client, config, context, AppReviewServiceImplementation(context))
        )
    )
}

private fun mqttClientId(storage: SharedPrefsStorage): String =
    storage.getString(KEY_MQTT_CLIENT_ID) ?: ("drv-" + ByteArray(8).also { SecureRandom().nextBytes(it) }
        .joinToString("") { "%02x".format(it) }).also { storage.putString(KEY_MQTT_CLIENT_ID, it) }
