/*
 * Shows the login form, bound to the shared registration view model, and reacts to each login
 * result the view model emits. On success it picks the next activity from the driving session
 * info, carries over a pending notification from the launching intent and replaces the whole task.
 * A wrong password or an outdated app version shows a dialog, and a required password change moves
 * to the SMS code screen in reset mode. The subscription is created in onViewCreated, after
 * onCreateView has set the binding, and is added to compositeDisposable.
 */
package eu.velromex.driver.registration.fragments

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.findNavControllerSafely
import eu.velromex.driver.R
import eu.velromex.driver.databinding.FragmentLoginBinding
import eu.velromex.driver.flavorpicker.FlavorPickActivity
import eu.velromex.driver.main.MainActivity
import eu.velromex.driver.registration.RegistrationActivity
import eu.velromex.driver.registration.models.EnterSmsScope
import eu.velromex.driver.registration.models.LoginStatus
import eu.velromex.driver.ui.dialog.DialogUtil
import eu.velromex.library.repository.model.account.DriverServiceType
import eu.velromex.library.repository.model.notification.Notification
import eu.velromex.library.repository.model.order.OrderDriverType
import eu.velromex.library.utils.SystemUtils
import eu.velromex.library.utils.UiUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

class LoginFragment : BaseRegistrationFragment() {
    private lateinit var binding: FragmentLoginBinding
    override val step: RegistrationStep
        get() = RegistrationStep.LOGIN

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentLoginBinding.inflate(inflater, container, false)
        // Binding the view model lets the layout read its fields directly. The binding must be
        // assigned here because onViewCreated uses it afterwards.
        binding.viewModel = registrationViewModel
        return binding.root
    }

    @Suppress("DEPRECATION")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Hides the soft keyboard whenever the password field loses focus.
        binding.inputPassword.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) UiUtils.hideKbd(requireContext(), v)
        }
        compositeDisposable.add(
            registrationViewModel.loginStatus
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (status, drivingSessionInfo) ->
                    when (status) {
                        LoginStatus.Success -> {
                            // Drivers with an order to resume or a suspension go straight to the main screen
                            val targetActivity =
                                if (drivingSessionInfo?.orderToResume != 0L || drivingSessionInfo?.suspendedUntil != 0) {
                                    MainActivity::class.java
                                } else {
                                    // This branch is reached only when orderToResume is 0 and
                                    // suspendedUntil is 0. For example, serviceType Taxi opens
                                    // FlavorPickActivity, and any other service type opens
                                    // MainActivity only when the driver type is RideFlexi.
                                    when (drivingSessionInfo?.serviceType) {
                                        DriverServiceType.Taxi -> FlavorPickActivity::class.java
                                        else -> {
                                            if (drivingSessionInfo?.type == OrderDriverType.RideFlexi) {
                                                MainActivity::class.java
                                            } else {
                                                FlavorPickActivity::class.java
                                            }
                                        }
                                    }
                                }
                            val intent = Intent(activity, targetActivity)
                            // Clearing the task removes RegistrationActivity from the back stack,
                            // so pressing Back on the next screen does not return to login.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            (activity as? RegistrationActivity)?.intent?.let {
                                val notification =
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                        it.getSerializableExtra("notification_message_v1", Notification::class.java)
                                    } else {
                                        it.getSerializableExtra("notification_message_v1") as? Notification
                                    }
                                // The notification is forwarded under the same key so that the
                                // next activity can still handle the notification that launched
                                // the app.
                                notification?.let { m -> intent.putExtra("notification_message_v1", m) }
                            }
                            startActivity(intent)
                            requireActivity().finish()
                        }
                        LoginStatus.WrongPass -> showWrongPassDialog()
                        LoginStatus.ChangePass -> {
                            // ChangePass reuses the SMS code screen with the ResetPassword scope
                            // instead of the Registration default.
                            findNavControllerSafely()?.navigate(
                                LoginFragmentDirections.toEnterSMSCode(EnterSmsScope.ResetPassword),
                            )
                        }
                        LoginStatus.InvalidVersion ->
                            showInvalidVersionDialog()
                        else -> {
                        }
                    }
                }) { e -> Timber.e(e) },
        )
    }

    private fun showWrongPassDialog() {
        DialogUtil.showInfoDialog(
            message = getString(R.string.wrong_password),
            fragmentManager = parentFragmentManager,
        )
    }

    private fun showInvalidVersionDialog() {
        DialogUtil.showInfoDialog(
            message = getString(R.string.wrong_version),
            callbackOk = { isPositive ->
                SystemUtils.openAppInGooglePlay(requireActivity(), "eu.velromex.driver") {
                    // Waits 1000 ms on the main looper before finishing the activity. By then the
                    // fragment may be detached, so a null activity is skipped.
                    Handler(Looper.getMainLooper()).postDelayed({
                        activity?.let { SystemUtils.finishActivity(it, true) }
                    }, 1000)
                }
            },
            fragmentManager = parentFragmentManager,
        )
    }
}
