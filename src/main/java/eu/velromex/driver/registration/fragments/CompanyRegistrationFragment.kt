/*
 * Runs the company-info step of driver registration: it shows the step progress, lets the user
 * look up a company by the entered identifier, checks the identifier and name fields, and submits
 * the driver info. On Continue, the fragment first subscribes to the view model's registration
 * result and then starts registration. A true result moves to the document-scanning screen for the
 * service type. A separate validation stream re-runs the field checks 500 ms later on the main
 * looper, and pending checks are cleared in onDestroyView. All subscriptions go into the inherited
 * composite disposable.
 */
package eu.velromex.driver.registration.fragments

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.findNavControllerSafely
import eu.velromex.driver.R
import eu.velromex.driver.databinding.FragmentCompanyRegistrationBinding
import eu.velromex.library.repository.model.account.DriverServiceType
import eu.velromex.library.utils.isCompleted
import eu.velromex.driver.ui.dialog.DialogUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import timber.log.Timber

class CompanyRegistrationFragment  :  BaseRegistrationFragment() {

    private lateinit var binding: FragmentCompanyRegistrationBinding

    /**
     * Main-looper handler for the delayed checks; its callbacks are removed in onDestroyView so
     * none runs against a destroyed view.
     */
    private val validationHandler = Handler(Looper.getMainLooper())

    /**
     * Holds the latest registration-result subscription, so a repeated Continue tap replaces it
     * instead of adding a second navigation handler.
     */
    private var registrationStatusDisposable: Disposable? = null

    /**
     * Taxi gives TAXI_COMPANY_INFO, and every other service type, including Ride, gives
     * RIDE_COMPANY_INFO.
     */
    override val step: RegistrationStep
        get() {
            return if (registrationViewModel.driverRegister.serviceType == DriverServiceType.Taxi)
                RegistrationStep.TAXI_COMPANY_INFO
            else
                RegistrationStep.RIDE_COMPANY_INFO
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentCompanyRegistrationBinding.inflate(inflater, container, false)
        // Stores the binding and sets the layout's viewModel variable in one chain, so binding
        // expressions read the shared registration view model.
        binding.also { this.binding = it }.viewModel = registrationViewModel
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.stepNumber.text = getString(R.string.step, step.index)
        binding.progressSteps.setStep(stepsCount, step.index)

        registrationViewModel.resetCompanyInfo()
        binding.searchButton.setOnClickListener {
            // Hides the keyboard using the root view's window token before the lookup starts.
            val v = binding.root.rootView; dismissKeyboard(v)

            // The lookup sends the identifier field's raw text, and only the error callback
            // reacts, with an info dialog.
            registrationViewModel.fetchFleetCompany(
                cui = binding.inputCui.text.toString(),
                successCallback = {

                },
                errorCallback = {
                    DialogUtil.showInfoDialog(
                        message = getString(R.string.utr_not_valid),
                        fragmentManager = parentFragmentManager
                    )
                }
            )
        }

        binding.continueButton.setOnClickListener {
            if (isDataValid()) {
                // Subscribes before calling registerDriverInfo so that a result pushed during that
                // call still reaches the handler.
                subscribeForRegistrationStatus()
                registrationViewModel.registerDriverInfo()
            }
        }

        compositeDisposable.add(
            registrationViewModel.validateCompanyData
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Each emission posts its own check 500 ms later, and earlier posts are
                        // not removed, so three quick emissions run three checks.
                        validationHandler.postDelayed({ isDataValid() }, 500)
                    },
                    { error ->
                        error.printStackTrace()
                    })
        )
    }

    override fun onDestroyView() {
        validationHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    private fun subscribeForRegistrationStatus() {
        // CompositeDisposable.remove also disposes the old subscription, so only one result
        // handler stays active.
        registrationStatusDisposable?.let { compositeDisposable.remove(it) }
        compositeDisposable.add(
            registrationViewModel.driverRegistrationSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Only true acts; false leaves the user on this screen.
                    if (it) {
                        val v = binding.root.rootView; dismissKeyboard(v)

                        // Taxi and Ride each go to their own scanning screen; any other type does
                        // not navigate, but company info is still reset.
                        when (registrationViewModel.driverRegister.serviceType) {
                            DriverServiceType.Taxi ->
                                findNavControllerSafely()?.navigate(
                                    CompanyRegistrationFragmentDirections.toScanTaxiDriverDocuments()
                                )
                            DriverServiceType.Ride ->
                                findNavControllerSafely()?.navigate(
                                    CompanyRegistrationFragmentDirections.toScanRsDriverDocsFragment()
                                )
                            else -> {}
                        }
                        registrationViewModel.resetCompanyInfo()
                    }
                },
                    {
                        Timber.e(it)
                    }).also { registrationStatusDisposable = it }
        )
    }

    private fun isDataValid(): Boolean {
        if (!binding.inputCui.isCompleted()) {
            // The identifier is checked before the name, and the first empty field gets the error
            // and focus. With the identifier filled and the name empty, the identifier error is
            // cleared, the name error is set, and the method returns false.
            binding.cuiLayout.error = getString(R.string.company_err_cui)
            binding.inputCui.requestFocus()
            return false
        } else binding.cuiLayout.error = null

        if (!binding.inputName.isCompleted()) {
            binding.nameLayout.error = getString(R.string.company_err_name)
            binding.inputName.requestFocus()
            return false
        } else binding.nameLayout.error = null

        return true
    }

    private fun dismissKeyboard(view: View) {
        // HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }
}
