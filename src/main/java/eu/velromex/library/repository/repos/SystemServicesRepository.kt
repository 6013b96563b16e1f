/*
 * Combines device state with server requests. The network and GPS observables each register their
 * own Android listener per subscription, emit the current value first and then changes, drop
 * repeats through distinctUntilChanged, and unregister on dispose. evaluateRoot stores the
 * server's verdict in the rooted field, which phoneIsRooted reads later, so phoneIsRooted reflects
 * only the last successful evaluation. checkAppUpdate moves to the main thread before it opens the
 * store page. The remaining methods each send one named request with client.params.
 */
package eu.velromex.library.repository.repos

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

import eu.velromex.library.di.VelroMexConfig
import eu.velromex.library.network.NetworkClient
import eu.velromex.library.repository.model.account.FleetCompany
import eu.velromex.library.repository.model.order.SearchAddress
import eu.velromex.library.repository.model.payment.Company
import eu.velromex.library.system.cloudstorage.CloudStorageService
import eu.velromex.library.system.review.AppReviewService
import eu.velromex.library.utils.SystemUtils

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

import java.io.File

/**
 * The system around the account: the device's connectivity and GPS state (read on the device), the
 * app review (the store's), and the server's services (update check, root evaluation, address and
 * company lookups, mail, log upload), each sent as the request of the same name.
 */
class SystemServicesRepository(
    private val client: NetworkClient,
    private val config: VelroMexConfig,
    private val context: Context,
    private val appReviewService: AppReviewService
) {

    /**
     * Written on whatever thread delivers evaluateRoot's success and read by phoneIsRooted from
     * any thread, hence volatile.
     */
    @Volatile
    private var rooted = false

    /**
     * The server answers whether the app's versionCode must be updated; when it must, the update
     * starts on activity: the app's store page opens.
     */
    fun checkAppUpdate(activity: Activity): Single<Boolean> =
        client.call<Boolean>("checkAppUpdate", client.params("versionCode" to config.versionCode), Boolean::class.javaObjectType)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { due -> if (due) SystemUtils.openAppInGooglePlay(activity, activity.packageName) {} }

    fun requestAppReview(activity: Activity): Completable = appReviewService.requestAppReview(activity)

    /**
     * NET_CAPABILITY_INTERNET only says the network claims internet access, so this can be true on
     * a network with no real connectivity.
     */
    fun observeNetworkConnection(): Observable<Boolean> = observeNetwork(NetworkCapabilities.NET_CAPABILITY_INTERNET)

    /**
     * NET_CAPABILITY_VALIDATED is set only after the system has checked that the network actually
     * reaches the internet.
     */
    fun observeInternetConnection(): Observable<Boolean> = observeNetwork(NetworkCapabilities.NET_CAPABILITY_VALIDATED)

    /**
     * Whether the default network has capability: the current state, then each change.
     */
    private fun observeNetwork(capability: Int): Observable<Boolean> = Observable.create<Boolean> { emitter ->
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // False when there is no active network or its capabilities cannot be read.
        fun current(): Boolean =
            manager.activeNetwork?.let { manager.getNetworkCapabilities(it) }?.hasCapability(capability) == true
        // Emitted before the callback is registered, so a subscriber gets a value at once even if
        // the network never changes.
        emitter.onNext(current())
        val callback = object : ConnectivityManager.NetworkCallback() {
            // onAvailable carries no capabilities, so the state is read again from the active
            // network.
            override fun onAvailable(network: Network) {
                emitter.onNext(current())
            }

            override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
                // For example, when a validated network loses validation this emits false; a
                // repeated true after onAvailable is removed by distinctUntilChanged.
                emitter.onNext(networkCapabilities.hasCapability(capability))
            }

            override fun onLost(network: Network) {
                emitter.onNext(false)
            }
        }
        // Each subscription registers a separate callback on the default network.
        manager.registerDefaultNetworkCallback(callback)
        // Runs on dispose or error, so no callback outlives its subscriber.
        emitter.setCancellable { manager.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()

    fun observeGpsState(): Observable<Boolean> = Observable.create<Boolean> { emitter ->
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Read again on each broadcast instead of taken from the intent.
        fun current(): Boolean = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        emitter.onNext(current())
        // The broadcast also fires for providers other than GPS; distinctUntilChanged drops the
        // unchanged values that result.
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(receiverContext: Context, intent: Intent) {
                emitter.onNext(current())
            }
        }
        context.registerReceiver(receiver, IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION))
        // Unregisters on dispose; the receiver is bound to this subscription only.
        emitter.setCancellable { context.unregisterReceiver(receiver) }
    }.distinctUntilChanged()

    /**
     * The server's last evaluation of the root check (evaluateRoot); false before the first.
     */
    fun phoneIsRooted(): Boolean = rooted

    /**
     * On failure rooted keeps its previous value.
     */
    fun evaluateRoot(rootPresent: Boolean): Single<Boolean> =
        client.call<Boolean>("evaluateRoot", client.params("rootPresent" to rootPresent), Boolean::class.javaObjectType)
            .doOnSuccess { rooted = it }

    /**
     * typeOf keeps the list's element type, which Class objects alone cannot carry, so Gson builds
     * SearchAddress items.
     */
    fun searchAddress(query: String): Single<List<SearchAddress>> =
        client.call("searchAddress", client.params("query" to query), typeOf<List<SearchAddress>>())

    fun searchAddressDetails(street: String, number: String, city: String): Single<SearchAddress> =
        client.call(
            "searchAddressDetails",
            client.params("street" to street, "number" to number, "city" to city),
            SearchAddress::class.java
        )

    fun getCompanyInfo(utr: String): Single<Company> =
        client.call("getCompanyInfo", client.params("utr" to utr), Company::class.java)

    fun getFleetCompany(utr: String, ride: Boolean): Single<FleetCompany> =
        client.call("getFleetCompany", client.params("utr" to utr, "ride" to ride), FleetCompany::class.java)

    /**
     * Sent with no parameters.
     */
    fun getAllBanks(): Single<List<String>> = client.call("getAllBanks", client.params(), typeOf<List<String>>())

    fun sendMail(subject: String, body: String, email: String): Completable =
        client.complete("sendMail", client.params("subject" to subject, "body" to body, "email" to email))

    /**
     * The file goes as its content in base64.
     */
    fun uploadLogFile(file: File, fileType: CloudStorageService.FileType): Completable =
        Single.fromCallable { encodeContent(file) }
            .flatMapCompletable { client.complete("uploadLogFile", client.params("file" to it, "fileType" to fileType)) }
}
