/*
 * Exposes client-account operations (SMS request, registration, several login kinds, profile
 * updates, favourite addresses, payment methods, vouchers, campaigns, billing info, account
 * deletion and a server event stream) by handing each call to ClientAccountRepository. Most
 * reactive results are wrapped with retryWhen(retryWhenFunction), so on failure RxJava
 * resubscribes to the repository source whenever the publisher built from RetryWhenErrorFunction
 * emits. The SMS, register, login, logout and offline calls pass through without that wrapping.
 * Synchronous reads and writes, such as cached client details and favourite addresses, return or
 * act directly.
 */
package eu.velromex.library.usecase.usecases

import android.location.Location
import android.net.Uri

import eu.velromex.library.di.VelroMexConfig
import eu.velromex.library.repository.model.account.BillingInfo
import eu.velromex.library.repository.model.account.ClientModel
import eu.velromex.library.repository.model.account.ClientSmsResponse
import eu.velromex.library.repository.model.account.DeleteClientResponse
import eu.velromex.library.repository.model.account.FavouriteAddress
import eu.velromex.library.repository.model.account.LoginModel
import eu.velromex.library.repository.model.account.PaymentProfile
import eu.velromex.library.repository.model.events.ClientEvent
import eu.velromex.library.repository.model.payment.Card
import eu.velromex.library.repository.model.payment.PaymentMethod
import eu.velromex.library.repository.repos.ClientAccountRepository
import eu.velromex.library.repository.repos.ClientOrderRepository

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.Function

import javax.inject.Inject

/**
 * Only clientAccountRepository is kept as a field. The config and order repository are just handed
 * to ClientUseCaseBaseImpl, which also receives the account repository.
 */
class ClientAccountInteractor @Inject constructor(
    velroMexConfig: VelroMexConfig,
    clientOrderRepository: ClientOrderRepository,
    private val clientAccountRepository: ClientAccountRepository
) : ClientUseCaseBaseImpl(velroMexConfig, clientOrderRepository, clientAccountRepository), ClientAccountUseCase {

    internal var loginInProgress = false

    // Each emitted error is mapped to a retry (or failure) publisher
    override val retryWhenFunction: Function<Flowable<Throwable>, Flowable<*>>
        get() = Function { errorFlowable ->
            val function = RetryWhenErrorFunction(this)
            // RxJava applies this function once per subscription, so a new RetryWhenErrorFunction,
            // given this interactor, is built for each subscribed call and shares no state with
            // other calls. The getter also builds a new Function on every read.
            return@Function errorFlowable.flatMap(function)
        }

    /**
     * There is no retryWhen here, so an error reaches the subscriber at once. The same holds for
     * registration, every login variant, logout and userOffline below.
     */
    override fun requestClientSms(
        phone: String,
        eng: Boolean
    ): Single<ClientSmsResponse> = clientAccountRepository.requestClientSms(phone, eng)

    override fun clientRegister(phone: String, smsCode: Int): Single<ClientModel> {
        return clientAccountRepository.clientRegister(phone, smsCode)
    }

    override fun clientLogin(termsCondsAccepted:Boolean?, privacyPolicyAccepted:Boolean?): Single<ClientModel> {
        return clientAccountRepository.clientLogin(termsCondsAccepted, privacyPolicyAccepted)
    }

    override fun hotelLogin(loginModel: LoginModel): Single<ClientModel> {
        return clientAccountRepository.hotelLogin(loginModel)
    }

    override fun kioskLogin(loginModel: LoginModel): Single<ClientModel> {
        return clientAccountRepository.kioskLogin(loginModel)
    }

    override fun dispatcherLogin(loginModel: LoginModel): Single<ClientModel> {
        return clientAccountRepository.dispatcherLogin(loginModel)
    }

    /**
     * photoUrl may be null. On error, retryWhen may resubscribe the Completable, which runs the
     * whole update request from the repository again.
     */
    override fun clientUpdate(
        firstName: String,
        lastName: String,
        phone: String,
        email: String,
        photoUrl: Uri?
    ): Completable = clientAccountRepository.clientUpdate(
        firstName,
        lastName,
        phone,
        email,
        photoUrl
    ).retryWhen(retryWhenFunction)

    override fun clientLogout(clearTokenForIdentifier: String?): Completable {
        return clientAccountRepository.clientLogout(clearTokenForIdentifier)
    }

    /**
     * The reason is passed by name and may be null; the call is not wrapped in a retry.
     */
    override fun userOffline(reason: String?): Completable {
        return clientAccountRepository.userOffline(reason = reason)
    }

    /**
     * Synchronous: returns the repository's value directly, with no Rx type or retry.
     * checkCredentials and the favourite-address methods work the same way.
     */
    override fun getClientDetails() = clientAccountRepository.getClientDetails()

    override fun checkCredentials(pass: String) =
        clientAccountRepository.checkCredentials(pass)

    /**
     * Returns Unit rather than a Completable, so the caller gets no asynchronous completion
     * signal; deleteFavouriteAddress behaves the same way.
     */
    override fun saveFavouriteAddress(favouriteAddress: FavouriteAddress) {
        clientAccountRepository.saveFavouriteAddress(favouriteAddress)
    }

    override fun getFavouriteAddresses() = clientAccountRepository.getFavouriteAddresses()

    override fun deleteFavouriteAddress(favouriteAddress: FavouriteAddress) {
        clientAccountRepository.deleteFavouriteAddress(favouriteAddress)
    }

    override fun fetchPaymentMethods() = clientAccountRepository.fetchPaymentMethods()
        .retryWhen(retryWhenFunction)

    override fun fetchAddressDestinations(voucherId: Long, location: Location?) =
        clientAccountRepository.fetchAddressDestinations(voucherId, location)
            .retryWhen(retryWhenFunction)

    /**
     * Write operations such as this one, deletePaymentMethod and retryPayment are also retried by
     * resubscription. Each retry sends the repository request again.
     */
    override fun savePaymentMethod(
        method: PaymentMethod,
        isBusiness: Boolean
    ): Completable = clientAccountRepository.savePaymentMethod(method, isBusiness)
        .retryWhen(retryWhenFunction)

    override fun savePaymentProfile(paymentProfile: PaymentProfile): Completable =
        clientAccountRepository.savePaymentProfile(paymentProfile)
            .retryWhen(retryWhenFunction)

    override fun deletePaymentMethod(method: Card): Completable =
        clientAccountRepository.deletePaymentMethod(method).retryWhen(retryWhenFunction)

    override fun retryPayment(paymentId: Long, cardId: Long): Completable =
        clientAccountRepository.retryPayment(paymentId, cardId).retryWhen(retryWhenFunction)

    override fun requestFloatingVoucher(voucherId: Int) =
        clientAccountRepository.requestFloatingVoucher(voucherId)
            .retryWhen(retryWhenFunction)

    override fun fetchActiveCampaigns() = clientAccountRepository.fetchActiveCampaigns()
        .retryWhen(retryWhenFunction)

    override fun recordReferral(referrerId: String) =
        clientAccountRepository.recordReferral(referrerId).retryWhen(retryWhenFunction)

    override fun sendAppFeedback(comment: String) =
        clientAccountRepository.sendAppFeedback(comment).retryWhen(retryWhenFunction)

    /**
     * A failed deletion request is issued again each time the retry publisher emits, before any
     * error reaches the subscriber.
     */
    override fun deleteClient(
        flavor: String,
        smsCode: Int?,
        reason: String?,
        eng: Boolean
    ): Single<DeleteClientResponse> =
        clientAccountRepository.deleteClient(flavor, smsCode, reason, eng)
            .retryWhen(retryWhenFunction)

    /**
     * Plain synchronous list read from the repository, with no retry; readAllowedPaymentTypes
     * below works the same way.
     */
    override fun readFixedVoucherValues() = clientAccountRepository.readFixedVoucherValues()

    override fun readAllowedPaymentTypes() = clientAccountRepository.readAllowedPaymentTypes()

    /**
     * When the retry publisher emits, resubscribing restarts the event Flowable from the
     * repository. Subscribers then keep getting events from a fresh source instead of receiving
     * onError.
     */
    override fun listenForEvents(): Flowable<ClientEvent> =
        clientAccountRepository.listenForEvents().retryWhen(retryWhenFunction)

    override fun fetchCallInfo(requestId: Long) =
        clientAccountRepository.fetchCallInfo(requestId).retryWhen(retryWhenFunction)

    override fun fetchBillingInfo() = clientAccountRepository.fetchBillingInfo()
        .retryWhen(retryWhenFunction)

    /**
     * Saving yields a Single carrying the save status, while deleteBillingInfo below yields only a
     * Completable. Both use the same retry wrapping.
     */
    override fun saveBillingInfo(model: BillingInfo) =
        clientAccountRepository.saveBillingInfo(model).retryWhen(retryWhenFunction)

    override fun deleteBillingInfo() =
        clientAccountRepository.deleteBillingInfo().retryWhen(retryWhenFunction)
}
