/*
 * Declares the client-account contract that ClientAccountInteractor implements. Server calls
 * return RxJava Single, Completable or Flowable, while cached reads and local writes are plain
 * synchronous functions. Default argument values declared here are inherited by the override, so
 * callers may leave those arguments out whether they hold the interface or the interactor type.
 */
package eu.velromex.library.usecase.usecases

import android.location.Location
import android.net.Uri

import eu.velromex.library.repository.model.account.ActiveCampaigns
import eu.velromex.library.repository.model.account.BillingInfo
import eu.velromex.library.repository.model.account.CallInfoModel
import eu.velromex.library.repository.model.account.ClientModel
import eu.velromex.library.repository.model.account.ClientSmsResponse
import eu.velromex.library.repository.model.account.DeleteClientResponse
import eu.velromex.library.repository.model.account.FavouriteAddress
import eu.velromex.library.repository.model.account.LoginModel
import eu.velromex.library.repository.model.account.PaymentProfile
import eu.velromex.library.repository.model.account.SaveBillingInfoStatus
import eu.velromex.library.repository.model.events.ClientEvent
import eu.velromex.library.repository.model.payment.Card
import eu.velromex.library.repository.model.payment.PaymentMethod
import eu.velromex.library.repository.model.payment.PaymentMethods
import eu.velromex.library.repository.model.payment.PaymentType
import eu.velromex.library.repository.model.payment.VoucherDestinations

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

interface ClientAccountUseCase {
    fun requestClientSms(phone: String, eng: Boolean): Single<ClientSmsResponse>

    fun clientRegister(phone: String, smsCode: Int): Single<ClientModel>

    /**
     * Both flags default to null, so clientLogin() with no arguments passes null for each to the
     * repository.
     */
    fun clientLogin(termsCondsAccepted:Boolean? = null, privacyPolicyAccepted:Boolean? = null): Single<ClientModel>

    fun hotelLogin(loginModel: LoginModel): Single<ClientModel>

    fun kioskLogin(loginModel: LoginModel): Single<ClientModel>

    fun dispatcherLogin(loginModel: LoginModel): Single<ClientModel>

    fun clientUpdate(
        firstName: String,
        lastName: String,
        phone: String,
        email: String,
        photoUrl: Uri? = null
    ): Completable

    /**
     * Defaults to null; the identifier is forwarded unchanged to the repository's clientLogout.
     */
    fun clientLogout(clearTokenForIdentifier: String? = null): Completable

    fun userOffline(reason:String? = null):Completable

    /**
     * The result is nullable, so callers must handle a missing client. This and checkCredentials
     * are answered synchronously rather than through Rx.
     */
    fun getClientDetails(): ClientModel?

    fun checkCredentials(pass: String): Boolean

    /**
     * The three favourite-address functions have no Rx return type: the save and delete return
     * Unit and the read returns the list directly.
     */
    fun saveFavouriteAddress(favouriteAddress: FavouriteAddress)

    fun getFavouriteAddresses(): List<FavouriteAddress>

    fun deleteFavouriteAddress(favouriteAddress: FavouriteAddress)

    fun fetchPaymentMethods(): Single<PaymentMethods>

    fun fetchAddressDestinations(voucherId: Long, location: Location?): Single<VoucherDestinations>

    fun savePaymentMethod(method: PaymentMethod, isBusiness: Boolean): Completable

    fun savePaymentProfile(paymentProfile: PaymentProfile): Completable

    fun deletePaymentMethod(method: Card): Completable

    fun retryPayment(paymentId: Long, cardId: Long): Completable

    fun requestFloatingVoucher(voucherId: Int): Completable

    fun fetchActiveCampaigns(): Single<ActiveCampaigns>

    fun recordReferral(referrerId: String): Completable

    fun sendAppFeedback(comment: String): Completable

    /**
     * Only flavor is required, so deleteClient(flavor) passes smsCode and reason as null and eng
     * as false.
     */
    fun deleteClient(
        flavor: String,
        smsCode: Int? = null,
        reason: String? = null,
        eng: Boolean = false
    ): Single<DeleteClientResponse>

    /**
     * Synchronous list reads; the interactor returns the repository's lists directly.
     */
    fun readFixedVoucherValues(): List<Double>

    fun readAllowedPaymentTypes(): List<PaymentType>

    /**
     * This is a Flowable rather than a Single, so many ClientEvent values can arrive over one
     * subscription.
     */
    fun listenForEvents(): Flowable<ClientEvent>

    fun fetchCallInfo(requestId: Long): Single<CallInfoModel>

    fun fetchBillingInfo(): Single<BillingInfo>

    /**
     * Unlike deleteBillingInfo, saving reports a SaveBillingInfoStatus value instead of only
     * completing.
     */
    fun saveBillingInfo(model: BillingInfo): Single<SaveBillingInfoStatus>

    fun deleteBillingInfo(): Completable
}
