package eu.velromex.library.usecase.usecases

import android.app.Activity

import eu.velromex.library.repository.model.account.FleetCompany
import eu.velromex.library.repository.model.order.SearchAddress
import eu.velromex.library.repository.model.payment.Company
import eu.velromex.library.system.cloudstorage.CloudStorageService

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import java.io.File

/**
 * Services around the account: app update and review, connectivity and GPS state, root check,
 * address search, company lookups, mail and the upload of log files.
 */
interface SystemServicesUseCase {

    /**
     * True when the app must be updated before going on.
     */
    fun checkAppUpdate(activity: Activity): Single<Boolean>

    fun requestAppReview(activity: Activity): Completable

    /**
     * Whether a network is connected; emits the current state first, then each change.
     */
    fun observeNetworkConnection(): Observable<Boolean>

    /**
     * Whether the internet is reachable; emits the current state first, then each change.
     */
    fun observeInternetConnection(): Observable<Boolean>

    /**
     * Whether the GPS provider is on; emits the current state first, then each change.
     */
    fun observeGpsState(): Observable<Boolean>

    fun phoneIsRooted(): Boolean

    /**
     * Reports the isolated service's finding (rootPresent) and gives whether the phone counts as
     * rooted.
     */
    fun evaluateRoot(rootPresent: Boolean): Single<Boolean>

    fun searchAddress(query: String): Single<List<SearchAddress>>

    fun searchAddressDetails(street: String, number: String, city: String): Single<SearchAddress>

    /**
     * Looks a company up by its tax id (utr, without the "RO" prefix).
     */
    fun getCompanyInfo(utr: String): Single<Company>

    /**
     * Looks a fleet company up by its tax id (utr, without the "RO" prefix), among ride-sharing
     * fleets when ride is true.
     */
    fun getFleetCompany(utr: String, ride: Boolean): Single<FleetCompany>

    /**
     * Names of the banks a payout account can be at.
     */
    fun getAllBanks(): Single<List<String>>

    fun sendMail(subject: String, body: String, email: String): Completable

    /**
     * Uploads one log file to the cloud storage of fileType; used by LoggingManager.
     */
    fun uploadLogFile(file: File, fileType: CloudStorageService.FileType): Completable
}
