/*
 * Implements SystemServicesUseCase as a thin pass-through: each method calls the injected
 * SystemServicesRepository with the same arguments and returns its result untouched, with no state
 * kept between calls. The Activity taken by checkAppUpdate and requestAppReview is passed straight
 * on and not stored in this class. All methods but phoneIsRooted return Rx types that are not
 * subscribed here, so the caller picks the thread and lifetime of that work.
 */
package eu.velromex.library.usecase.usecases

import android.app.Activity

import eu.velromex.library.repository.model.account.FleetCompany
import eu.velromex.library.repository.model.order.SearchAddress
import eu.velromex.library.repository.model.payment.Company
import eu.velromex.library.repository.repos.SystemServicesRepository
import eu.velromex.library.system.cloudstorage.CloudStorageService

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import java.io.File

import javax.inject.Inject

/**
 * System services, delegating every call to SystemServicesRepository. Nothing is retried here, so
 * the first error of a call reaches the caller.
 */
class SystemServicesInteractor @Inject constructor(
    private val systemServicesRepository: SystemServicesRepository
) : SystemServicesUseCase {

    override fun checkAppUpdate(activity: Activity): Single<Boolean> = systemServicesRepository.checkAppUpdate(activity)

    override fun requestAppReview(activity: Activity): Completable = systemServicesRepository.requestAppReview(activity)

    override fun observeNetworkConnection(): Observable<Boolean> = systemServicesRepository.observeNetworkConnection()

    override fun observeInternetConnection(): Observable<Boolean> = systemServicesRepository.observeInternetConnection()

    override fun observeGpsState(): Observable<Boolean> = systemServicesRepository.observeGpsState()

    /**
     * Unlike the other methods, this returns a plain Boolean, so the repository's check runs at
     * once on the caller's thread.
     */
    override fun phoneIsRooted(): Boolean = systemServicesRepository.phoneIsRooted()

    override fun evaluateRoot(rootPresent: Boolean): Single<Boolean> = systemServicesRepository.evaluateRoot(rootPresent)

    override fun searchAddress(query: String): Single<List<SearchAddress>> = systemServicesRepository.searchAddress(query)

    override fun searchAddressDetails(street: String, number: String, city: String): Single<SearchAddress> =
        systemServicesRepository.searchAddressDetails(street, number, city)

    /**
     * utr goes on unchanged, and no prefix is stripped or checked here, so callers must already
     * pass it in the expected form.
     */
    override fun getCompanyInfo(utr: String): Single<Company> = systemServicesRepository.getCompanyInfo(utr)

    override fun getFleetCompany(utr: String, ride: Boolean): Single<FleetCompany> =
        systemServicesRepository.getFleetCompany(utr, ride)

    override fun getAllBanks(): Single<List<String>> = systemServicesRepository.getAllBanks()

    override fun sendMail(subject: String, body: String, email: String): Completable =
        systemServicesRepository.sendMail(subject, body, email)

    override fun uploadLogFile(file: File, fileType: CloudStorageService.FileType): Completable =
        systemServicesRepository.uploadLogFile(file, fileType)
}
