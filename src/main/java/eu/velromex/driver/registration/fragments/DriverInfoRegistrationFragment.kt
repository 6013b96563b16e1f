/*
 * Collects the driver's personal details for the user-info registration step and moves to the
 * vehicle step only once they pass validation. The layout is bound to the shared
 * registrationViewModel, whose driverRegister decides two things: which name inputs are locked,
 * and whether a city is required. The city is chosen from a dialog listing the keys of
 * citiesRideMap rather than typed. On Continue, the fields are checked in a fixed order and the
 * check stops at the first failure, which gets the error text and the focus.
 */
package eu.velromex.driver.registration.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.findNavControllerSafely
import eu.velromex.driver.R
import eu.velromex.driver.databinding.FragmentDriverInfoRegistrationBinding
import eu.velromex.library.repository.model.account.DriverServiceType
import eu.velromex.library.utils.isCompleted
import eu.velromex.library.utils.isValidEmail

class DriverInfoRegistrationFragment : BaseRegistrationFragment() {

    /**
     * The step's index feeds both the step label and the progress indicator.
     */
    override val step get() = RegistrationStep.USER_INFO
    private lateinit var binding: FragmentDriverInfoRegistrationBinding

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The binding must be set here before onViewCreated and the click listeners use it.
        binding = FragmentDriverInfoRegistrationBinding.inflate(inflater, container, false)
        binding.viewModel = registrationViewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.stepNumber.text = getString(R.string.step, step.index)
        binding.progressSteps.setStep(stepsCount, step.index)

        // Disable adding name / surname in case we already have them
        if (!registrationViewModel.driverRegister.firstName.isNullOrBlank())
            binding.inputFirstName.isEnabled = false
        if (!registrationViewModel.driverRegister.lastName.isNullOrBlank())
            binding.inputLastName.isEnabled = false

        // Continue
        binding.continueButton.setOnClickListener {
            // Nothing happens when validation fails, or when findNavControllerSafely yields null.
            if (isDataValid()) {
                findNavControllerSafely()?.navigate(DriverInfoRegistrationFragmentDirections.toVehicleInfo())
            }
        }
        initAdapters()
    }

    private fun initAdapters() {
        // Both the input and its layout open the same dialog, hiding any soft keyboard first so it
        // does not stay over the list.
        binding.inputCity.setOnClickListener {
            it.dismissKeyboard()
            showSelectCityDialog()
        }
        binding.cityLayout.setOnClickListener {
            it.dismissKeyboard()
            showSelectCityDialog()
        }
    }

    private fun showSelectCityDialog() {
        showSelectDialog(
                R.string.select_city,
                registrationViewModel.citiesRideMap.keys.toList()) {
            binding.inputCity.setText(it)
        }
    }

    private fun showSelectDialog(title: Int, data: List<String>, callback: ((item: String) -> Unit)) {
        val adapter = ArrayAdapter(requireContext(), R.layout.spinner_item, data)
        val builder: AlertDialog.Builder = AlertDialog.Builder(
                requireContext(),
                android.R.style.Theme_DeviceDefault_Dialog_Alert
        )
        builder.setTitle(getString(title))
        builder.setAdapter(adapter) { di, i ->
            callback(adapter.getItem(i))
            di.dismiss()
        }
        builder.create().show()
    }

    private fun View.dismissKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // With HIDE_NOT_ALWAYS, a keyboard the user explicitly forced open stays visible.
        imm.hideSoftInputFromWindow(this.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /** Validates data entered by user.
     * If data is not valid, shows error message.
     *
     * @return True if data is completed and valid, False otherwise.
     */
    private fun isDataValid(): Boolean {
        // The city is checked only for Ride drivers, and for other service types any city error is
        // left untouched.
        if (registrationViewModel.driverRegister.serviceType == DriverServiceType.Ride) {
            if (!binding.inputCity.isCompleted()) {
                binding.cityLayout.error =
                        getString(R.string.err_city_format)
                binding.inputCity.requestFocus()
                return false
            }
            // Each passed check clears its own error so a message from an earlier attempt does not
            // linger.
            binding.cityLayout.error = null
        }

        if (!binding.inputFirstName.isCompleted()) {
            binding.firstNameLayout.error =
                    getString(R.string.err_name_format)
            binding.inputFirstName.requestFocus()
            return false
        }
        binding.firstNameLayout.error = null

        if (!binding.inputLastName.isCompleted()) {
            binding.lastNameLayout.error =
                    getString(R.string.err_name_format)
            binding.inputLastName.requestFocus()
            return false
        }
        binding.lastNameLayout.error = null

        // An empty email fails the first test before the format check runs.
        if (!binding.inputEmail.isCompleted() || !binding.inputEmail.text.toString().isValidEmail()) {
            binding.emailLayout.error =
                    getString(R.string.err_email_format)
            binding.inputEmail.requestFocus()
            return false
        }
        binding.emailLayout.error = null

        // The password needs at least 8 characters, so "abc12345" passes and "abc1234" fails.
        if (!binding.inputPassword.isCompleted() || binding.inputPassword.text.toString().length < 8) {
            binding.passwordLayout.error =
                    getString(R.string.err_pass_format)
            binding.inputPassword.requestFocus()
            return false
        }
        binding.passwordLayout.error = null

        // The confirmation must match exactly, case included, and runs only after the password
        // itself passed.
        if (binding.inputPassword.text.toString() != binding.inputPasswordConfirm.text.toString()) {
            binding.passwordConfirmLayout.error =
                    getString(R.string.err_pass_match_format)
            binding.inputPasswordConfirm.requestFocus()
            return false
        }
        binding.passwordConfirmLayout.error = null

        return true
    }
}
