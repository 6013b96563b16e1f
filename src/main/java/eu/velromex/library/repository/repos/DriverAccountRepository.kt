/*
 * Keeps the driver's account on the server and on the device. Login and registration write the
 * phone, password and returned driver to a JSON record in the "gocabprefs" file, and logout clears
 * it. Later logins with no phone, hasLoginDetails and getDriverDetails read that record back, and
 * DriverOrderRepository checks it before it streams events. The login answer can also carry order
 * settings, which are written under DriverOrderRepository's keys in the shared storage. Every
 * other call is one request whose answer is parsed into the return type. Uploads encode the Uri
 * content first, when the call is subscribed to.
 */
package eu.velromex.library.repository.repos

import android.content.Context
import android.location.Location
import android.net.Uri

import com.google.gson.JsonElement

import eu.velromex.library.di.VelroMexConfig
import eu.velromex.library.network.NetworkClient
import eu.velromex.library.network.exceptions.MissingLoginDetailsException
import eu.velromex.library.repository.model.account.ActiveCampaigns
import eu.velromex.library.repository.model.account.CallInfoModel
import eu.velromex.library.repository.model.account.DocumentModel
import eu.velromex.library.repository.model.account.DriverModel
import eu.velromex.library.repository.model.account.DriverRegisterRequest
import eu.velromex.library.repository.model.account.DriverServiceCategory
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
import eu.velromex.library.storage.sharedprefs.SharedPrefsKey
import eu.velromex.library.storage.sharedprefs.SharedPrefsStorage

import io.reactivex.Completable
import io.reactivex.Single

/**
 * The driver's account on the server. Each call sends the request of the same name with its
 * arguments; login and registration keep the credentials (and the driver) under
 * SharedPrefsKey.DriverAccount in "gocabprefs", for the logins made with an empty LoginModel.
 */
class DriverAccountRepository(
    private val client: NetworkClient,
    private val storage: SharedPrefsStorage,
    private val config: VelroMexConfig,
    private val context: Context
) {

    /**
     * What is kept of the account: the credentials of the last login or registration and the
     * driver the last login gave.
     */
    internal class StoredAccount(
        val phone: String? = null,
        val password: String? = null,
        val driver: DriverModel? = null
    )

    /** The account's own file, which the server settings screen clears for a new server. */
    private val accountStorage = SharedPrefsStorage(context.getSharedPreferences("gocabprefs", Context.MODE_PRIVATE))

    /**
     * Never returns null: a missing key or JSON that fails to parse gives an empty StoredAccount.
     * For example, a corrupt record reads as all-null fields, so hasLoginDetails is false and any
     * login made with an empty LoginModel fails.
     */
    private fun readAccount(): StoredAccount =
        accountStorage.getString(SharedPrefsKey.DriverAccount)
            ?.let { runCatching { client.gson.fromJson(it, StoredAccount::class.java) }.getOrNull() }
            ?: StoredAccount()

    /**
     * Overwrites the whole record, so a caller that changes one field must copy the others from
     * readAccount first, as driverRegister and driverUpdateChangePass do.
     */
    private fun saveAccount(account: StoredAccount) {
        accountStorage.putString(SharedPrefsKey.DriverAccount, client.gson.toJson(account))
    }

    /**
     * Whether credentials are stored, so that a login with an empty LoginModel can be made.
     */
    fun hasLoginDetails(): Boolean = readAccount().let { !it.phone.isNullOrEmpty() && it.password != null }

    /**
     * Deferred, so the stored record is read when the Single is subscribed to, not when it is
     * built. The phone alone decides the source of both values. With LoginModel(phone = "",
     * password = "x"), the stored phone and the stored password are used, and "x" is ignored.
     */
    fun driverLogin(loginModel: LoginModel): Single<DriverModel> = Single.defer {
        val stored = readAccount()
        val phone = if (loginModel.phone.isNullOrEmpty()) stored.phone else loginModel.phone
        val password = if (loginModel.phone.isNullOrEmpty()) stored.password else loginModel.password
        // Same test as hasLoginDetails: an empty password still passes and only null stops the
        // login.
        if (phone.isNullOrEmpty() || password == null) {
            Single.error(MissingLoginDetailsException())
        } else {
            // A non-null acceptTermsAndConditions or acceptPrivacyPolicy is sent as it is. When
            // one is null, termsNewV or privacyPolicyNewV is sent in its place.
            login(
                "driverLogin", phone, password,
                loginModel.acceptTermsAndConditions ?: loginModel.termsNewV,
                loginModel.acceptPrivacyPolicy ?: loginModel.privacyPolicyNewV
            )
        }
    }

    /**
     * Logs in again with only the stored credentials and sends null for both consent flags. It
     * does not look at a LoginModel at all.
     */
    fun driverLoggedInForMissingInstance(): Single<DriverModel> = Single.defer {
        val stored = readAccount()
        if (stored.phone.isNullOrEmpty() || stored.password == null) {
            Single.error(MissingLoginDetailsException())
        } else {
            login("driverLoggedInForMissingInstance", stored.phone, stored.password, null, null)
        }
    }

    /**
     * Shared by both login calls. Nothing is stored unless the request succeeds. On success, the
     * credentials and driver are saved before the driver is emitted, so getDriverDetails already
     * returns the new driver to any subscriber. A JSON null answer parses to null and is replaced
     * by a default DriverModel.
     */
    private fun login(
        method: String,
        phone: String,
        password: String,
        termsCondsAccepted: Boolean?,
        privacyPolicyAccepted: Boolean?
    ): Single<DriverModel> = client.call(
        method, client.params(
            "phone" to phone,
            "password" to password,
            "versionCode" to config.versionCode,
            "termsCondsAccepted" to termsCondsAccepted,
            "privacyPolicyAccepted" to privacyPolicyAccepted
        )
    ).map { result ->
        val driver = client.gson.fromJson(result, DriverModel::class.java) ?: DriverModel()
        saveAccount(StoredAccount(phone, password, driver))
        // Runs after the account is saved. If reading the categories throws here, the login's
        // Single fails even though the new credentials are already stored.
        saveOrderSettings(result)
        driver
    }

    /**
     * The login's answer may carry the order settings next to the driver: serviceCategories and
     * upcomingOrdersEnabled, kept for DriverOrderRepository.
     */
    private fun saveOrderSettings(result: JsonElement) {
        // An answer that is an array or a primitive carries no settings. The values stored before
        // are then kept.
        if (!result.isJsonObject) return
        val json = result.asJsonObject
        // Each setting is written only when its key is present and of the expected JSON kind. A
        // missing key leaves the earlier value in place. The categories are parsed and written
        // again with the same gson, so getServiceCategories in DriverOrderRepository can read them
        // back.
        json.get("serviceCategories")?.takeIf { it.isJsonArray }?.let {
            val categories: List<DriverServiceCategory> = client.gson.fromJson(it, typeOf<List<DriverServiceCategory>>())
            storage.putString(DriverOrderRepository.KEY_SERVICE_CATEGORIES, client.gson.toJson(categories))
        }
        json.get("upcomingOrdersEnabled")?.takeIf { it.isJsonPrimitive }?.let {
            storage.putBoolean(DriverOrderRepository.KEY_UPCOMING_ORDERS_ENABLED, it.asBoolean)
        }
    }

    /**
     * Forgets the credentials and the driver once the server took the logout, and the session.
     */
    fun driverLogout(reason: UserOfflineReason): Completable =
        client.complete("driverLogout", client.params("reason" to reason))
            .doOnComplete {
                // Runs only after the server completes the logout. If the request fails, the
                // credentials stay. Once cleared, hasLoginDetails is false and the event streams
                // of DriverOrderRepository fail with MissingLoginDetailsException.
                saveAccount(StoredAccount())
                client.session = null
            }

    /**
     * Unlike driverLogout, this leaves the stored account and the session as they are.
     */
    fun userOffline(reason: UserOfflineReason): Completable =
        client.complete("userOffline", client.params("reason" to reason))

    /**
     * The driver saved by the last login. Registration carries over the driver already stored. A
     * default DriverModel is returned when none was stored or after a logout.
     */
    fun getDriverDetails(): DriverModel = readAccount().driver ?: DriverModel()

    /**
     * requestDriverSms and requestDriverSmsRetry send the same parameters and differ only in the
     * request name.
     */
    fun requestDriverSms(phone: String, eng: Boolean): Single<DriverSmsResponse> =
        client.call("requestDriverSms", client.params("phone" to phone, "eng" to eng), DriverSmsResponse::class.java)

    fun requestDriverSmsRetry(phone: String, eng: Boolean): Single<DriverSmsResponse> =
        client.call("requestDriverSmsRetry", client.params("phone" to phone, "eng" to eng), DriverSmsResponse::class.java)

    /**
     * Keeps the registered phone and password as the credentials of the next logins.
     */
    fun driverRegister(driverRegisterRequest: DriverRegisterRequest): Single<DriverStatus> =
        client.call<DriverStatus>(
            "driverRegister",
            client.params("driverRegisterRequest" to driverRegisterRequest),
            DriverStatus::class.java
        ).doOnSuccess {
            // Registration returns only a DriverStatus, so the driver from an earlier login is
            // kept. It is read when the request succeeds, not when the call is built.
            saveAccount(StoredAccount(driverRegisterRequest.phone, driverRegisterRequest.password, readAccount().driver))
        }

    /**
     * The new password becomes the stored one once the server took it.
     */
    fun driverUpdateChangePass(password: String): Completable =
        client.complete("driverUpdateChangePass", client.params("password" to password))
            .doOnComplete {
                // Reads the record at completion time, so the phone and driver copied over are the
                // current ones.
                val stored = readAccount()
                saveAccount(StoredAccount(stored.phone, password, stored.driver))
            }

    /**
     * The image is encoded inside fromCallable, so the work runs on subscription. A Uri that
     * cannot be read becomes an error of the Completable instead of an exception thrown by this
     * method.
     */
    fun driverUpdateProfilePicture(imageUri: Uri): Completable = Single.fromCallable { encodeContent(context, imageUri) }
        .flatMapCompletable { client.complete("driverUpdateProfilePicture", client.params("imageUri" to it)) }

    fun fetchDocuments(serviceType: DriverServiceType?): Single<List<DocumentModel>> =
        client.call("fetchDocuments", client.params("serviceType" to serviceType), typeOf<List<DocumentModel>>())

    /**
     * Uses the same deferred encoding as the profile picture. The registered variant only
     * completes, while the two registration variants return the String the server answers with.
     */
    fun uploadDocumentForDriverRegistered(documentType: String, uri: Uri): Completable =
        Single.fromCallable { encodeContent(context, uri) }.flatMapCompletable {
            client.complete("uploadDocumentForDriverRegistered", client.params("documentType" to documentType, "uri" to it))
        }

    fun uploadDocumentForDriverRegistration(documentType: String, uri: Uri): Single<String> =
        Single.fromCallable { encodeContent(context, uri) }.flatMap {
            client.call<String>(
                "uploadDocumentForDriverRegistration",
                client.params("documentType" to documentType, "uri" to it),
                String::class.java
            )
        }

    fun uploadDocumentForTransferRegistration(documentType: String, uri: Uri): Single<String> =
        Single.fromCallable { encodeContent(context, uri) }.flatMap {
            client.call<String>(
                "uploadDocumentForTransferRegistration",
                client.params("documentType" to documentType, "uri" to it),
                String::class.java
            )
        }

    /**
     * False when the flag was never written. It is kept in the shared storage, not in the account
     * file, so driverLogout does not reset it.
     */
    fun driverLastStateHired(): Boolean = storage.getBoolean(SharedPrefsKey.DriverLastHiredState) ?: false

    fun setLastHiredState(hired: Boolean) {
        storage.putBoolean(SharedPrefsKey.DriverLastHiredState, hired)
    }

    /**
     * Has the same effect as setLastHiredState(false).
     */
    fun clearLastHiredState() {
        storage.putBoolean(SharedPrefsKey.DriverLastHiredState, false)
    }

    /**
     * ignoreRefuseCount is sent next to the state unchanged. The server decides what it does with
     * it.
     */
    fun sendDriverHireState(driverHireState: DriverHireState, ignoreRefuseCount: Boolean): Completable =
        client.complete(
            "sendDriverHireState",
            client.params("driverHireState" to driverHireState, "ignoreRefuseCount" to ignoreRefuseCount)
        )

    fun flexiSessionStart(): Completable = client.complete("flexiSessionStart", client.params())

    fun updatePushToken(token: String): Completable = client.complete("updatePushToken", client.params("token" to token))

    fun fetchCallInfo(requestId: Long): Single<CallInfoModel> =
        client.call("fetchCallInfo", client.params("requestId" to requestId), CallInfoModel::class.java)

    fun fetchActiveCampaigns(): Single<ActiveCampaigns> =
        client.call("fetchActiveCampaigns", client.params(), ActiveCampaigns::class.java)

    fun sendAppFeedback(message: String): Completable =
        client.complete("sendAppFeedback", client.params("message" to message))

    fun fetchPaymentMethods(): Single<PaymentMethods> =
        client.call("fetchPaymentMethods", client.params(), PaymentMethods::class.java)

    fun clearWithdrawMethod(): Completable = client.complete("clearWithdrawMethod", client.params())

    /**
     * Each nullable field is sent as given, null included. Only vatEnabled always has a value.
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
    ): Completable = client.complete(
        "companyUpdate", client.params(
            "name" to name,
            "utr" to utr,
            "crn" to crn,
            "phone" to phone,
            "email" to email,
            "bankName" to bankName,
            "iban" to iban,
            "vatEnabled" to vatEnabled,
            "address" to address
        )
    )

    fun requestManualPayout(): Completable = client.complete("requestManualPayout", client.params())

    fun fetchBalanceTotalizer(startTime: Long, endTime: Long): Single<BalanceTotalizer> =
        client.call(
            "fetchBalanceTotalizer",
            client.params("startTime" to startTime, "endTime" to endTime),
            BalanceTotalizer::class.java
        )

    /**
     * startIndex and endIndex pick the window of results. The filter map is turned into its
     * request form by client.filtersJson before it is sent.
     */
    fun fetchBalanceTransactions(
        startIndex: Int,
        endIndex: Int,
        filters: Map<FilterOption, Set<FilterItem>>
    ): Single<List<BalanceTransaction>> = client.call(
        "fetchBalanceTransactions",
        client.params("startIndex" to startIndex, "endIndex" to endIndex, "filters" to client.filtersJson(filters)),
        typeOf<List<BalanceTransaction>>()
    )

    /**
     * Same paging and filter form as fetchBalanceTransactions, but for orders.
     */
    fun fetchOrdersHistory(
        startIndex: Int,
        endIndex: Int,
        filters: Map<FilterOption, Set<FilterItem>>
    ): Single<List<OrderHistoryItem>> = client.call(
        "fetchOrdersHistory",
        client.params("startIndex" to startIndex, "endIndex" to endIndex, "filters" to client.filtersJson(filters)),
        typeOf<List<OrderHistoryItem>>()
    )

    fun fetchOrdersHistoryItem(requestId: Long): Single<OrderHistoryItem> =
        client.call("fetchOrdersHistoryItem", client.params("requestId" to requestId), OrderHistoryItem::class.java)

    fun fetchOrderWayPoints(requestId: Long): Single<List<Location>> =
        client.call("fetchOrderWayPoints", client.params("requestId" to requestId), typeOf<List<Location>>())

    fun fetchNotificationsHistory(startIndex: Int, endIndex: Int): Single<List<NotificationHistoryItem>> =
        client.call(
            "fetchNotificationsHistory",
            client.params("startIndex" to startIndex, "endIndex" to endIndex),
            typeOf<List<NotificationHistoryItem>>()
        )

    fun fetchBlockedClients(): Single<List<OrderClient>> =
        client.call("fetchBlockedClients", client.params(), typeOf<List<OrderClient>>())

    /**
     * The ids are Int here, while most request ids in this class are Long, so callers holding Long
     * ids must convert them.
     */
    fun blockClient(clientId: Int, requestId: Int): Completable =
        client.complete("blockClient", client.params("clientId" to clientId, "requestId" to requestId))

    fun unblockClient(clientId: Int): Completable =
        client.complete("unblockClient", client.params("clientId" to clientId))

    /**
     * The answer holds both the subscriptions that can be bought and those bought before. See
     * Subscriptions.
     */
    fun fetchSubscriptions(driverType: OrderDriverType): Single<Subscriptions> =
        client.call("fetchSubscriptions", client.params("driverType" to driverType), Subscriptions::class.java)

    fun resumeSubscription(subscription: Subscription, paymentType: PaymentType): Completable =
        client.complete(
            "resumeSubscription",
            client.params("subscription" to subscription, "paymentType" to paymentType)
        )

    fun fetchOilCards(): Single<List<OilCard>> =
        client.call("fetchOilCards", client.params(), typeOf<List<OilCard>>())

    /**
     * The issuers and the company go in a single request, so a single enrollment covers every
     * issuer in the list.
     */
    fun enrollForOilCard(cardIssuers: List<String>, company: Company): Completable =
        client.complete("enrollForOilCard", client.params("cardIssuers" to cardIssuers, "company" to company))

    fun topUpOilCard(cardId: Int, amount: Float): Completable =
        client.complete("topUpOilCard", client.params("cardId" to cardId, "amount" to amount))
}
