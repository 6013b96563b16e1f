/*
 * Checks the feedback text bound from the layout and sends it through the driver account use case.
 * onSendFeedbackClick only calls sendFeedback when the text is non-blank, toggling
 * errorVisibility. sendFeedback then reports SUCCESS or ERROR on feedbackSubject.
 */
package eu.velromex.driver.main.feedback

import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import eu.velromex.driver.BaseViewModel
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.system.logging.Logger
import eu.velromex.library.usecase.usecases.DriverAccountUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

class FeedbackViewModel : BaseViewModel() {

    private val accountInteractor: DriverAccountUseCase = VelroMexLibrary.driverAccountInteractor
    val feedbackSubject: PublishSubject<FeedbackState> = PublishSubject.create()

    val feedbackMessage: ObservableField<String> = ObservableField("")
    val errorVisibility: ObservableInt = ObservableInt(View.GONE)

    fun onSendFeedbackClick() {
        // Whitespace-only text such as "   " counts as blank, so it shows the error and sends
        // nothing.
        if (!feedbackMessage.get().isNullOrBlank()) {
            errorVisibility.set(View.GONE)
            sendFeedback()
        } else {
            errorVisibility.set(View.VISIBLE)
        }
    }

    /**
     * The waiting dialog shows on subscribe and doFinally hides it after success, failure or
     * disposal.
     */
    private fun sendFeedback() {
        compositeDisposable.add(
            accountInteractor.sendAppFeedback(feedbackMessage.get().orEmpty())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showWaitingDialog() }
                .doFinally { hideWaitingDialog() }
                .subscribe({
                    feedbackSubject.onNext(FeedbackState.SUCCESS)
                }, {
                    Logger.e(it)
                    // The error is logged and also published, so the fragment can show its failure
                    // dialog.
                    feedbackSubject.onNext(FeedbackState.ERROR)
                })
        )
    }

}
