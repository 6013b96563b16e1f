/*
 * Lets the user pick a bank and enter a Romanian IBAN for a company passed in through navigation
 * arguments, then either returns the company to the previous screen or saves it through the view
 * model. The view model first loads the company, and any load error appears in a dialog. The save
 * button, the bank picker and IBAN typing all validate through the same regex and error fields. A
 * save result observed from the view model either closes the screen or shows an error dialog.
 */
package eu.velromex.driver.main.settlements.bankaccount

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.findNavControllerSafely
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import eu.velromex.driver.BaseFragment
import eu.velromex.driver.R
import eu.velromex.driver.databinding.FragmentAddBankAccountBinding
import eu.velromex.driver.main.MainActivity
import eu.velromex.driver.main.settlements.company.AddCompanyDetailsPurpose
import eu.velromex.driver.ui.dialog.DialogUtil
import eu.velromex.library.network.exceptions.WebApiException
import eu.velromex.library.utils.isCompleted

class AddBankAccountFragment : BaseFragment() {

    /**
     * Scoped to this fragment, so it keeps the company and bank list across configuration changes.
     */
    private val viewModel: AddBankAccountViewModel by viewModels()
    /**
     * Supplies the company to edit and the purpose, which decides how the save button completes.
     */
    private val args: AddBankAccountFragmentArgs by navArgs()
    /**
     * Assigned in onCreateView, before onViewCreated or any listener touches it.
     */
    private lateinit var binding: FragmentAddBankAccountBinding

    // Romanian IBAN: "RO", 2 check digits, 4-letter bank code, 16 alphanumeric characters
    private val ibanRegex = "^RO\\d{2}[A-Z]{4}[0-9A-Z]{16}$"

    /**
     * The cast means the host activity must be MainActivity, or this throws ClassCastException.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (activity as MainActivity).setTitle(R.string.register_bank_account)
        binding = FragmentAddBankAccountBinding.inflate(inflater, container, false)
        // Data binding reads its field values from the view model.
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startListenForWaitingDialog(viewModel)

        // A non-null error shows the WebApiException's own message, or a generic tax-ID error for
        // any other failure. Either way, validation runs 500 ms later on the main looper, marking
        // empty or malformed fields.
        viewModel.setCompany(args.company, true) {
            it?.let {
                val message =
                    if (it is WebApiException)
                        it.message
                    else
                        getString(R.string.company_utr_error)

                DialogUtil.showInfoDialog(
                    null,
                    message,
                    null,
                    null,
                    false,
                    null,
                    null,
                    false,
                    null,
                    null,
                    parentFragmentManager
                )
            }
            Handler(Looper.getMainLooper()).postDelayed({
                isDataValid()
            }, 500)
        }

        // True means the save succeeded and the screen closes; false keeps the user here with an
        // error dialog.
        viewModel.saveStatusLiveData().observe(viewLifecycleOwner) {
            if (it) {
                findNavControllerSafely()?.navigateUp()
            } else {
                DialogUtil.showInfoDialog(
                    null,
                    getString(R.string.company_save_error),
                    null,
                    null,
                    false,
                    null,
                    null,
                    false,
                    null,
                    null,
                    parentFragmentManager
                )
            }
        }


        binding.inputBank.setOnClickListener {
            // Hides the keyboard so the picker dialog is not covered.
            dismissKeyboard(it)
            showSelectBankDialog()
        }
        binding.inputIban.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }


            // Runs on every keystroke, and the match is case-sensitive and covers the whole text.
            // "RO49AAAA1B31007593840000" passes, but the same value in lowercase, or any partial
            // or empty text, shows the invalid error and takes focus back.
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                if (!text.toString().matches(ibanRegex.toRegex())) {
                    binding.ibanLayout.error =
                        getString(R.string.company_err_iban_invalid)
                    binding.inputIban.requestFocus()
                } else {
                    binding.ibanLayout.error = null
                }
            }

        })

        binding.btnSave.setOnClickListener {
            if (isDataValid()) {
                // For CardOil, the company goes back to the previous screen under "company_save"
                // without saving it here. Other purposes save through the view model, and
                // navigation then waits for the save-status observer.
                when (args.purpose) {
                    AddCompanyDetailsPurpose.CardOil -> {
                        findNavControllerSafely()?.previousBackStackEntry?.savedStateHandle?.set(
                            "company_save",
                            viewModel.getCompany()
                        )

                        findNavControllerSafely()?.navigateUp()
                    }
                    else -> viewModel.saveCompany()
                }
            }
        }
    }

    private fun dismissKeyboard(editText: View) {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // HIDE_NOT_ALWAYS does not close a keyboard that was forced open.
        imm.hideSoftInputFromWindow(editText.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    private fun showSelectBankDialog() {
        // If the bank list has not loaded, the dialog opens with no entries.
        showSelectDialog(R.string.company_bank_name, viewModel.banks.get() ?: emptyList()) {
            binding.inputBank.setText(it)
        }
    }

    private fun showSelectDialog(title: Int, data: List<String>, callback: (String) -> Unit) {
        val adapter = ArrayAdapter(requireContext(), R.layout.spinner_item, data)
        AlertDialog.Builder(requireContext(), android.R.style.Theme_DeviceDefault_Dialog_Alert)
            .setTitle(getString(title))
            .setAdapter(adapter) { dialog, position ->
                callback.invoke(adapter.getItem(position))
                // Picking an item fills the bank field before the dialog closes.
                dialog.dismiss()
            }.create().show()
    }

    /**
     * Checks in order: bank filled, IBAN filled, IBAN format. It stops at the first failure, so
     * only that field gets focus, and error text on later fields is left as it was. If the
     * fragment is detached, context is null and the error text becomes null.
     */
    private fun isDataValid(): Boolean {
        if (!binding.inputBank.isCompleted()) {
            binding.bankLayout.error = context?.getString(R.string.company_err_bank)
            binding.inputBank.requestFocus()
            return false
        } else
            binding.bankLayout.error = null

        if (!binding.inputIban.isCompleted()) {
            binding.ibanLayout.error =
                context?.getString(R.string.company_err_iban)
            binding.inputIban.requestFocus()
            return false
        } else
            binding.ibanLayout.error = null


        if (!binding.inputIban.text.toString().matches(ibanRegex.toRegex())) {
            binding.ibanLayout.error =
                context?.getString(R.string.company_err_iban_invalid)
            binding.inputIban.requestFocus()
            return false
        } else
            binding.ibanLayout.error = null

        return true
    }
}
