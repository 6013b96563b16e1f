/*
 * Runs the SMS code step of registration or password reset: four single-digit fields share one
 * focus-moving watcher, and any text change in the fourth field calls checkSmsCode. When Google
 * Play Services is available, it also starts the SMS Retriever, and a received code is written
 * into registrationViewModel.smsCode. Once the view model reports a valid code, one delayed
 * callback routes the user by args.scope and then by driverStatus, either navigating or showing a
 * dialog whose buttons navigate. The navigated, otpTimedOut and smsAutofilled flags carry state
 * between these callbacks.
 */
package eu.velromex.driver.registration.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.SpannedString
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.fragment.app.findNavControllerSafely
import androidx.navigation.fragment.navArgs

import com.google.android.gms.auth.api.phone.SmsRetriever

import eu.velromex.driver.R
import eu.velromex.driver.databinding.FragmentEnterSmsBinding
import eu.velromex.driver.registration.models.EnterSmsScope
import eu.velromex.driver.ui.dialog.DialogUtil
import eu.velromex.driver.util.background.SmsBroadcastReceiver
import eu.velromex.library.repository.model.account.DriverServiceType
import eu.velromex.library.repository.model.account.DriverStatus
import eu.velromex.library.utils.SystemUtils

import timber.log.Timber

class EnterSMSCodeFragment : BaseRegistrationFragment() {

    private lateinit var binding: FragmentEnterSmsBinding
    private val args: EnterSMSCodeFragmentArgs by navArgs()
    /**
     * Set once and never cleared in this class, so each fragment instance routes at most one time.
     */
    private var navigated: Boolean = false
    /**
     * Starts true so the first startSmsListener call runs; after that it is true again only once
     * the OTP listener reports a timeout.
     */
    private var otpTimedOut: Boolean = true
    /**
     * Read only when picking the routing delay in checkSmsCode.
     */
    private var smsAutofilled: Boolean = false

    override val step: RegistrationStep get() = RegistrationStep.SMS

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment system adds the returned root to the
        // container itself.
        binding = FragmentEnterSmsBinding.inflate(inflater, container, false)
        // Gives the data-bound layout the shared registration view model.
        binding.viewModel = registrationViewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        addTextWatcher()

        // No listener is started when the fragment has no context or Play Services is missing;
        // manual entry still works through the watchers.
        context?.let {
            if (SystemUtils.isGooglePlayServicesAvailable(it)) {
                startSmsListener()
            }
        }
    }

    private fun startSmsListener() {
        // Guards against starting a second retriever while one is still waiting for a message.
        if (otpTimedOut) {
            otpTimedOut = false
            val client = SmsRetriever.getClient(requireContext())
            val smsListenerTask = client.startSmsRetriever()
            smsListenerTask.addOnSuccessListener {
                Timber.d("RegisterSmsFragment - SmsRetriever.startSmsRetriever() - SUCCESS")
                // The OTP listener is registered only after the retriever task succeeds; on
                // failure the error is logged and the flag stays false, so the retriever is not
                // started again.
                SmsBroadcastReceiver.initOTPListener(object :
                    SmsBroadcastReceiver.OTPReceiveListener {
                    override fun onOTPReceived(otp: String) {
                        // Set before the code is stored so that, if storing it leads to
                        // checkSmsCode, the longer delay is chosen.
                        smsAutofilled = true
                        registrationViewModel.smsCode.set(otp)
                    }

                    override fun onOTPTimeOut() {
                        otpTimedOut = true
                    }
                })

            }.addOnFailureListener {
                Timber.e("RegisterSmsFragment - SmsRetriever.startSmsRetriever() - ERROR: $it")
            }
        }
    }


    private fun checkSmsCode() {
        // The flag is set before posting, so more edits during the delay cannot queue a second
        // routing.
        if (registrationViewModel.isSmsValid() && !navigated) {
            navigated = true
            // Wait longer when the code was filled in automatically so the user can see it
            Handler(Looper.getMainLooper()).postDelayed({
                // The fragment may be detached by the time the delay ends, and getString or
                // parentFragmentManager would then fail.
                if (!isAdded) return@postDelayed
                // Password reset takes priority over driverStatus; for any status not matched
                // below, nothing happens, and because navigated stays true, later edits do not
                // route again.
                if (args.scope == EnterSmsScope.ResetPassword) {
                    showChangePass()
                } else if (registrationViewModel.driverStatus == DriverStatus.RegistrationStarted) {
                    // Restricted users must confirm a dialog first, and they never get the
                    // referral screen.
                    if (registrationViewModel.personalInformationRestricted) {
                        val message = getString(R.string.account_needs_registration)
                        DialogUtil.showInfoDialog(
                            message = message,
                            callbackOk = {
                                showNextFragment(false)
                            },
                            fragmentManager = parentFragmentManager
                        )
                    } else {
                        showNextFragment(registrationViewModel.isReferralCampaignActive)
                    }
                } else if (registrationViewModel.driverStatus == DriverStatus.RegistrationRejected) {
                    showAccountRejectedDialog()
                } else if (registrationViewModel.driverStatus == DriverStatus.PendingApproval) {
                    showAccountPendingDialog()
                } else if (registrationViewModel.driverStatus == DriverStatus.PendingApprovalMissingCompany) {
                    showEnterCompanyDetails()
                }
            }, if (smsAutofilled) 700L else 100L)
        }
    }

    private fun addTextWatcher() {
        binding.digit1Et.addTextChangedListener(DigitTextWatcher(binding.digit1Et))
        binding.digit2Et.addTextChangedListener(DigitTextWatcher(binding.digit2Et))
        binding.digit3Et.addTextChangedListener(DigitTextWatcher(binding.digit3Et))
        binding.digit4Et.addTextChangedListener(DigitTextWatcher(binding.digit4Et))
    }

    private fun showChangePass() {
        // Posting to the view queues navigation on its message queue; if the view is already gone,
        // the call does nothing.
        view?.post {
            findNavControllerSafely()
                ?.navigate(EnterSMSCodeFragmentDirections.toChangePassFragment())
        }
    }

    private fun showNextFragment(shouldShowReferral: Boolean) {
        view?.post {
            // The campaign flag is checked again here, so passing true shows the referral screen
            // only if the campaign is still active when the posted block runs.
            if (shouldShowReferral && registrationViewModel.isReferralCampaignActive) {
                findNavControllerSafely()
                    ?.navigate(EnterSMSCodeFragmentDirections.toReferralFragment())
            } else {
                findNavControllerSafely()
                    ?.navigate(EnterSMSCodeFragmentDirections.toServiceTypeFragment())
            }
        }
    }

    private fun showEnterCompanyDetails() {
        view?.post {
            findNavControllerSafely()
                ?.navigate(EnterSMSCodeFragmentDirections.toCompanyRegistration())
        }
    }

    private fun showUploadDocuments() {

        view?.post {
            // Only Ride and Taxi have a document screen; any other service type leaves the user on
            // this screen.
            when (registrationViewModel.driverRegister.serviceType) {
                DriverServiceType.Ride -> {
                    findNavControllerSafely()
                        ?.navigate(EnterSMSCodeFragmentDirections.toScanRsDriverDocsFragment())
                }
                DriverServiceType.Taxi -> {
                    findNavControllerSafely()
                        ?.navigate(EnterSMSCodeFragmentDirections.toScanTaxiDriverDocuments())
                }
                else -> {
                }
            }
        }

    }

    private fun showAccountPendingDialog() {
        // Any exception while building or showing the dialog is logged instead of crashing the
        // delayed callback.
        try {
            val message = SpannedString(getString(R.string.account_pending))
            val positiveCaption = getString(R.string.show_register_documents)
            val negativeCaption = getString(R.string.cancel_button)
            DialogUtil.showInfoDialog(
                messageSpanned = message,
                actionOk = positiveCaption,
                actionClose = negativeCaption, closeButtonShown = true,
                callbackOk = {
                    showUploadDocuments()
                },
                callbackClose = {
                    findNavControllerSafely()
                        ?.popBackStack()
                },
                fragmentManager = parentFragmentManager
            )
        } catch (ex: Exception) {
            Timber.e(ex)
        }

    }

    private fun showAccountRejectedDialog() {
        try {
            // The rejection reason fills the placeholder in the localized format string.
            val message = SpannedString(
                String.format(
                    getString(R.string.account_rejected),
                    registrationViewModel.rejectedReason
                )
            )
            val positiveCaption = getString(R.string.show_register_documents)
            val negativeCaption = getString(R.string.cancel_button)
            DialogUtil.showInfoDialog(
                messageSpanned = message,
                actionOk = positiveCaption,
                actionClose = negativeCaption, closeButtonShown = true,
                callbackOk = {
                    showUploadDocuments()
                },
                callbackClose = {
                    findNavControllerSafely()
                        ?.popBackStack()
                },
                fragmentManager = parentFragmentManager
            )
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }

    // Moves focus to the next digit when one is typed and back to the previous one when it is deleted
    private inner class DigitTextWatcher(private val digitEt: EditText) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            // count is the number of characters just inserted. For example, typing 5 into the
            // second field gives count 1 and focus moves to the third; clearing the third field
            // gives count 0 and focus moves back to the second. Pastes with a count above 1 change
            // nothing.
            when (count) {
                0 -> {
                    when (digitEt.id) {
                        binding.digit2Et.id -> binding.digit1Et.requestFocus()
                        binding.digit3Et.id -> binding.digit2Et.requestFocus()
                        binding.digit4Et.id -> binding.digit3Et.requestFocus()
                    }
                    // The selection is set on the edited field, which may no longer hold focus.
                    digitEt.setSelection(0)
                }
                1 -> {
                    when (digitEt.id) {
                        binding.digit1Et.id -> binding.digit2Et.requestFocus()
                        binding.digit2Et.id -> binding.digit3Et.requestFocus()
                        binding.digit3Et.id -> binding.digit4Et.requestFocus()
                    }
                    digitEt.setSelection(1)
                }
            }
        }

        override fun afterTextChanged(s: Editable?) {
            // Only changes in the fourth field trigger a check, so the other three digits must
            // already be filled before the code can pass isSmsValid.
            if (digitEt.id == binding.digit4Et.id) {
                checkSmsCode()
            }
        }
    }
}
