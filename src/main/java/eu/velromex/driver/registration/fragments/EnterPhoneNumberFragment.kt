/*
 * Collects the driver's phone number during registration and then routes the driver onward based
 * on their status. When the view is created, the fragment binds the shared registrationViewModel
 * to the layout and wires the terms and privacy texts to their own screens. If no number is stored
 * yet, it asks Google Play services for a phone number hint, and the number the user picks is
 * written into the view model's phoneNumber. It also subscribes to driverStatusSubject on the main
 * thread and adds the subscription to compositeDisposable. Each emitted status either navigates
 * onward, shows a dialog or is ignored.
 */
package eu.velromex.driver.registration.fragments

import android.app.Activity
import android.app.PendingIntent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.text.HtmlCompat
import androidx.fragment.app.findNavControllerSafely
import com.google.android.gms.auth.api.identity.GetPhoneNumberHintIntentRequest
import com.google.android.gms.auth.api.identity.Identity
import eu.velromex.driver.R
import eu.velromex.driver.databinding.FragmentPhoneRegisterBinding
import eu.velromex.driver.registration.models.EnterSmsScope
import eu.velromex.driver.ui.dialog.DialogUtil
import eu.velromex.library.repository.model.account.DriverStatus
import eu.velromex.library.system.logging.Logger
import eu.velromex.library.utils.SystemUtils
import eu.velromex.library.utils.UiUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

class EnterPhoneNumberFragment : BaseRegistrationFragment() {

    /**
     * Assigned in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentPhoneRegisterBinding

    override val step: RegistrationStep get() = RegistrationStep.PHONE_NUMBER

    /**
     * The launcher is registered as a field initializer because the Activity Result API requires
     * registration before the fragment is started; requestPhoneHint is what launches it. Only
     * RESULT_OK is handled, so a cancelled picker leaves phoneNumber unchanged.
     */
    private val requestPhoneNumber =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // getPhoneNumberFromIntent throws when the result intent carries no usable number;
                // the catch logs the error instead of letting it propagate.
                try {
                    registrationViewModel.phoneNumber.set(
                        Identity.getSignInClient(requireActivity())
                            .getPhoneNumberFromIntent(result.data)
                    )
                } catch (e: Exception) {
                    Logger.e(e)
                }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPhoneRegisterBinding.inflate(inflater, container, false)
        binding.viewModel = registrationViewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setViews()
    }

    private fun setViews() {
        binding.phoneNumber.phoneInput.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus)
                UiUtils.hideKbd(requireContext(), v)
        }

        binding.acceptTermsCondsTv.run {
            text = HtmlCompat.fromHtml(
                getString(R.string.agree_terms_and_conditions),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            // LinkMovementMethod makes link spans from the HTML string clickable, while the click
            // listener below navigates to the in-app terms screen; a null nav controller skips
            // navigation.
            movementMethod = LinkMovementMethod.getInstance()
            setOnClickListener {
                findNavControllerSafely()?.navigate(
                    EnterPhoneNumberFragmentDirections.toTermsConditionsFragment()
                )
            }
        }

        binding.acceptPrivacyPolicyTv.run {
            text = HtmlCompat.fromHtml(
                getString(R.string.agree_privacy_policy),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            // Same wiring as the terms text, but the click navigates to the privacy policy screen.
            movementMethod = LinkMovementMethod.getInstance()
            setOnClickListener {
                findNavControllerSafely()?.navigate(
                    EnterPhoneNumberFragmentDirections.toPrivacyPolicyFragment()
                )
            }
        }

        // The hint prompt only appears when the stored number is null or blank, so a number
        // already present is not replaced by a new prompt.
        val existingPhoneNumber = registrationViewModel.phoneNumber.get()
        if (existingPhoneNumber.isNullOrBlank())
            requestPhoneHint()

        // observeOn switches to the main thread because navigation and dialogs must run on the UI
        // thread; the second element of each emitted pair is ignored.
        compositeDisposable.add(registrationViewModel.driverStatusSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (status, _) ->

                when (status) {

                    // All four registration-stage statuses lead to SMS code entry with the
                    // Registration scope.
                    DriverStatus.RegistrationStarted, DriverStatus.RegistrationRejected, DriverStatus.PendingApproval, DriverStatus.PendingApprovalMissingCompany -> {
                        findNavControllerSafely()?.navigate(
                            EnterPhoneNumberFragmentDirections.toEnterSMSCode(
                                EnterSmsScope.Registration
                            )
                        )
                    }

                    DriverStatus.Active -> {
                        findNavControllerSafely()?.navigate(
                            EnterPhoneNumberFragmentDirections.toLogin()
                        )
                    }

                    DriverStatus.Inactive -> DialogUtil.showInfoDialog(
                        message = getString(R.string.account_locked),
                        fragmentManager = parentFragmentManager
                    )

                    // OK opens the Play listing for the hard-coded package name. When the trailing
                    // lambda runs, it posts a one-second delayed finish of the hosting activity on
                    // the main looper, and activity?.run skips that finish if the fragment is no
                    // longer attached.
                    DriverStatus.InvalidVersion -> DialogUtil.showInfoDialog(
                        message = getString(R.string.wrong_version),
                        callbackOk = {
                            SystemUtils.openAppInGooglePlay(
                                context = requireActivity(),
                                packageName = "eu.velromex.driver"
                            ) {
                                Handler(Looper.getMainLooper()).postDelayed({
                                    activity?.run {
                                        SystemUtils.finishActivity(this, true)
                                    }
                                }, 1000L)
                            }
                        },
                        fragmentManager = parentFragmentManager
                    )

                    else -> { }
                }

            }, { error ->
                Timber.e(error)
            }))
    }

    private fun requestPhoneHint() {
        try {
            // The hint API depends on Google Play services, so without them nothing is requested
            // and the user types the number.
            if (SystemUtils.isGooglePlayServicesAvailable(requireContext())) {
                val request: GetPhoneNumberHintIntentRequest =
                    GetPhoneNumberHintIntentRequest.builder().build()
                // A successful request yields a PendingIntent whose IntentSender shows the system
                // number picker, and its answer arrives in requestPhoneNumber. Asynchronous
                // failures go to the failure listener, while the outer catch handles synchronous
                // throws such as requireActivity on a detached fragment.
                Identity.getSignInClient(requireActivity())
                    .getPhoneNumberHintIntent(request)
                    .addOnSuccessListener { result: PendingIntent ->
                        requestPhoneNumber.launch(
                            IntentSenderRequest.Builder(result.intentSender).build()
                        )
                    }
                    .addOnFailureListener { e: Exception ->
                        Logger.e(e)
                    }
            }
        } catch (e: Exception) {
            Logger.e(e)
        }
    }
}
