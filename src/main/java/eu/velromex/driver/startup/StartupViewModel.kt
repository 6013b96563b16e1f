/*
 * Runs the app-update check and the driver login through library interactors and publishes each
 * outcome on a PublishSubject, observed on the Android main thread. Successful logins are split
 * into SUCCESS or MISSING_CONSENT by the consent flags in the result, and failures are mapped by
 * exception type to a LoginStatus. A PublishSubject delivers a value only to observers already
 * subscribed, so the UI must subscribe before calling checkAppUpdate or driverLogin. All
 * subscriptions sit in one CompositeDisposable that is disposed in onCleared.
 */
package eu.velromex.driver.startup

import android.app.Activity
import androidx.lifecycle.ViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import eu.velromex.driver.startup.LoginStatus.*
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.network.exceptions.InvalidVersionException
import eu.velromex.library.network.exceptions.MissingLoginDetailsException
import eu.velromex.library.network.exceptions.PendingApprovalException
import eu.velromex.library.repository.model.account.ConsentType
import eu.velromex.library.repository.model.account.DriverModel
import eu.velromex.library.repository.model.account.LoginModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class StartupViewModel : ViewModel() {

    private val compositeDisposable = CompositeDisposable()
    private val accountInteractor = VelroMexLibrary.driverAccountInteractor
    private val systemInteractor = VelroMexLibrary.systemServicesInteractor

    /**
     * Each emission carries the status, plus the driver model only with SUCCESS and a ConsentType
     * only with MISSING_CONSENT. Every other status sends nulls in both slots.
     */
    val loginResultSubject: PublishSubject<Triple<LoginStatus, DriverModel?, Any?>> = PublishSubject.create()
    val appUpdateResultSubject: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * Errors are logged and reported as false rather than ending the subject, so observers always
     * receive a Boolean.
     */
    fun checkAppUpdate(activity: Activity) {
        compositeDisposable.add(
            systemInteractor.checkAppUpdate(activity)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ appUpdateResultSubject.onNext(it) }, {
                    Timber.e(it)
                    appUpdateResultSubject.onNext(false)
                })
        )
    }

    /**
     * With no argument, consentsAccepted is null. The same value goes to both the terms and the
     * privacy flags of the request.
     */
    fun driverLogin(consentsAccepted: Boolean? = null) {
        compositeDisposable.add(
            accountInteractor.driverLogin(
                LoginModel(
                    "",
                    "",
                    termsNewV = consentsAccepted,
                    privacyPolicyNewV = consentsAccepted
                )
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ loginResult ->
                    FirebaseCrashlytics.getInstance().setUserId(loginResult.phone ?: loginResult.email ?: "")
                    // Crashlytics gets the phone, else the email, else an empty id. A true flag in
                    // the result marks a consent still to be accepted: both true gives TC_AND_PP,
                    // only termsCondsNewV gives TC, and only privacyPolicyNewV gives PP. Null or
                    // false on both means nothing is missing.
                    val consentType = when {
                        loginResult.termsCondsNewV == true && loginResult.privacyPolicyNewV == true -> ConsentType.TC_AND_PP
                        loginResult.termsCondsNewV == true -> ConsentType.TC
                        loginResult.privacyPolicyNewV == true -> ConsentType.PP
                        else -> null
                    }
                    // A missing consent is reported in place of SUCCESS and without the driver
                    // model.
                    if (consentType != null) {
                        loginResultSubject.onNext(Triple(MISSING_CONSENT, null, consentType))
                    } else {
                        loginResultSubject.onNext(Triple(SUCCESS, loginResult, null))
                    }
                }, {
                    // Known library exceptions map to their own status, and any other error
                    // becomes OTHER.
                    when (it) {
                        is MissingLoginDetailsException -> loginResultSubject.onNext(
                            Triple(
                                MISSING_LOGIN_DETAILS,
                                null,
                                null
                            )
                        )
                        is PendingApprovalException -> loginResultSubject.onNext(
                            Triple(
                                PENDING_APPROVAL,
                                null,
                                null
                            )
                        )
                        is InvalidVersionException -> loginResultSubject.onNext(
                            Triple(
                                INVALID_VERSION,
                                null,
                                null
                            )
                        )
                        else -> loginResultSubject.onNext(Triple(OTHER, null, null))
                    }
                    // Logged after the status is emitted, for every error type.
                    Timber.e(it)
                })
        )
    }

    /**
     * Disposing cancels any pending update check or login, so nothing is emitted after the
     * ViewModel is cleared.
     */
    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }
}
