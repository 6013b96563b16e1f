/*
 * Runs the dispatch step of driver registration, which asks for a city picked from a dialog, a
 * dispatch name, an indicative number and a tariff. On continue, isDataValid checks the fields in
 * order and marks the first one that fails. Only when every check passes are the values written
 * into registrationViewModel.driverRegister and the app moves on to company registration. The city
 * list comes from the keys of citiesMap, and picking a city clears the dispatch field. The binding
 * is created in onCreateView, and the listeners set up in onViewCreated depend on it.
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
import eu.velromex.driver.databinding.FragmentDispatchRegistrationBinding
import eu.velromex.library.utils.isCompleted

class DispatchRegistrationFragment : BaseRegistrationFragment() {
    private lateinit var binding: FragmentDispatchRegistrationBinding
    override val step: RegistrationStep
        get() = RegistrationStep.DISPATCH_INFO

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDispatchRegistrationBinding.inflate(inflater, container, false)
        binding.viewModel = registrationViewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAdapters()
        // The same step.index drives both the text label and the progress indicator.
        binding.stepNumber.text = getString(R.string.step, step.index)
        binding.progressSteps.setStep(stepsCount, step.index)
        binding.continueButton.setOnClickListener {
            if(isDataValid()) {
                registrationViewModel.driverRegister.let {
                    it.dispatchName = binding.inputDispatch.text.toString()
                    it.tariff = binding.inputTarriff.text.toString()
                    it.city = binding.inputCity.text.toString()
                    // toInt runs only after isDataValid has accepted the text as an integer no
                    // greater than 9999. When vehicle is null, the safe call skips the assignment
                    // and the number is not stored.
                    it.vehicle?.carNumber = binding.inputIndicative.text.toString().toInt()
                }
                findNavControllerSafely()?.navigate(DispatchRegistrationFragmentDirections.toCompanyRegistration())
            }
        }
    }

    private fun initAdapters() {
        // Tapping either the field or its layout hides the keyboard and opens the same selection
        // dialog, so the city is chosen rather than typed.
        binding.inputCity.setOnClickListener {
            dismissKeyboard(it)
            showSelectCityDialog()
        }
        binding.cityLayout.setOnClickListener {
            dismissKeyboard(it)
            showSelectCityDialog()
        }
    }

    private fun dismissKeyboard(view: View) {
        val imm: InputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * The checks run in the order city, dispatch, indicative, tariff and stop at the first
     * failure, so errors on later fields keep their earlier state until those fields are reached.
     */
    private fun isDataValid(): Boolean {
        if (!binding.inputCity.isCompleted()) {
            binding.cityLayout.error = getString(R.string.err_city_format)
            binding.inputCity.requestFocus()
            return false
        } else {
            binding.cityLayout.error = null
        }

        if (!binding.inputDispatch.isCompleted()) {
            binding.dispatchLayout.error = getString(R.string.err_dispatch_format)
            binding.inputDispatch.requestFocus()
            return false
        } else {
            binding.dispatchLayout.error = null
        }

        // For example, "12345" parses but is greater than 9999, "abc" gives null, and "42" passes.
        if (!binding.inputIndicative.isCompleted() || binding.inputIndicative.text.toString().toIntOrNull() == null || binding.inputIndicative.text.toString().toInt() > 9999) {
            binding.indicativeLayout.error = getString(R.string.err_indicative_format)
            binding.inputIndicative.requestFocus()
            return false
        } else {
            binding.indicativeLayout.error = null
        }

        // A value of exactly 10 passes, while "10.5" or text that is not a number fails.
        if (!binding.inputTarriff.isCompleted() || binding.inputTarriff.text.toString().toDoubleOrNull() == null || binding.inputTarriff.text.toString().toDouble() > 10) {
            binding.tariffLayout.error = getString(R.string.err_tariff_format)
            binding.inputTarriff.requestFocus()
            return false
        } else {
            binding.tariffLayout.error = null
        }

        return true
    }

    private fun showSelectCityDialog() {
        showSelectDialog(R.string.select_city, registrationViewModel.citiesMap.keys.toList()) {
            binding.inputCity.setText(it)
            // Picking a city empties the dispatch name, so a new dispatch must be entered for that
            // city.
            binding.inputDispatch.setText("")
        }
    }

    /**
     * The callback gets the adapter item at the tapped position, typed as nullable, and the dialog
     * closes after the callback returns.
     */
    private fun showSelectDialog(title: Int, data: List<String>, callback: (String?) -> Unit) {
        val adapter = ArrayAdapter(requireContext(), R.layout.spinner_item, data)
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext(), android.R.style.Theme_DeviceDefault_Dialog_Alert)
        builder.setTitle(getString(title))
            .setAdapter(adapter) { di, i ->
                val selected = adapter.getItem(i)
                callback(selected)
                di.dismiss()
            }
            .create()
            .show()
    }

}
