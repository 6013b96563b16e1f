/*
 * Holds a transfer registration request that the screen edits through an ObservableField, sends it
 * through the transfer use case and reports the outcome on two PublishSubjects. A successful send
 * replaces the request with a blank one. Both use cases are fetched lazily, on first use.
 */
package eu.velromex.driver.main.transfer.registration

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import eu.velromex.driver.BaseViewModel
import eu.velromex.driver.R
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.repository.model.account.VehicleModel
import eu.velromex.library.repository.model.transfer.driver.DriverTransfersRegisterRequest
import eu.velromex.library.usecase.usecases.DriverAccountUseCase
import eu.velromex.library.usecase.usecases.DriverTransferUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

class TransferRegistrationViewModel : BaseViewModel() {

    private val accountInteractor: DriverAccountUseCase by lazy { VelroMexLibrary.getDriverAccountInteractor() }

    private val transferInteractor: DriverTransferUseCase by lazy { VelroMexLibrary.getDriverTransferInteractor() }

    private val errorMessage = ObservableInt(R.string.empty_string)

    /**
     * A new blank request is built for the initial value and for each reset.
     */
    private val emptyRegisterRequest: DriverTransfersRegisterRequest
        get() = DriverTransfersRegisterRequest(
            0, false, false,
            0, "", "", "", "")

    /**
     * Emits true after a successful send and false after a failure; a PublishSubject delivers only
     * to observers already subscribed.
     */
    val transfersRegistrationSubject: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * On failure this fires right after the false on transfersRegistrationSubject.
     */
    val driverRegistrationErrorSubject: PublishSubject<Throwable> = PublishSubject.create()

    var registerRequest: ObservableField<DriverTransfersRegisterRequest> = ObservableField(emptyRegisterRequest)

    override fun onCleared() {
        // Disposing before super cancels a send still in flight.
        compositeDisposable.dispose()
        super.onCleared()
    }

    fun transfersRegister() {
        // Throws if registerRequest has been set to null.
        compositeDisposable.add(transferInteractor.transfersRegister(registerRequest.get()!!)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    showWaitingDialog()
                }
                .doFinally {
                    hideWaitingDialog()
                }.subscribe(
                        { driverStatus ->
                            resetModel()
                            // The model is reset before true is emitted, so observers reacting to
                            // success already see a blank request.
                            transfersRegistrationSubject.onNext(true)
                        },
                        { throwable ->
                            transfersRegistrationSubject.onNext(false)
                            driverRegistrationErrorSubject.onNext(throwable)
                        }))
    }

    private fun resetModel() {
        errorMessage.set(R.string.empty_string)
        registerRequest.set(emptyRegisterRequest)
    }
}

fun VehicleModel.getString(): String {
    // Make "X", model "Y", year 2020 gives "X Y 2020"; with year null or 0 it gives "X Y " with a
    // trailing space; a blank make or model gives an empty string.
    if (model.isNullOrBlank() || make.isNullOrBlank()) {
        return ""
    }
    // A missing or zero year is left out
    return "$make $model ${if (year == null || year == 0) "" else year}"
}
