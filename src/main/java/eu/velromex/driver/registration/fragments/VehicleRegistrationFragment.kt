/*
 * Collects a driver's vehicle make, model, year and plate during registration, then moves to the
 * next step based on the service type. Make, model and year are chosen from pick-list dialogs fed
 * by the view model's nested vehiclesMap (make to model to years), so each list depends on the
 * choices above it, and only the plate is typed. The continue button checks the fields from top to
 * bottom, stores a VehicleModel on the shared driverRegister, and then navigates.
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
import eu.velromex.driver.databinding.FragmentVehicleRegistrationBinding
import eu.velromex.library.repository.model.account.DriverServiceType
import eu.velromex.library.repository.model.account.VehicleModel
import eu.velromex.library.utils.isCompleted

class VehicleRegistrationFragment : BaseRegistrationFragment() {

    /**
     * Assigned in onCreateView; every handler reads it, so none of them may run before the view is
     * inflated.
     */
    private lateinit var binding: FragmentVehicleRegistrationBinding

    override val step: RegistrationStep
        get() = RegistrationStep.VEHICLE_INFO

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentVehicleRegistrationBinding.inflate(inflater, container, false)
        binding.viewModel = registrationViewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAdapters()

        // The step label and the progress bar both come from step.index, so both follow this
        // step's position in RegistrationStep.
        binding.stepNumber.text = getString(R.string.step, step.index)
        binding.progressSteps.setStep(stepsCount, step.index)

        binding.continueButton.setOnClickListener {
            if (isDataValid()) {
                registrationViewModel.driverRegister.vehicle = VehicleModel(
                    binding.inputVehicleMake.text.toString(),
                    binding.inputVehicleModel.text.toString(),
                    binding.inputVehicleYear.text.toString().toInt(),
                    binding.inputVehiclePlate.text.toString()
                )

                // Taxi leads to dispatch registration and Ride to company registration; any other
                // service type keeps the user on this screen, with the vehicle already stored.
                when (registrationViewModel.driverRegister.serviceType) {
                    DriverServiceType.Taxi ->
                        findNavControllerSafely()?.navigate(
                            VehicleRegistrationFragmentDirections.toDispatchRegistrationFragment()
                        )
                    DriverServiceType.Ride ->
                        findNavControllerSafely()?.navigate(
                            VehicleRegistrationFragmentDirections.toCompanyRegistration()
                        )
                    else -> Unit
                }
            }
        }
    }

    /**
     * Each input and its surrounding layout open the same picker, so a tap on either one hides the
     * keyboard and then shows the list.
     */
    private fun initAdapters() {
        binding.inputVehicleMake.setOnClickListener {
            dismissKeyboard(it)
            showSelectVehicleMakeDialog()
        }
        binding.vehicleMakeLayout.setOnClickListener {
            dismissKeyboard(it)
            showSelectVehicleMakeDialog()
        }
        binding.inputVehicleModel.setOnClickListener {
            dismissKeyboard(it)
            showSelectVehicleModelDialog()
        }
        binding.vehicleModelLayout.setOnClickListener {
            dismissKeyboard(it)
            showSelectVehicleModelDialog()
        }
        binding.inputVehicleYear.setOnClickListener {
            dismissKeyboard(it)
            showSelectVehicleYearDialog()
        }
        binding.vehicleYearLayout.setOnClickListener {
            dismissKeyboard(it)
            showSelectVehicleYearDialog()
        }
    }

    private fun dismissKeyboard(view: View) {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * Checks the fields in screen order and stops at the first failure, setting that field's error
     * and focus. Fields that pass have their old error cleared, while fields after the failure are
     * left as they were.
     */
    private fun isDataValid(): Boolean {
        if (!binding.inputVehicleMake.isCompleted()) {
            binding.vehicleMakeLayout.error = getString(R.string.err_car_make_format)
            binding.inputVehicleMake.requestFocus()
            return false
        } else {
            binding.vehicleMakeLayout.error = null
        }

        if (!binding.inputVehicleModel.isCompleted()) {
            binding.vehicleModelLayout.error = getString(R.string.err_car_model_format)
            binding.inputVehicleModel.requestFocus()
            return false
        } else {
            binding.vehicleModelLayout.error = null
        }

        if (!binding.inputVehicleYear.isCompleted() || binding.inputVehicleYear.text.toString().toIntOrNull() == null) {
            binding.vehicleYearLayout.error = getString(R.string.err_car_year_format)
            binding.inputVehicleYear.requestFocus()
            return false
        } else {
            binding.vehicleYearLayout.error = null
        }

        // The plate must be one or two capital letters, then two or three digits, then three
        // capital letters. For example, B12XYZ and AB123CDE pass, while lowercase letters or
        // spaces fail.
        if (!binding.inputVehiclePlate.isCompleted() ||
            !binding.inputVehiclePlate.text.toString()
                .matches("^[A-Z]{1,2}[0-9]{2,3}[A-Z]{3}$".toRegex())
        ) {
            binding.vehiclePlateLayout.error = getString(R.string.err_plate_format)
            binding.inputVehiclePlate.requestFocus()
            return false
        } else {
            binding.vehiclePlateLayout.error = null
        }

        return true
    }

    private fun showSelectVehicleMakeDialog() {
        showSelectDialog(
            R.string.select_vehicle_make,
            registrationViewModel.vehiclesMap.keys.toList()
        ) {
            binding.inputVehicleMake.setText(it)
            // A new make invalidates the model and year, whose lists are keyed under the make, so
            // both are cleared.
            binding.inputVehicleModel.setText("")
            binding.inputVehicleYear.setText("")
        }
    }

    private fun showSelectVehicleModelDialog() {
        // If the make is blank or is not a key in vehiclesMap, the dialog opens with an empty
        // list.
        val models = registrationViewModel.vehiclesMap[binding.inputVehicleMake.text.toString()]?.keys?.toList() ?: listOf()
        showSelectDialog(
            R.string.select_vehicle_model,
            models
        ) {
            binding.inputVehicleModel.setText(it)
            binding.inputVehicleYear.setText("")
        }
    }

    private fun showSelectVehicleYearDialog() {
        // Years are looked up by make and then by model and shown as strings; the chosen string is
        // parsed back to Int when the user continues.
        val years =
            registrationViewModel.vehiclesMap[binding.inputVehicleMake.text.toString()]?.get(binding.inputVehicleModel.text.toString())
                ?.map { it.toString() } ?: listOf()
        showSelectDialog(
            R.string.select_vehicle_year,
            years
        ) {
            binding.inputVehicleYear.setText(it)
        }
    }

    private fun showSelectDialog(title: Int, data: List<String>, callback: (String) -> Unit) {
        val adapter = ArrayAdapter(
            requireContext(),
            R.layout.spinner_item,
            data
        )
        val builder = AlertDialog.Builder(
            requireContext(),
            android.R.style.Theme_DeviceDefault_Dialog_Alert
        )
        builder.setTitle(getString(title))
        // The click index is mapped back through the adapter to the chosen string, which is passed
        // to the callback before the dialog closes.
        builder.setAdapter(adapter) { dialog, item ->
            callback(adapter.getItem(item))
            dialog.dismiss()
        }
        builder.create().show()
    }
}
