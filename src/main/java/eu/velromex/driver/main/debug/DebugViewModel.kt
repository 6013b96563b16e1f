/*
 * Sends a feedback mail carrying the FCM token and driver email, and reports the outcome as a
 * DebugState on feedbackSubject. The email field is prefilled from the driver details when the
 * model is built. The send is held in compositeDisposable and shows a waiting dialog for its whole
 * run.
 */
package eu.velromex.driver.main.debug

import androidx.databinding.ObservableField
import eu.velromex.driver.BaseViewModel
import eu.velromex.library.di.VelroMexLibrary
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class DebugViewModel : BaseViewModel() {

    private val serviceInteractor = VelroMexLibrary.systemServicesInteractor
    private val accountInteractor = VelroMexLibrary.driverAccountInteractor

    /**
     * A PublishSubject delivers only to current subscribers, so a state emitted while nothing
     * observes is lost.
     */
    val feedbackSubject: PublishSubject<DebugState> = PublishSubject.create()

    val fcmToken: ObservableField<String> = ObservableField("")
    val email: ObservableField<String> = ObservableField("")

    init {
        email.set(accountInteractor.getDriverDetails().email)
    }

    fun onSendFeedbackClick() {
        sendFeedback()
    }

    private fun sendFeedback() {
        // doFinally sits after observeOn, so the dialog is hidden on the main thread after either
        // success or error. A null token or email is sent as an empty string.
        compositeDisposable.add(
            serviceInteractor.sendMail(
                "VelroMex Driver Android Feedback",
                fcmToken.get() ?: "",
                email.get() ?: ""
            )
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showWaitingDialog() }
            .doFinally { hideWaitingDialog() }
            .subscribe(
                {
                    feedbackSubject.onNext(DebugState.SUCCESS)
                },
                {
                    // The error is logged before ERROR is emitted, so the failure cause is kept.
                    Timber.e(it)
                    feedbackSubject.onNext(DebugState.ERROR)
                }
            )
        )
    }
}
