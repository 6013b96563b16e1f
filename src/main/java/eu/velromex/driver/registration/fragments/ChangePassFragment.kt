/*
 * Collects and checks a new password, asks the shared registration view model to reset it, and
 * goes back once the reset succeeds. onViewCreated subscribes to the view model's reset status on
 * the main thread before it wires the continue button, so a result that follows a click can reach
 * the confirmation dialog. The subscription is kept in compositeDisposable from the base class.
 * The binding receives the view model in onCreateView so the layout can bind to it.
 */
package eu.velromex.driver.registration.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.findNavControllerSafely

import eu.velromex.driver.R
import eu.velromex.driver.databinding.FragmentChangePassBinding
import eu.velromex.driver.ui.dialog.DialogUtil
import eu.velromex.library.utils.isCompleted

import io.reactivex.android.schedulers.AndroidSchedulers

import timber.log.Timber

class ChangePassFragment : BaseRegistrationFragment() {

    /**
     * Reports CHANGE_PASS as this screen's registration step to the base class.
     */
    override val step: RegistrationStep
        get() = RegistrationStep.CHANGE_PASS


    private lateinit var binding: FragmentChangePassBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentChangePassBinding.inflate(inflater, container, false)
        binding.viewModel = registrationViewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        compositeDisposable.add(
            registrationViewModel.resetPassStatus
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A false status shows nothing. A true status opens the confirmation, whose OK
                    // button pops this screen; if findNavControllerSafely returns null, nothing is
                    // popped.
                    if (it) {
                        DialogUtil.showInfoDialog(
                            message = getString(R.string.pass_changed_confirmation),
                            callbackOk = { _ -> findNavControllerSafely()?.popBackStack() },
                            fragmentManager = parentFragmentManager
                        )
                    }
                }, {
                    // Errors are only logged and the user sees no message; an error also ends the
                    // Rx subscription, so later statuses are not received.
                    Timber.e(it)
                })
        )

        binding.continueButton.setOnClickListener {
            // resetPass runs only after both field checks pass.
            if (isDataValid()) {
                registrationViewModel.resetPass()
            }
        }
    }

    private fun isDataValid(): Boolean {

        // Rejects an empty field or one shorter than 8 characters: "abc12345" (8) passes, while
        // "abc1234" (7) shows the format error and moves focus to the field.
        if (!binding.inputPassword.isCompleted() || binding.inputPassword.text.toString().length < 8) {
            binding.passwordLayout.error = getString(R.string.err_pass_format)
            binding.inputPassword.requestFocus()
            return false
        } else {
            // Clearing the error on success removes a message left by an earlier failed attempt.
            binding.passwordLayout.error = null
        }

        // The confirmation is checked only once the password itself is valid, and the two are
        // compared as exact strings, so different case or a trailing space counts as a mismatch.
        if (binding.inputPassword.text.toString() != binding.inputPasswordConfirm.text.toString()) {
            binding.passwordConfirmLayout.error = getString(R.string.err_pass_match_format)
            binding.inputPasswordConfirm.requestFocus()
            return false
        } else {
            binding.passwordConfirmLayout.error = null
        }

        return true

    }

}
