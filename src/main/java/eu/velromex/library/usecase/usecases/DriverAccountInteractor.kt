/*
 * Implements DriverAccountUseCase as a stateless pass-through: each override hands its arguments
 * unchanged to the matching DriverAccountRepository method and returns that method's result as is.
 * No scheduler, mapping or error handling is added, so threading and failure behaviour belong
 * wholly to the repository and the subscriber. The Rx results are not subscribed here; the caller
 * decides when they run. The hired-state and driver-details calls are plain synchronous reads and
 * writes on the caller's thread, and the interface's driverDetails property reaches the repository
 * through getDriverDetails.
 */
package eu.velromex.library.usecase.usecases

import android.location.Location
import android.net.Uri

import eu.velromex.library.repository.model.account.ActiveCampaigns
import eu.velromex.library.repository.model.account.CallInfoModel
import eu.velromex.library.repository.model.account.DocumentModel
import eu.velromex.library.repository.model.account.DriverModel
import eu.velromex.library.repository.model.account.DriverRegisterRequest
import eu.velromex.library.repository.model.account.DriverServiceType
import eu.velromex.library.repository.model.account.DriverSmsResponse
import eu.velromex.library.repository.model.account.DriverStatus
import eu.velromex.library.repository.model.account.LoginModel
import eu.velromex.library.repository.model.account.UserOfflineReason
import eu.velromex.library.repository.model.filters.FilterItem
import eu.velromex.library.repository.model.filters.FilterOption
import eu.velromex.library.repository.model.history.BalanceTotalizer
import eu.velromex.library.repository.model.history.BalanceTransaction
import eu.velromex.library.repository.model.history.NotificationHistoryItem
import eu.velromex.library.repository.model.history.OrderHistoryItem
import eu.velromex.library.repository.model.order.DriverHireState
import eu.velromex.library.repository.model.order.OrderClient
import eu.velromex.library.repository.model.order.OrderDriverType
import eu.velromex.library.repository.model.payment.Company
import eu.velromex.library.repository.model.payment.CompanyAddress
import eu.velromex.library.repository.model.payment.OilCard
import eu.velromex.library.repository.model.payment.PaymentMethods
import eu.velromex.library.repository.model.payment.PaymentType
import eu.velromex.library.repository.model.subscription.Subscription
import eu.velromex.library.repository.model.subscription.Subscriptions
import eu.velromex.library.repository.repos.DriverAccountRepository

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

/**
 * Use cases of the driver's account, delegating every call to DriverAccountRepository. Nothing is
 * retried here, so the first error of a call reaches the caller.
 */
class DriverAccountInteractor @Inject constructor(
    private val driverAccountRepository: DriverAccountRepository
) : DriverAccountUseCase {

    /**
     * An empty loginModel is forwarded as is, so the fallback to stored credentials happens below
     * this layer, not here.
     */
    override fun driverLogin(loginModel: LoginModel): Single<DriverModel> =
        driverAccountRepository.driverLogin(loginModel)

    override fun driverLoggedInForMissingInstance(): Single<DriverModel> =
        driverAccountRepository.driverLoggedInForMissingInstance()

    /**
     * Logout and going offline are separate repository calls with the same reason type; this layer
     * does not chain one to the other.
     */
    override fun driverLogout(reason: UserOfflineReason): Completable =
        driverAccountRepository.driverLogout(reason)

    override fun userOffline(reason: UserOfflineReason): Completable =
        driverAccountRepository.userOffline(reason)

    /**
     * A plain read of the stored driver, no Rx wrapper.
     */
    override fun getDriverDetails(): DriverModel = driverAccountRepository.getDriverDetails()

    /**
     * The first request and the retry map to distinct repository methods with identical arguments;
     * no attempt count or delay is kept between them here.
     */
    override fun requestDriverSms(phone: String, eng: Boolean): Single<DriverSmsResponse> =
        driverAccountRepository.requestDriverSms(phone, eng)

    override fun requestDriverSmsRetry(phone: String, eng: Boolean): Single<DriverSmsResponse> =
        driverAccountRepository.requestDriverSmsRetry(phone, eng)

    override fun driverRegister(driverRegisterRequest: DriverRegisterRequest): Single<DriverStatus> =
        driverAccountRepository.driverRegister(driverRegisterRequest)

    /**
     * The password is forwarded untouched; this layer does no hashing or length check.
     */
    override fun driverUpdateChangePass(password: String): Completable =
        driverAccountRepository.driverUpdateChangePass(password)

    override fun driverUpdateProfilePicture(imageUri: Uri): Completable =
        driverAccountRepository.driverUpdateProfilePicture(imageUri)

    /**
     * A null serviceType is passed on as null rather than replaced by a default.
     */
    override fun fetchDocuments(serviceType: DriverServiceType?): Single<List<DocumentModel>> =
        driverAccountRepository.fetchDocuments(serviceType)

    /**
     * Of the three uploads, only the registered-driver one completes without a value; the two
     * registration variants emit a String.
     */
    override fun uploadDocumentForDriverRegistered(documentType: String, uri: Uri): Completable =
        driverAccountRepository.uploadDocumentForDriverRegistered(documentType, uri)

    override fun uploadDocumentForDriverRegistration(documentType: String, uri: Uri): Single<String> =
        driverAccountRepository.uploadDocumentForDriverRegistration(documentType, uri)

    override fun uploadDocumentForTransferRegistration(documentType: String, uri: Uri): Single<String> =
        driverAccountRepository.uploadDocumentForTransferRegistration(documentType, uri)

    /**
     * Local reads and writes of the stored hired state.
     */
    override fun driverLastStateHired(): Boolean = driverAccountRepository.driverLastStateHired()

    /**
     * Runs synchronously and returns nothing, so there is no error channel; any exception from the
     * repository is thrown straight to the caller.
     */
    override fun setLastHiredState(hired: Boolean) {
        driverAccountRepository.setLastHiredState(hired)
    }

    override fun clearLastHiredState() {
        driverAccountRepository.clearLastHiredState()
    }

    /**
     * ignoreRefuseCount is forwarded as given; this layer keeps no refusal count of its own.
     */
    override fun sendDriverHireState(driverHireState: DriverHireState, ignoreRefuseCount: Boolean): Completable =
        driverAccountRepository.sendDriverHireState(driverHireState, ignoreRefuseCount)

    override fun flexiSessionStart(): Completable = driverAccountRepository.flexiSessionStart()

    /**
     * An empty token is not filtered out here.
     */
    override fun updatePushToken(token: String): Completable = driverAccountRepository.updatePushToken(token)

    override fun fetchCallInfo(requestId: Long): Single<CallInfoModel> =
        driverAccountRepository.fetchCallInfo(requestId)

    override fun fetchActiveCampaigns(): Single<ActiveCampaigns> = driverAccountRepository.fetchActiveCampaigns()

    override fun sendAppFeedback(message: String): Completable = driverAccountRepository.sendAppFeedback(message)

    override fun fetchPaymentMethods(): Single<PaymentMethods> = driverAccountRepository.fetchPaymentMethods()

    override fun clearWithdrawMethod(): Completable = driverAccountRepository.clearWithdrawMethod()

    /**
     * All nine arguments are forwarded positionally in declaration order. Seven of them are
     * String?, so swapping two here would still compile; keep this list in step with the
     * repository signature.
     */
    override fun companyUpdate(
        name: String?,
        utr: String?,
        crn: String?,
        phone: String?,
        email: String?,
        bankName: String?,
        iban: String?,
        vatEnabled: Boolean,
        address: CompanyAddress?
    ): Completable = driverAccountRepository.companyUpdate(
        name,
        utr,
        crn,
        phone,
        email,
        bankName,
        iban,
        vatEnabled,
        address
    )

    override fun requestManualPayout(): Completable = driverAccountRepository.requestManualPayout()

    /**
     * No check that startTime is before endTime; an inverted range goes to the repository
     * unchanged.
     */
    override fun fetchBalanceTotalizer(startTime: Long, endTime: Long): Single<BalanceTotalizer> =
        driverAccountRepository.fetchBalanceTotalizer(startTime, endTime)

    /**
     * startIndex and endIndex are forwarded as a range, not a count, together with the filters
     * map; an empty map is passed on empty.
     */
    override fun fetchBalanceTransactions(
        startIndex: Int,
        endIndex: Int,
        filters: Map<FilterOption, Set<FilterItem>>
    ): Single<List<BalanceTransaction>> =
        driverAccountRepository.fetchBalanceTransactions(startIndex, endIndex, filters)

    override fun fetchOrdersHistory(
        startIndex: Int,
        endIndex: Int,
        filters: Map<FilterOption, Set<FilterItem>>
    ): Single<List<OrderHistoryItem>> =
        driverAccountRepository.fetchOrdersHistory(startIndex, endIndex, filters)

    /**
     * requestId is a Long here, whereas blockClient takes its ids as Int.
     */
    override fun fetchOrdersHistoryItem(requestId: Long): Single<OrderHistoryItem> =
        driverAccountRepository.fetchOrdersHistoryItem(requestId)

    /**
     * The Location objects come straight from the repository; nothing is filtered or sorted here.
     */
    override fun fetchOrderWayPoints(requestId: Long): Single<List<Location>> =
        driverAccountRepository.fetchOrderWayPoints(requestId)

    override fun fetchNotificationsHistory(startIndex: Int, endIndex: Int): Single<List<NotificationHistoryItem>> =
        driverAccountRepository.fetchNotificationsHistory(startIndex, endIndex)

    override fun fetchBlockedClients(): Single<List<OrderClient>> = driverAccountRepository.fetchBlockedClients()

    /**
     * clientId and requestId share the Int type, so the compiler cannot catch them swapped.
     */
    override fun blockClient(clientId: Int, requestId: Int): Completable =
        driverAccountRepository.blockClient(clientId, requestId)

    override fun unblockClient(clientId: Int): Completable = driverAccountRepository.unblockClient(clientId)

    override fun fetchSubscriptions(driverType: OrderDriverType): Single<Subscriptions> =
        driverAccountRepository.fetchSubscriptions(driverType)

    override fun resumeSubscription(subscription: Subscription, paymentType: PaymentType): Completable =
        driverAccountRepository.resumeSubscription(subscription, paymentType)

    override fun fetchOilCards(): Single<List<OilCard>> = driverAccountRepository.fetchOilCards()

    /**
     * cardIssuers is forwarded without deduplication or an empty check.
     */
    override fun enrollForOilCard(cardIssuers: List<String>, company: Company): Completable =
        driverAccountRepository.enrollForOilCard(cardIssuers, company)

    /**
     * amount is a Float passed on without rounding or a sign check.
     */
    override fun topUpOilCard(cardId: Int, amount: Float): Completable =
        driverAccountRepository.topUpOilCard(cardId, amount)
}
