/*
 * Holds a driver's company details as data-binding observables, fills them from a tax-id lookup or
 * a given Company, and sends them to the account use case to be saved. fetchCompanyInfo queries
 * the system use case on an IO thread and, back on the main thread, either passes the result to
 * setCompany or clears the fields. saveCompany submits the fields and reports the outcome through
 * saveStatusLiveData. Both requests show a waiting dialog while they run and add their
 * subscription to compositeDisposable. readOnly is set by setCompany and makes saveCompany report
 * success without sending anything.
 */
package eu.velromex.driver.main.settlements.company

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import eu.velromex.driver.BaseViewModel
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.repository.model.payment.Company
import eu.velromex.library.repository.model.payment.CompanyAddress
import eu.velromex.library.usecase.usecases.DriverAccountUseCase
import eu.velromex.library.usecase.usecases.SystemServicesUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class AddCompanyViewModel : BaseViewModel() {
    private val accountInteractor: DriverAccountUseCase = VelroMexLibrary.driverAccountInteractor
    private val systemInteractor: SystemServicesUseCase = VelroMexLibrary.systemServicesInteractor
    val validateData = PublishSubject.create<Boolean>()
    /**
     * The same address object is used as the initial address and is restored when a lookup fails.
     */
    private val emptyAddress = CompanyAddress("", "", 0, "", "")
    var companyName = ObservableField("")
    var cui = ObservableField("")
    var reg = ObservableField("")
    var phone = ObservableField("")
    var email = ObservableField("")
    var postalCode = ObservableField("")
    var vatEnabled = ObservableBoolean(false)
    var address = ObservableField(emptyAddress)
    val readOnly = ObservableBoolean(false)

    private val saveStatusLiveData = MutableLiveData<Boolean>()

    fun saveStatusLiveData(): LiveData<Boolean> = saveStatusLiveData

    fun fetchCompanyInfo(cui: String, callback: ((Throwable?) -> Unit)?) {
        // Tax ids are compared and looked up without the "RO" prefix
        if (this.cui.get()?.replace("RO", "") == cui.replace("RO", ""))
            return
        compositeDisposable.add(
            systemInteractor.getCompanyInfo(cui.replace("RO", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showWaitingDialog() }
                .doFinally { hideWaitingDialog() }
                .subscribe({
                    // setCompany is called with firstTime left false, so a looked-up company
                    // leaves the form editable.
                    setCompany(it)
                    // A result without a name still fills the other fields but clears the tax id,
                    // so the same id is not skipped by the equality check on the next lookup.
                    if (it.name.isNullOrBlank()) {
                        this.cui.set("")
                    }
                    callback?.invoke(null)
                }, {
                    // On error the looked-up fields are reset, while phone and email keep their
                    // current values.
                    Timber.e(it)
                    companyName.set("")
                    this.cui.set("")
                    reg.set("")
                    postalCode.set("")
                    vatEnabled.set(false)
                    address.set(emptyAddress)
                    callback?.invoke(it)
                })
        )
    }

    /**
     * A null company changes nothing and is only logged. firstTime alone sets readOnly, so only a
     * call with firstTime true locks the form.
     */
    fun setCompany(company: Company?, firstTime: Boolean = false) {
        company?.let {
            companyName.set(it.name ?: "")
            cui.set(it.utr ?: "")
            reg.set(it.crn ?: "")
            address.set(it.address)
            vatEnabled.set(it.vatEnabled ?: false)
            // A blank company phone or email falls back to the driver's own only when none is set
            // yet.
            if (!it.phone.isNullOrBlank()) {
                phone.set(it.phone)
            } else if (phone.get().isNullOrBlank()) {
                phone.set(accountInteractor.driverDetails.phone)
            }
            if (!it.email.isNullOrBlank()) {
                email.set(it.email)
            } else if (email.get().isNullOrBlank()) {
                email.set(accountInteractor.driverDetails.email)
            }
            readOnly.set(firstTime)
        }
        Timber.d("[Company set:] ${company?.name}")
    }

    fun saveCompany() {
        // A locked form counts as already saved, so success is posted at once and no request is
        // made.
        if (readOnly.get()) {
            saveStatusLiveData.postValue(true)
            return
        }
        // Success posts true. Errors are logged and post false.
        compositeDisposable.add(
            accountInteractor.companyUpdate(
                companyName.get(),
                cui.get(),
                reg.get(),
                phone.get(),
                email.get(),
                null,
                null,
                vatEnabled.get(),
                address.get()
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showWaitingDialog() }
                .doFinally { hideWaitingDialog() }
                .subscribe({
                    saveStatusLiveData.postValue(true)
                }, {
                    Timber.e(it)
                    saveStatusLiveData.postValue(false)
                })
        )
    }
}
