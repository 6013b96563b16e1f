/*
 * Holds the driver's account for data binding and turns profile-photo events into screen states.
 * On creation it copies the current driver details from the account use case into an observable
 * field. A picked image is uploaded through the same use case while the waiting dialog is shown.
 * Success, or a denied camera or gallery permission, is pushed to navigationSubject for the screen
 * to act on, and upload errors are only logged.
 */
package eu.velromex.driver.main.account

import android.net.Uri

import androidx.databinding.ObservableField

import eu.velromex.driver.BaseViewModel
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.repository.model.account.DriverModel
import eu.velromex.library.usecase.usecases.DriverAccountUseCase
import eu.velromex.library.widget.image.ImageSelectedCallback
import eu.velromex.library.widget.image.ImageSource

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

import timber.log.Timber

class AccountViewModel : BaseViewModel() {
    private val accountInteractor: DriverAccountUseCase = VelroMexLibrary.getDriverAccountInteractor()
    val driverAccount = ObservableField<DriverModel>()
    /**
     * A PublishSubject delivers only events emitted after subscription, so a state sent while
     * nothing is subscribed is lost.
     */
    val navigationSubject = PublishSubject.create<AccountState>()

    init {
        getAccountDetails()
    }

    private fun getAccountDetails() {
        driverAccount.set(accountInteractor.driverDetails)
    }

    fun onChangeCarClick() {

    }

    fun onChangeVehicleClick() {

    }

    val profilePhotoListener = object : ImageSelectedCallback {
        override fun onImageSelected(imageUri: Uri) {
            updateDriverAccount(imageUri)
        }

        override fun onPermissionDenied(source: ImageSource) {
            when (source) {
                ImageSource.CAMERA -> navigationSubject.onNext(AccountState.PERMISSION_DENIED_CAMERA)
                ImageSource.GALLERY -> navigationSubject.onNext(AccountState.PERMISSION_DENIED_GALLERY)
                else -> {
                }
            }
        }
    }

    private fun updateDriverAccount(imageUri: Uri) {
        // doFinally hides the dialog whether the upload succeeds, fails or is disposed.
        compositeDisposable.add(accountInteractor.driverUpdateProfilePicture(imageUri)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showWaitingDialog() }
                .doFinally { hideWaitingDialog() }
                .subscribe(
                        { navigationSubject.onNext(AccountState.PROFILE_UPDATED) },
                        { Timber.e(it) }
                ))
    }

    enum class AccountState {
        PROFILE_UPDATED,
        PERMISSION_DENIED_CAMERA,
        PERMISSION_DENIED_GALLERY
    }
}
