/*
 * Shows the screen where a driver type is chosen, and turns view-model events into navigation,
 * dialogs and calls on the hosting activity. onCreate starts the subscription to viewModel.events
 * each time the fragment is resumed and registers a receiver for "NotificationMessage" broadcasts;
 * onDestroy disposes the subscription and unregisters the receiver. Notifications can arrive by
 * broadcast or on the activity's intent, and both paths go through onNotificationReceived. That
 * method stores transfer notifications on the activity intent and shows any other notification in
 * a dialog. Acceptance of the Flexi terms comes back through the nav back stack's saved state and
 * replays the Flexi click in the view model.
 */
package eu.velromex.driver.flavorpicker.mainscreen

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.findNavControllerSafely
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import eu.velromex.driver.BaseFragment
import eu.velromex.driver.R
import eu.velromex.driver.databinding.FragmentFlavorPickBinding
import eu.velromex.driver.flavorpicker.FlavorPickActivity
import eu.velromex.driver.flavorpicker.FlavorPickViewModel
import eu.velromex.driver.ui.UiUtils
import eu.velromex.driver.ui.dialog.DialogUtil
import eu.velromex.library.repository.model.notification.Notification
import eu.velromex.library.repository.model.notification.isTransferNotification
import eu.velromex.library.repository.model.order.OrderDriverType
import eu.velromex.library.storage.sharedprefs.SharedPrefsKey

import io.reactivex.disposables.CompositeDisposable

import kotlinx.coroutines.launch

import timber.log.Timber

class FlavorPickFragment : BaseFragment() {

    private lateinit var binding: FragmentFlavorPickBinding

    /**
     * Holds only the events subscription. listenForEvents clears it before adding a new one, so at
     * most one subscription is live; onDestroy disposes it for good.
     */
    private val eventsCompositeDisposable = CompositeDisposable()

    /**
     * Scoped to the activity, so this fragment shares the instance with the activity and any other
     * fragment that asks for it there.
     */
    internal val viewModel by activityViewModels<FlavorPickViewModel>()

    /**
     * Lives from onCreate to onDestroy, not just while the view exists, so notifications can also
     * be handled while the fragment is paused.
     */
    private val notificationsBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                // API 33 added the typed getSerializableExtra. Older versions use the untyped call
                // with a safe cast, which gives null for an extra of any other type.
                val notification = if (Build.VERSION.SDK_INT >= 33) {
                    it.getSerializableExtra(
                        "notification_message_v1",
                        Notification::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    it.getSerializableExtra("notification_message_v1") as? Notification
                }
                // The order sound plays for every notification except one whose transfer event is
                // "transferCreated". A null transferEvent still plays it.
                notification?.let { notification ->
                    if (notification.transferEvent?.event != "transferCreated") {
                        UiUtils.playOrderReceiveSound()
                    }
                    onNotificationReceived(notification)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The block runs listenForEvents on every move to RESUMED. The Rx subscription is not
        // bound to the coroutine, so it stays active after a pause until the next resume clears it
        // or onDestroy disposes it.
        lifecycleScope.launch {
            this@FlavorPickFragment.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED){
                listenForEvents()
            }
        }
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app. The receiver is
        // registered on the activity, so onDestroy has to unregister it from the same activity.
        ContextCompat.registerReceiver(
            requireActivity(),
            notificationsBroadcastReceiver,
            IntentFilter("NotificationMessage"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (activity as? FlavorPickActivity)?.hideToolbar()
        // Giving the binding viewLifecycleOwner makes the layout's bindings observe view-model
        // data only while this view exists.
        binding = FragmentFlavorPickBinding.inflate(inflater, container, false).apply {
            viewModel = this@FlavorPickFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.flexiMore.setOnClickListener {
            findNavControllerSafely()?.navigate(
                FlavorPickFragmentDirections.toTutorialHostFragment(
                    OrderDriverType.Flexi
                )
            )
        }
        // Must run once the view exists, because it observes with viewLifecycleOwner.
        startListenForTermsConds()
    }

    override fun onResume() {
        super.onResume()
        startListenForWaitingDialog(viewModel)

        // Runs on every resume, so a notification left on the activity intent is handled again
        // when the screen returns.
        checkReceivedNotification()
    }

    override fun onDestroy() {
        eventsCompositeDisposable.dispose()

        // unregisterReceiver throws if the receiver is not registered, and requireActivity throws
        // once the fragment is detached. Either exception is logged and destruction carries on.
        try {
            requireActivity().unregisterReceiver(notificationsBroadcastReceiver)
        } catch (e: Exception) {
            Timber.e(e)
        }
        super.onDestroy()
    }

    internal fun listenForEvents() {
        // clear disposes the old subscription but keeps the container usable, unlike dispose.
        eventsCompositeDisposable.clear()

        eventsCompositeDisposable.add(
            viewModel.events.subscribe(
                {
                    // Each event is a pair: first is the event kind, and second is an untyped
                    // payload that each branch casts to what it expects.
                    when (it.first) {
                        FlavorPickViewModel.Events.FLAVOR_CLICKED -> {
                            val driverType = it.second as? OrderDriverType
                            if (driverType == OrderDriverType.Flexi) {
                                // Flexi starts only if overlay permission is already granted.
                                // Otherwise the dialog sends the user to settings, and Flexi needs
                                // another click. Other driver types do nothing here.
                                if (checkManageOverlayPermission()) {
                                    viewModel.onFlexiFlavorStart()
                                }
                            }
                        }

                        FlavorPickViewModel.Events.FLAVOR_PICKED -> {
                            val driverType = it.second as? OrderDriverType
                            val flavorPickActivity = activity as? FlavorPickActivity
                            // A null or unlisted driver type is ignored, and nothing happens if
                            // the fragment is no longer attached to a FlavorPickActivity.
                            when (driverType) {
                                OrderDriverType.Flexi -> {
                                    flavorPickActivity?.goToMainActivity(
                                        OrderDriverType.Flexi
                                    )
                                }

                                OrderDriverType.Default -> {
                                    flavorPickActivity?.goToMainActivity(
                                        OrderDriverType.Default
                                    )
                                }

                                else -> {}
                            }

                        }

                        FlavorPickViewModel.Events.SHOW_TERMS_CONDS -> {
                            findNavControllerSafely()?.navigate(
                                FlavorPickFragmentDirections.toFlexiTermsAndConditionsFragment()
                            )
                        }

                        FlavorPickViewModel.Events.SERVER_ERROR -> {
                            // A payload that is not a String gives an empty message.
                            val message = (it.second as? String).orEmpty()
                            DialogUtil.showInfoDialog(
                                message = message,
                                fragmentManager = parentFragmentManager
                            )
                        }

                        FlavorPickViewModel.Events.NO_SUBSCRIPTION_FLEXI -> {
                            val message = getString(R.string.no_subscription_flexi_message)
                            val buttonText = getString(R.string.no_subscription_flexi_action)
                            // On OK, navigation falls back to Flexi when the view model has no
                            // driver type, and the toolbar that onCreateView hid is shown again.
                            DialogUtil.showInfoDialog(
                                message = message,
                                actionOk = buttonText,
                                closeButtonShown = true,
                                fragmentManager = parentFragmentManager,
                                callbackOk = {
                                    findNavControllerSafely()?.navigate(
                                        FlavorPickFragmentDirections.toNavSubscriptions(
                                            viewModel.getDriverType() ?: OrderDriverType.Flexi
                                        )
                                    )
                                    val flavorPickActivity = activity as? FlavorPickActivity
                                    flavorPickActivity?.showToolbar()
                                }
                            )
                        }

                        else -> {}
                    }
                }, {
                    // Logs the error and subscribes again; listenForEvents first clears the failed
                    // subscription.
                    Timber.e(it)
                    listenForEvents()
                }
            ))
    }

    private fun startListenForTermsConds() {
        // The terms screen reports acceptance through this back-stack entry's saved state.
        // LiveData hands a stored true to each new observer, so the key is removed once handled
        // to keep the Flexi click from running again when the view is recreated.
        val savedStateHandle = findNavControllerSafely()?.currentBackStackEntry?.savedStateHandle
        savedStateHandle?.getLiveData<Boolean>(
            FLEXI_TC_ACCEPTED
        )?.observe(viewLifecycleOwner) { tcAccepted ->
            if (tcAccepted) {
                savedStateHandle.remove<Boolean>(FLEXI_TC_ACCEPTED)
                viewModel.onFlexiFlavorClick()
            }
        }

    }

    /**
     * Returns true at once when overlays are allowed. Otherwise it shows the dialog and returns
     * false without waiting. OK stores the flag and opens the system overlay settings for this
     * package.
     */
    private fun checkManageOverlayPermission(): Boolean {
        if (!UiUtils.canDrawOverlays(requireContext())) {
            DialogUtil.showInfoDialog(
                message = getString(R.string.allow_manage_overlay_permissions_v2),
                fragmentManager = parentFragmentManager,
                callbackOk = {
                    SharedPrefsKey.storage.putBoolean(
                        "android.settings.action.MANAGE_OVERLAY_PERMISSION_v2",
                        true
                    )
                    val intent = Intent(
                        "android.settings.action.MANAGE_OVERLAY_PERMISSION",
                        Uri.parse("package:${requireContext().packageName}")
                    )
                    startActivity(intent)
                }
            )
            return false
        }
        return true
    }

    private fun checkReceivedNotification() {
        requireActivity().intent?.let { intent ->
            val notification = if (Build.VERSION.SDK_INT >= 33) {
                intent.getSerializableExtra(
                    "notification_message_v1",
                    Notification::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra("notification_message_v1") as? Notification
            }
            // The extra is removed before handling. onNotificationReceived puts transfer
            // notifications back, so one is seen again on each resume, while any other
            // notification shows its dialog once.
            notification?.let { notification ->
                requireActivity().intent?.removeExtra("notification_message_v1")
                onNotificationReceived(notification)
            }
        }

    }

    private fun onNotificationReceived(notification: Notification) {
        // Transfer notifications are kept on the activity intent instead of shown. Any other
        // notification clears the extra and opens a dialog.
        if (notification.isTransferNotification()) {
            requireActivity().intent?.putExtra("notification_message_v1", notification)
        } else {
            requireActivity().intent?.removeExtra("notification_message_v1")
            DialogUtil.showNotificationDialog(
                notification,
                parentFragmentManager
            )
        }
    }

    companion object {
        const val FLAVOR_PICKED_KEY = "flavor_picked"
        /**
         * Key the saved-state observer in startListenForTermsConds reads and removes.
         */
        const val FLEXI_TC_ACCEPTED = "flexi_tc_accepted"
    }
}
