/*
 * ViewModel for a driver's phone-based sign-up and login flow. onClickNextPhoneFragment checks the
 * form and calls requestDriverSms. That call resets driverRegister, sends the phone number, stores
 * the vehicles, cities, documents, SMS code and status from the response, and starts a 60-second
 * countdown. The typed code is spread over four digit fields and checked by isSmsValid;
 * registerDriverInfo then submits driverRegister with company and referral data, while
 * driverLogin, forgotPass and resetPass serve existing accounts. Results go out through the
 * PublishSubjects and waitingVisible, form input lives in bindable Observable fields, and every Rx
 * subscription shares compositeDisposable, which is disposed with the timer in onCleared.
 */
package eu.velromex.driver.registration.models

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import eu.velromex.driver.DriverApplication
import eu.velromex.driver.R
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.network.exceptions.InvalidVersionException
import eu.velromex.library.network.exceptions.MissingLoginDetailsException
import eu.velromex.library.network.exceptions.PendingApprovalException
import eu.velromex.library.network.exceptions.RegistrationRejectedException
import eu.velromex.library.network.exceptions.RegistrationStartedException
import eu.velromex.library.network.exceptions.WrongPasswordException
import eu.velromex.library.repository.model.account.Dispatch
import eu.velromex.library.repository.model.account.DispatchType
import eu.velromex.library.repository.model.account.DocumentModel
import eu.velromex.library.repository.model.account.DocumentType
import eu.velromex.library.repository.model.account.DriverModel
import eu.velromex.library.repository.model.account.DriverRegisterRequest
import eu.velromex.library.repository.model.account.DriverServiceType
import eu.velromex.library.repository.model.account.DriverStatus
import eu.velromex.library.repository.model.account.LoginModel
import eu.velromex.library.repository.model.account.VehicleModel
import eu.velromex.library.storage.sharedprefs.SharedPrefsKey
import eu.velromex.library.system.logging.Logger
import eu.velromex.library.usecase.usecases.DriverAccountUseCase
import eu.velromex.library.usecase.usecases.SystemServicesUseCase
import eu.velromex.library.utils.toMD5
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.EnumMap
import java.util.concurrent.TimeUnit

class RegistrationViewModel : ViewModel() {

    /**
     * Template of zero and empty values; resetModel replaces driverRegister with a copy of it
     * rather than editing the current request.
     */
    private val emptyDriver = DriverRegisterRequest(0, "", "", "", "", "", "", VehicleModel("", "", 0, "", 0))

    private val accountInteractor: DriverAccountUseCase = VelroMexLibrary.driverAccountInteractor
    private val systemInteractor: SystemServicesUseCase = VelroMexLibrary.systemServicesInteractor

    private val compositeDisposable = CompositeDisposable()
    private var countDownTimer: CountDownTimer? = null
    /**
     * Read once at construction; when true, parseCode fills the received SMS code into the input
     * by itself.
     */
    private val engMode = DriverApplication.instance.readServerConfig().engineeringMode

    /**
     * Emits only when an SMS response carries a status, paired with that response's rejection
     * reason, which may be null.
     */
    val driverStatusSubject = PublishSubject.create<Pair<DriverStatus, String?>>()
    val driverRegistrationSubject = PublishSubject.create<Boolean>()
    val driverRegistrationErrorSubject = PublishSubject.create<Throwable>()

    private val _waitingVisible = MutableLiveData<Boolean>()
    val waitingVisible: LiveData<Boolean>
        get() = _waitingVisible

    val loginStatus = PublishSubject.create<Pair<LoginStatus, DriverModel?>>()
    val resetPassStatus: PublishSubject<Boolean> = PublishSubject.create()

    val validateCompanyData = PublishSubject.create<Boolean>()
    private var companyId: Int? = null

    var citiesMap: Map<String, ArrayList<Dispatch>> = HashMap()
    var citiesRideMap: Map<String, ArrayList<Dispatch>> = HashMap()
    var vehiclesMap: Map<String, Map<String, ArrayList<Int>>> = HashMap()
    var documents: MutableMap<DocumentType, DocumentModel> = EnumMap(DocumentType::class.java)
    var driverStatus: DriverStatus = DriverStatus.RegistrationStarted

    var personalInformationRestricted: Boolean = false
    var isReferralCampaignActive: Boolean = false

    var rejectedReason = ""

    var driverRegister = emptyDriver.copy()

    /**
     * Holds a string resource id, and empty_string stands for no error; the validation methods set
     * it and the UI shows it.
     */
    val errorMessage = ObservableInt(R.string.empty_string)

    val phoneNumber = ObservableField<String>("")
    val isPhoneValid = ObservableBoolean(false)

    val smsCode = ObservableField<String>("")
    val smsCode1 = ObservableField<String>("")
    val smsCode2 = ObservableField<String>("")
    val smsCode3 = ObservableField<String>("")
    val smsCode4 = ObservableField<String>("")
    /**
     * Starts at 60; startCountDownTimer lowers it once a second and sets 0 when the countdown
     * ends.
     */
    val secondsLeft = ObservableInt(60)

    var cui = ObservableField("")
    /**
     * Starts from the value stored in shared preferences; both are cleared after a successful
     * registration.
     */
    var referralCode: ObservableField<String> = ObservableField(SharedPrefsKey.storage.getString("referralCode") ?: "")
    var companyName = ObservableField("")

    val acceptTermsConds = ObservableBoolean(false)
    val acceptPrivacyPolicy = ObservableBoolean(false)

    init {
        // Splits smsCode from its end into the four digit fields, filling missing leading
        // positions with "0". For example, "1234" gives 1, 2, 3, 4; "56" gives 0, 0, 5, 6;
        // "123456" keeps only 3, 4, 5, 6. The code is captured when it changes, and the fields
        // fill on delays of 300 to 600 ms. Blank values are skipped, so the clear done by
        // resetSmsCode does not refill the digits.
        smsCode.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                smsCode.get()?.let { code ->
                    if (code.isNotBlank()) {
                        Handler(Looper.getMainLooper()).postDelayed({
                            if (code.length >= 4) smsCode1.set(code.substring(code.length - 4, code.length - 3)) else smsCode1.set("0")
                        }, 300)
                        Handler(Looper.getMainLooper()).postDelayed({
                            if (code.length >= 3) smsCode2.set(code.substring(code.length - 3, code.length - 2)) else smsCode2.set("0")
                        }, 300)
                        Handler(Looper.getMainLooper()).postDelayed({
                            if (code.length >= 2) smsCode3.set(code.substring(code.length - 2, code.length - 1)) else smsCode3.set("0")
                        }, 500)
                        Handler(Looper.getMainLooper()).postDelayed({
                            if (code.length >= 1) smsCode4.set(code.substring(code.length - 1, code.length)) else smsCode3.set("0")
                        }, 600)
                    }
                }
            }
        })
    }

    /**
     * Cancelling the timer stops further secondsLeft updates; disposing drops pending requests so
     * their callbacks do not run after the ViewModel is cleared.
     */
    override fun onCleared() {
        countDownTimer?.cancel()
        compositeDisposable.dispose()
        super.onCleared()
    }

    /**
     * The callback gets null when the documents load and the error otherwise.
     */
    fun onServiceTypeSelected(serviceType: DriverServiceType, callback: (Throwable?) -> Unit) = fetchDocumentsList(serviceType, callback)

    /**
     * Checks run in order, and the first failure sets its message and stops; the SMS is requested
     * only when the phone, terms and privacy checks all pass.
     */
    fun onClickNextPhoneFragment() {
        phoneNumber.get().let {
            if (it.isNullOrBlank() || !isPhoneValid.get()) {
                errorMessage.set(R.string.err_phone_format)
                return@let
            }
            if (!acceptTermsConds.get()) {
                errorMessage.set(R.string.err_agree_terms_and_conditions)
                return@let
            }
            if (!acceptPrivacyPolicy.get()) {
                errorMessage.set(R.string.err_agree_privacy_policy)
                return@let
            }
            errorMessage.set(R.string.empty_string)
            requestDriverSms()
        }
    }

    /**
     * Clears the form and service type, so every SMS request starts a fresh registration.
     * phoneNumber must be non-null because of the !! below; onClickNextPhoneFragment ensures this.
     * On success the countdown starts even if the response body is null.
     */
    fun requestDriverSms() {
        this.resetModel(preserveServiceType = false)
        driverRegister.phone = phoneNumber.get()
        compositeDisposable.add(accountInteractor.requestDriverSms(phoneNumber.get()!!, engMode)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { _waitingVisible.postValue(true) }
            .doFinally { _waitingVisible.postValue(false) }
            .subscribe({
                // Both consents are stored as accepted only after the server accepts the SMS
                // request.
                SharedPrefsKey.storage.putBoolean("terms_conds_default", true)
                SharedPrefsKey.storage.putBoolean("privacy_policy", true)
                it?.let { register ->
                    parseVehicles(register.vehicles ?: emptyMap())
                    parseCode(register.code ?: 0)
                    parseCities(register.cities ?: emptyMap())
                    parseCitiesRide(register.citiesRide ?: emptyMap())
                    parseDocuments(register.documents ?: emptyList())
                    register.reason?.let { rejectedReason = it }
                    driverRegister.serviceType = register.serviceType
                    driverRegister.firstName = register.firstName ?: ""
                    driverRegister.lastName = register.lastName ?: ""
                    driverRegister.email = register.email ?: ""
                    // When no status comes back, driverStatus keeps its earlier value, because
                    // resetModel does not reset it.
                    register.status?.let { status ->
                        driverRegister.password = ""
                        driverStatus = status
                        driverStatusSubject.onNext(Pair(status, register.reason))
                    }
                    personalInformationRestricted = register.personalInformationRestricted ?: false
                    isReferralCampaignActive = register.isReferralCampaignActive ?: false
                }
                startCountDownTimer()
            }, {
                Logger.e("[Registration status:] " + ("Registration error: ${it.javaClass}"))
                driverRegistrationErrorSubject.onNext(it)
            }))
    }

    /**
     * The service type and documents change only after a successful fetch; on error driverRegister
     * keeps its old type and document map.
     */
    private fun fetchDocumentsList(serviceType: DriverServiceType, callback: (Throwable?) -> Unit) {
        compositeDisposable.add(accountInteractor.fetchDocuments(serviceType)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { _waitingVisible.postValue(true) }
            .doFinally { _waitingVisible.postValue(false) }
            .subscribe({
                driverRegister.serviceType = serviceType
                parseDocuments(it ?: emptyList())
                callback(null)
            }, {
                Logger.e(it)
                callback(it)
            })
        )
    }

    /**
     * Copies the company id and CUI into the request, and sends the referral code only when
     * personal information is not restricted. The waiting indicator is hidden inside each result
     * branch instead of in doFinally.
     */
    fun registerDriverInfo() {
        driverRegister.companyId = companyId
        driverRegister.utr = cui.get()
        driverRegister.referralCode = if (!personalInformationRestricted) referralCode.get() else ""
        compositeDisposable.add(accountInteractor.driverRegister(driverRegister)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { _waitingVisible.postValue(true) }
            .subscribe({
                _waitingVisible.postValue(false)
                Logger.d("[Register status: ] $it")
                driverRegistrationSubject.onNext(true)
                referralCode.set("")
                SharedPrefsKey.storage.putString("referralCode", "")
            }, {
                _waitingVisible.postValue(false)
                Logger.d("[Registration status:] " + ("Registration error: ${it.javaClass}"))
                driverRegistrationSubject.onNext(false)
                driverRegistrationErrorSubject.onNext(it)
            }))
    }

    fun driverLogin() {
        // The password is hashed with toMD5 only when it is not blank; otherwise an empty string
        // is sent. Both consent flags are always sent as true.
        val login = LoginModel(driverRegister.phone, driverRegister.password?.takeIf { it.isNotBlank() }?.toMD5() ?: "", acceptTermsAndConditions = true, acceptPrivacyPolicy = true)
        compositeDisposable.add(accountInteractor.driverLogin(login)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { _waitingVisible.postValue(true) }
            .subscribe({ driver ->
                FirebaseCrashlytics.getInstance().setUserId(driver.phone ?: driver.email ?: "")
                _waitingVisible.postValue(false)
                loginStatus.onNext(Pair(LoginStatus.Success, driver))
            }, {
                _waitingVisible.postValue(false)
                // Five account exceptions map to WrongPass and InvalidVersionException maps to
                // InvalidVersion. Any other error emits no loginStatus, but every error still goes
                // to driverRegistrationErrorSubject.
                when (it) {
                    is WrongPasswordException -> loginStatus.onNext(Pair(LoginStatus.WrongPass, null))
                    is MissingLoginDetailsException -> loginStatus.onNext(Pair(LoginStatus.WrongPass, null))
                    is RegistrationStartedException -> loginStatus.onNext(Pair(LoginStatus.WrongPass, null))
                    is RegistrationRejectedException -> loginStatus.onNext(Pair(LoginStatus.WrongPass, null))
                    is PendingApprovalException -> loginStatus.onNext(Pair(LoginStatus.WrongPass, null))
                    is InvalidVersionException -> loginStatus.onNext(Pair(LoginStatus.InvalidVersion, null))
                }
                driverRegistrationErrorSubject.onNext(it)
            }))
    }

    /**
     * Clears the digits and password before asking for a new code. doOnSubscribe sits after
     * delaySubscription, so the indicator shows from the start of the one-second wait.
     */
    fun forgotPass() {
        resetSmsCode()
        driverRegister.password = ""
        compositeDisposable.add(accountInteractor.requestDriverSmsRetry(driverRegister.phone ?: "", engMode)
            .observeOn(AndroidSchedulers.mainThread())
            .delaySubscription(1, TimeUnit.SECONDS)
            .doOnSubscribe { _waitingVisible.postValue(true) }
            .doFinally { _waitingVisible.postValue(false) }
            .subscribe({
                it?.let {
                    it.code?.let { code ->
                        parseCode(code)
                    }
                    // ChangePass is emitted only for a non-null response, but the countdown
                    // restarts in either case; errors emit WrongPass.
                    loginStatus.onNext(Pair(LoginStatus.ChangePass, null))
                }
                startCountDownTimer()
            }, {
                Logger.d("[Registration status:] " + ("Registration error: ${it.javaClass}"))
                driverRegistrationErrorSubject.onNext(it)
                loginStatus.onNext(Pair(LoginStatus.WrongPass, null))
            }))
    }

    fun resetPass() {
        // Requires a non-null password in driverRegister. delay holds back only the success result
        // by two seconds; with this overload an error passes through without waiting.
        compositeDisposable.add(accountInteractor.driverUpdateChangePass(driverRegister.password!!.toMD5())
            .observeOn(AndroidSchedulers.mainThread())
            .delay(2000, TimeUnit.MILLISECONDS)
            .doOnSubscribe { _waitingVisible.postValue(true) }
            .doFinally { _waitingVisible.postValue(false) }
            .subscribe({
                resetPassStatus.onNext(true)
            }, {
                Logger.d("[Registration status:] " + ("Registration error: ${it.javaClass}"))
                resetPassStatus.onNext(false)
            }))
    }

    /**
     * Any empty digit field fails with the format message. The four digits are joined and parsed
     * as an Int, so leading zeros drop out: "0123" becomes 123 and matches a stored code of 123.
     */
    fun isSmsValid(): Boolean {
        if (smsCode1.get()?.length == 0 || smsCode2.get()?.length == 0 || smsCode3.get()?.length == 0 || smsCode4.get()?.length == 0) {
            errorMessage.set(R.string.err_code_format)
            return false
        }

        // Non-numeric input returns false without changing errorMessage or clearing the fields.
        val insertedCode = (smsCode1.get()+smsCode2.get()+smsCode3.get()+smsCode4.get()).toIntOrNull() ?: return false
        // A null stored code counts as a mismatch; a mismatch also clears every digit field.
        return if (driverRegister.smsCode?.equals(insertedCode) == true) {
            errorMessage.set(R.string.empty_string)
            true
        } else {
            errorMessage.set(R.string.err_code_format)
            resetSmsCode()
            false
        }
    }

    /**
     * Keeps only cities that have at least one Partner dispatch, and only their Partner
     * dispatches. It returns the count together with text laid out as "\nCity:\nName". For
     * example, {"X": [Partner a, other b]} gives 1 and "\nX:\na".
     */
    fun getPartnerDispatches(): Pair<Int, StringBuilder> {
        val filteredResults = citiesMap.filter { it.value.isNotEmpty() && it.value.any { dispatch -> dispatch.type == DispatchType.Partner } }
            .entries.associate { key -> Pair(key.key, key.value.filter { it.type == DispatchType.Partner }) }
        val counter = 0
        val stringBuilder = StringBuilder()
        var counterAux = counter
        filteredResults.forEach {
            stringBuilder.append("\n")
            stringBuilder.append(it.key)
            stringBuilder.append(":")
            it.value.forEach { dispatch ->
                stringBuilder.append("\n")
                stringBuilder.append(dispatch.name)
                counterAux++
            }
        }
        return Pair(counterAux, stringBuilder)
    }
    /**
     * Every "RO" is removed from both values before comparing, and from the value sent in the
     * request. An early return invokes neither callback. The Ride flag comes from the currently
     * selected service type.
     */
    fun fetchFleetCompany(cui: String, successCallback: (() -> Unit)?, errorCallback: (() -> Unit)?) {
        // Do nothing if inserted CUI is the same as the already fetched one
        if (this.cui.get()?.replace("RO", "") == cui.replace("RO", ""))
            return
        compositeDisposable.add(systemInteractor.getFleetCompany(cui.replace("RO", ""), driverRegister.serviceType == DriverServiceType.Ride)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { _waitingVisible.postValue(true) }
            .doFinally { _waitingVisible.postValue(false) }
            .subscribe({
                // A blank company name counts as not found and clears all company state, just as a
                // request error does.
                if (it.name.isBlank()) {
                    companyId = null
                    this.cui.set("")
                    companyName.set("")
                    errorCallback?.invoke()
                    return@subscribe
                }
                companyId = it.id
                // The CUI field takes the returned utr, so a later call with the same value
                // returns early.
                this.cui.set(it.utr)
                companyName.set(it.name)
                successCallback?.invoke()
            }, {
                Logger.e(it)
                companyId = null
                this.cui.set("")
                companyName.set("")
                errorCallback?.invoke()
            })
        )
    }

    fun resetCompanyInfo() {
        companyId = null
        companyName.set("")
        cui.set("")
    }

    /**
     * Also leaves driverStatus, the city, vehicle and document maps, and the company fields
     * unchanged.
     */
    fun resetModel(preserveServiceType: Boolean) {
        errorMessage.set(R.string.empty_string)
        resetSmsCode()
        driverRegister = emptyDriver.copy().apply {
            // driverRegister here still refers to the old request, because the assignment happens
            // only after apply returns, so its service type carries over.
            if (preserveServiceType) this@apply.serviceType = driverRegister.serviceType
        }
    }

    /**
     * The whole code is cleared first, so the split callback skips it; the digit fields then clear
     * from last to first within 120 ms.
     */
    private fun resetSmsCode() {
        smsCode.set("")
        Handler(Looper.getMainLooper()).postDelayed({
            smsCode4.set("")
        }, 25)
        Handler(Looper.getMainLooper()).postDelayed({
            smsCode3.set("")
        }, 50)
        Handler(Looper.getMainLooper()).postDelayed({
            smsCode2.set("")
        }, 75)
        Handler(Looper.getMainLooper()).postDelayed({
            smsCode1.set("")
        }, 120)
    }

    /**
     * Cancels any running timer so only one drives secondsLeft. Ticks use whole seconds,
     * truncated; for example, 59999 ms left shows 59.
     */
    private fun startCountDownTimer() {
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onFinish() {
                secondsLeft.set(0)
            }

            override fun onTick(millisUntilFinished: Long) {
                secondsLeft.set((millisUntilFinished / 1000).toInt())
            }
        }
        countDownTimer?.start()
    }

    /**
     * Wraps each list in an ArrayList to match the field's type, replacing the previous map
     * entirely.
     */
    private fun parseVehicles(vehicles: Map<String, Map<String, List<Int>>>) {
        vehiclesMap = vehicles.mapValues { city -> city.value.mapValues { ArrayList(it.value) } }
    }

    private fun parseCities(cities: Map<String, List<Dispatch>>) {
        citiesMap = cities.mapValues { ArrayList(it.value) }
    }

    private fun parseCitiesRide(cities: Map<String, List<Dispatch>>) {
        citiesRideMap = cities.mapValues { ArrayList(it.value) }
    }

    /**
     * Builds a new map on every call; if two documents share a type, the later one wins.
     */
    private fun parseDocuments(documents: List<DocumentModel>) {
        this.documents = EnumMap<DocumentType, DocumentModel>(DocumentType::class.java)
        documents.forEach { doc -> this.documents[doc.type] = doc }
    }

    /**
     * Stores the code for isSmsValid. In engineering mode, the code text is set one second later,
     * which fills the digit fields through the split callback.
     */
    private fun parseCode(code: Int) {
        driverRegister.smsCode = code
        if (engMode) Handler(Looper.getMainLooper()).postDelayed({ smsCode.set(code.toString()) }, 1000)
    }

}
