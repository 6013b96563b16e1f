/*
 * Edits and saves a company record in a form that can be hosted by either of two activities, and
 * navigates differently for each. The fragment loads the company from its navigation argument into
 * AddCompanyViewModel, then reacts to the view model's save-status LiveData and its validateData
 * stream. Validation is triggered from three places: the save button, the CUI input losing focus
 * after a company lookup, and each validateData emission. isDataValid returns its answer at once,
 * but validateFields shows the field errors later through a coroutine, so the result and the
 * visible errors can briefly disagree.
 */
package eu.velromex.driver.main.settlements.company

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.findNavControllerSafely
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import androidx.navigation.fragment.navArgs
import eu.velromex.driver.BaseFragment
import eu.velromex.driver.R
import eu.velromex.driver.databinding.FragmentAddCompanyBinding
import eu.velromex.driver.main.MainActivity
import eu.velromex.driver.main.transfer.registration.TransferRegistrationActivity
import eu.velromex.driver.ui.dialog.DialogUtil
import eu.velromex.library.network.exceptions.WebApiException
import eu.velromex.library.utils.isCompleted
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class AddCompanyFragment : BaseFragment() {
    private val args: AddCompanyFragmentArgs by navArgs()
    private val viewModel: AddCompanyViewModel by viewModels()
    lateinit var binding: FragmentAddCompanyBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Sets the title through the method each known host provides; any other host keeps its
        // current title.
        when(activity) {
            is MainActivity -> {
                (activity as MainActivity).setTitle(R.string.add_company)
            }
            is TransferRegistrationActivity -> {
                (activity as? TransferRegistrationActivity)?.setActionBarTitle(R.string.add_company)
            }
        }

        binding = FragmentAddCompanyBinding.inflate(inflater, container, false)
        // Giving the binding the view model lets the layout's data-binding expressions read from
        // it.
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        startListenForWaitingDialog(viewModel)

        // Loads the company from the navigation arguments before any observer or listener below is
        // registered.
        viewModel.setCompany(args.company, true)

        viewModel.saveStatusLiveData().observe(viewLifecycleOwner)
        {
            // A true status means the save succeeded. The keyboard is hidden before leaving, then
            // MainActivity returns to the previous screen while the registration flow moves on to
            // vehicle details. A false status shows an error dialog and stays on the form.
            if (it) {
                dismissKeyboard(binding.root.rootView)
                when(activity){
                    is MainActivity -> {
                        findNavControllerSafely()?.navigateUp()
                    }
                    is TransferRegistrationActivity -> {
                        findNavControllerSafely()?.navigate(AddCompanyFragmentDirections.toVehicleDetailsFragment())
                    }
                }
            } else {
                DialogUtil.showInfoDialog(
                    message = getString(R.string.company_save_error),
                    fragmentManager = parentFragmentManager
                )
            }
        }

        binding.btnSave.setOnClickListener {
            // A save is only requested when all fields are filled; otherwise nothing is saved, and
            // the errors appear after validateFields' delay.
            if (isDataValid())
                viewModel.saveCompany()
        }

        binding.inputCui.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                viewModel.fetchCompanyInfo(binding.inputCui.text.toString()) { exception ->
                    if (exception != null) {
                        DialogUtil.showInfoDialog(
                            message = when(exception) {
                                is WebApiException -> exception.message
                                else -> getString(R.string.company_utr_error)
                            },
                            fragmentManager = parentFragmentManager
                        )
                    }
                    // Runs after the lookup whether it failed or not, so the errors reflect the
                    // form as it stands after the lookup.
                    isDataValid()
                }
            }
        }

        compositeDisposable.add(viewModel.validateData
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Each emission schedules a revalidation 500 ms later on the main thread;
                    // errors in the stream are only logged.
                    Handler(Looper.getMainLooper()).postDelayed({
                        isDataValid()
                    }, 500)
                },
                {
                    Timber.e(it)
                }
            ))
    }

    private fun isCompleted(editText: android.widget.EditText) = editText.isCompleted()

    private fun dismissKeyboard(parentView: View) {
        val imm =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(parentView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    public fun isDataValid(): Boolean {
        validateFields()
        var isValid: Boolean = isCompleted(binding.inputCui)
        // Each line calls isCompleted before the &&, so every field is checked instead of stopping
        // at the first empty one; the result is true only if all six are completed.
        isValid = isCompleted(binding.inputName) && isValid
        isValid = isCompleted(binding.inputReg) && isValid
        isValid = isCompleted(binding.inputAddress) && isValid
        isValid = isCompleted(binding.inputPhone) && isValid
        isValid = isCompleted(binding.inputEmail) && isValid
        return isValid
    }

    // Shows the field errors after a short delay, once the fragment is resumed
    private fun validateFields() {
        lifecycleScope.launch {
            whenResumed {
                // whenResumed suspends while the fragment is below the resumed state, and this
                // delay adds 500 ms on top, so errors appear after isDataValid has already
                // returned.
                delay(500)
                // Each empty field requests focus in turn, so the last empty one in this order
                // ends up focused; with CUI and email empty, email keeps focus. Filled fields have
                // their error cleared.
                if (!isCompleted(binding.inputCui)) {
                    binding.cuiLayout.error = getString(R.string.company_err_cui)
                    binding.inputCui.requestFocus()
                } else binding.cuiLayout.error = null
                if (!isCompleted(binding.inputName)) {
                    binding.nameLayout.error = getString(R.string.company_err_name)
                    binding.inputName.requestFocus()
                } else binding.nameLayout.error = null
                if (!isCompleted(binding.inputReg)) {
                    binding.regLayout.error = getString(R.string.company_err_crn)
                    binding.inputReg.requestFocus()
                } else binding.regLayout.error = null
                if (!isCompleted(binding.inputAddress)) {
                    binding.addressLayout.error = getString(R.string.company_err_address)
                    binding.inputAddress.requestFocus()
                } else binding.addressLayout.error = null
                if (!isCompleted(binding.inputPhone)) {
                    binding.phoneLayout.error = getString(R.string.company_err_phone)
                    binding.inputPhone.requestFocus()
                } else binding.phoneLayout.error = null
                if (!isCompleted(binding.inputEmail)) {
                    binding.emailLayout.error = getString(R.string.company_err_email)
                    binding.inputEmail.requestFocus()
                } else binding.emailLayout.error = null
            }
        }
    }
}
