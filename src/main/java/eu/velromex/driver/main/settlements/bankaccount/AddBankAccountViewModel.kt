/*
 * Holds the driver's company and bank-account form as observable fields for data binding, and
 * saves it through the driver account use case. Creating the view model loads the bank list into
 * banks. setCompany either copies a company's details into the fields or, the first time, starts a
 * company lookup by tax id whose result goes back through setCompany. saveCompany sends the
 * current field values and reports the outcome on saveStatusLiveData, while getCompany builds a
 * Company from the same fields without saving. Every request is added to compositeDisposable and
 * shows a waiting dialog until it ends.
 */
package eu.velromex.driver.main.settlements.bankaccount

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

import timber.log.Timber

class AddBankAccountViewModel : BaseViewModel() {

    private val accountInteractor: DriverAccountUseCase = VelroMexLibrary.getDriverAccountInteractor()
    private val systemInteractor: SystemServicesUseCase = VelroMexLibrary.getSystemServicesInteractor()

    /**
     * One shared instance serves as the initial address and as the reset value after a failed
     * lookup.
     */
    private val emptyAddress = CompanyAddress("", "", 0, "", "")

    var companyName = ObservableField("")
    var cui = ObservableField("")
    var reg = ObservableField("")
    var phone = ObservableField("")
    var email = ObservableField("")
    var bank = ObservableField("")
    var iban = ObservableField("")
    var vatEnabled = ObservableBoolean()
    var address = ObservableField(emptyAddress)

    /**
     * Set only by fetchAllBanks; if that request fails the error is just logged and the list stays
     * empty.
     */
    val banks = ObservableField<List<String>>(emptyList())

    private val saveStatusLiveData = MutableLiveData<Boolean>()
    fun saveStatusLiveData(): LiveData<Boolean> = saveStatusLiveData

    /**
     * Runs at construction, so the bank request and its waiting dialog start as soon as the view
     * model exists.
     */
    init {
        fetchAllBanks()
    }

    private fun fetchAllBanks() {
        compositeDisposable.add(
            systemInteractor.getAllBanks()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showWaitingDialog() }
                .doFinally { hideWaitingDialog() }
                .subscribe({
                    banks.set(it)
                }, { Timber.e(it) })
        )
    }

    /**
     * A null company changes no field. With firstTime true, name, tax id, registration and address
     * wait for the lookup, but the contact, bank, IBAN and VAT steps below still apply the given
     * company right away.
     */
    fun setCompany(company: Company?, firstTime: Boolean = false, callback: ((Throwable?) -> Unit)?) {
        company?.let {
            if (firstTime) {
                fetchCompanyInfo(it.utr.orEmpty(), callback)
            } else {
                companyName.set(it.name.orEmpty())
                cui.set(it.utr.orEmpty())
                reg.set(it.crn.orEmpty())
                address.set(it.address)
            }
            // Blank phone or email falls back to the driver's own details only when none is set yet;
            // bank, IBAN and VAT are only overwritten when the company provides them.
            if (it.phone.isNullOrBlank().not()) {
                phone.set(it.phone)
            } else if (phone.get().isNullOrBlank()) {
                phone.set(accountInteractor.driverDetails.phone)
            }
            if (it.email.isNullOrBlank().not()) {
                email.set(it.email)
            } else if (email.get().isNullOrBlank()) {
                email.set(accountInteractor.driverDetails.email)
            }
            if (it.bankName.isNullOrBlank().not()) {
                bank.set(it.bankName)
            }
            if (it.iban.isNullOrBlank().not()) {
                iban.set(it.iban)
            }
            if (it.vatEnabled != null) {
                vatEnabled.set(it.vatEnabled ?: false)
            }
        }
        Timber.d("[Company set:] ${company?.name}")
    }

    /**
     * Fields are read when the call is made and passed as they stand, nulls included; nothing is
     * checked here.
     */
    fun saveCompany() {
        compositeDisposable.add(
            accountInteractor.companyUpdate(
                companyName.get(),
                cui.get(),
                reg.get(),
                phone.get(),
                email.get(),
                bank.get(),
                iban.get(),
                vatEnabled.get(),
                address.get()
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showWaitingDialog() }
                .doFinally { hideWaitingDialog() }
                .subscribe({
                    // Success emits true; errors are logged and emit false.
                    saveStatusLiveData.postValue(true)
                }, {
                    Timber.e(it)
                    saveStatusLiveData.postValue(false)
                })
        )
    }

    /**
     * Unlike saveCompany, a null bank or IBAN becomes an empty string here; the id is 0L and the
     * flag before vatEnabled is always true.
     */
    fun getCompany(): Company = Company(
        0L,
        companyName.get(),
        cui.get(),
        reg.get(),
        phone.get(),
        email.get(),
        bank.get().orEmpty(),
        iban.get().orEmpty(),
        true,
        vatEnabled.get(),
        address.get()
    )

    /**
     * Example: a stored "RO123" and an argument "123" both become "123", so no request is made and
     * the callback is never invoked.
     */
    private fun fetchCompanyInfo(cui: String, callback: ((Throwable?) -> Unit)?) {
        // Skip the lookup when the tax id (ignoring "RO") has not changed
        if (this.cui.get()?.replace("RO", "") == cui.replace("RO", "")) {
            return
        }
        compositeDisposable.add(
            systemInteractor.getCompanyInfo(cui.replace("RO", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showWaitingDialog() }
                .doFinally { hideWaitingDialog() }
                .subscribe({
                    // Passing false makes setCompany copy the fetched name, tax id, registration
                    // and address; the callback is not used there, so it fires only once, below.
                    setCompany(it, false, callback)
                    // Clearing the tax id when no name came back means the same id is not skipped
                    // by the check above on the next first-time call.
                    if (it.name.isNullOrBlank()) {
                        this.cui.set("")
                    }
                    callback?.invoke(null)
                }, {
                    // Only name, tax id, registration and address are reset; contact, bank, IBAN
                    // and VAT keep their values, and the callback receives the error.
                    Timber.e(it)
                    companyName.set("")
                    this.cui.set("")
                    reg.set("")
                    address.set(emptyAddress)
                    callback?.invoke(it)
                })
        )
    }

}
