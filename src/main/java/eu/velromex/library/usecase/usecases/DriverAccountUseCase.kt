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

import io.reactivex.Completable
import io.reactivex.Single

/**
 * The driver's account: login, registration, profile, documents, company and payouts, history
 * lists, campaigns, subscriptions and the fuel card. Paged lists take a start and an end index
 * (not a count): (20, 30) asks for items 20 to 30.
 */
interface DriverAccountUseCase {

    /**
     * An empty LoginModel logs in with the credentials stored at the last login or registration;
     * with none stored the Single fails with MissingLoginDetailsException.
     */
    fun driverLogin(loginModel: LoginModel): Single<DriverModel>

    /**
     * Logs in again with the stored credentials when the app's instance was lost (the process was
     * restarted); orderToResume of the answer tells an order still in progress.
     */
    fun driverLoggedInForMissingInstance(): Single<DriverModel>

    fun driverLogout(reason: UserOfflineReason): Completable

    fun userOffline(reason: UserOfflineReason): Completable

    /**
     * The driver stored at the last login. Read synchronously, never null: a driver not logged in
     * gives an empty DriverModel.
     */
    fun getDriverDetails(): DriverModel

    /**
     * Same as getDriverDetails(), read as a property (its JVM getter is named apart so that both
     * forms exist).
     */
    @Suppress("INAPPLICABLE_JVM_NAME")
    val driverDetails: DriverModel
        @JvmName("driverDetailsProperty") get() = getDriverDetails()

    fun requestDriverSms(phone: String, eng: Boolean): Single<DriverSmsResponse>

    fun requestDriverSmsRetry(phone: String, eng: Boolean): Single<DriverSmsResponse>

    fun driverRegister(driverRegisterRequest: DriverRegisterRequest): Single<DriverStatus>

    /**
     * password is already hashed by the caller.
     */
    fun driverUpdateChangePass(password: String): Completable

    fun driverUpdateProfilePicture(imageUri: Uri): Completable

    /**
     * Null serviceType lists the documents of the account's own service type.
     */
    fun fetchDocuments(serviceType: DriverServiceType?): Single<List<DocumentModel>>

    /**
     * Uploads a document of a registered driver. documentType is the DocumentType's name.
     */
    fun uploadDocumentForDriverRegistered(documentType: String, uri: Uri): Completable

    /**
     * Uploads a document during registration and gives the URL it was stored at.
     */
    fun uploadDocumentForDriverRegistration(documentType: String, uri: Uri): Single<String>

    /**
     * Uploads a document of the transfer registration and gives the URL it was stored at.
     */
    fun uploadDocumentForTransferRegistration(documentType: String, uri: Uri): Single<String>

    /**
     * Whether the driver was hired (busy) when the app last stored its state.
     */
    fun driverLastStateHired(): Boolean

    fun setLastHiredState(hired: Boolean)

    fun clearLastHiredState()

    fun sendDriverHireState(driverHireState: DriverHireState, ignoreRefuseCount: Boolean): Completable

    fun flexiSessionStart(): Completable

    /** Sends the push token the messaging service received (Firebase or HMS). */
    fun updatePushToken(token: String): Completable

    fun fetchCallInfo(requestId: Long): Single<CallInfoModel>

    fun fetchActiveCampaigns(): Single<ActiveCampaigns>

    fun sendAppFeedback(message: String): Completable

    fun fetchPaymentMethods(): Single<PaymentMethods>

    fun clearWithdrawMethod(): Completable

    /**
     * Saves the driver's company. Null bankName and iban leave the bank account unchanged.
     */
    fun companyUpdate(
        name: String?,
        utr: String?,
        crn: String?,
        phone: String?,
        email: String?,
        bankName: String?,
        iban: String?,
        vatEnabled: Boolean,
        address: CompanyAddress?
    ): Completable

    fun requestManualPayout(): Completable

    /**
     * startTime and endTime in milliseconds.
     */
    fun fetchBalanceTotalizer(startTime: Long, endTime: Long): Single<BalanceTotalizer>

    fun fetchBalanceTransactions(
        startIndex: Int,
        endIndex: Int,
        filters: Map<FilterOption, Set<FilterItem>>
    ): Single<List<BalanceTransaction>>

    fun fetchOrdersHistory(
        startIndex: Int,
        endIndex: Int,
        filters: Map<FilterOption, Set<FilterItem>>
    ): Single<List<OrderHistoryItem>>

    fun fetchOrdersHistoryItem(requestId: Long): Single<OrderHistoryItem>

    /**
     * The points the order's route went through (latitude and longitude set), pickup and
     * destination excluded.
     */
    fun fetchOrderWayPoints(requestId: Long): Single<List<Location>>

    fun fetchNotificationsHistory(startIndex: Int, endIndex: Int): Single<List<NotificationHistoryItem>>

    fun fetchBlockedClients(): Single<List<OrderClient>>

    fun blockClient(clientId: Int, requestId: Int): Completable

    fun unblockClient(clientId: Int): Completable

    fun fetchSubscriptions(driverType: OrderDriverType): Single<Subscriptions>

    fun resumeSubscription(subscription: Subscription, paymentType: PaymentType): Completable

    fun fetchOilCards(): Single<List<OilCard>>

    /**
     * cardIssuers are the issuers the driver picked; the cards are billed to company.
     */
    fun enrollForOilCard(cardIssuers: List<String>, company: Company): Completable

    fun topUpOilCard(cardId: Int, amount: Float): Completable
}
