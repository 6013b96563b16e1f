/*
 * Runs the driver's main map screen. It hosts the map view and turns the view-model's event stream
 * into route guidance, dialogs, banners, sounds and screen changes. It also feeds locations and
 * order messages into the activity-scoped MapViewModel, whether they arrive as in-app broadcasts
 * or as extras on the activity's launch intent. Four broadcast receivers are registered on the
 * activity in onCreate and unregistered in onDestroy, so they can fire while no view exists. The
 * view is built in onCreateView and onViewCreated, which attach the Rx event subscription;
 * onDestroyView clears it and onDestroy disposes it. On every resume the foreground-service extras
 * are first handled and then removed, so each one is acted on once.
 */
package eu.velromex.driver.main.map

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.findNavControllerSafely
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.processphoenix.ProcessPhoenix
import eu.velromex.driver.DriverApplication
import eu.velromex.driver.R
import eu.velromex.driver.databinding.FragmentMapBinding
import eu.velromex.driver.main.MainActivity
import eu.velromex.driver.main.MainViewModel
import eu.velromex.driver.main.map.MapEvents.*
import eu.velromex.driver.main.map.search.SearchAddressFragment
import eu.velromex.driver.main.orderrange.OrderRangeSelectorDialog
import eu.velromex.driver.registration.RegistrationActivity
import eu.velromex.driver.ui.ForegroundServiceExtras
import eu.velromex.driver.ui.UiUtils
import eu.velromex.driver.ui.adapter.VerticalSpaceItemDecoration
import eu.velromex.driver.ui.adapter.stringValue
import eu.velromex.driver.ui.dialog.CostDialogFragment
import eu.velromex.driver.ui.dialog.DialogUtil
import eu.velromex.driver.ui.dialog.OrderCancelDialogFragment
import eu.velromex.driver.util.BuildConfigHelper
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.repository.model.account.ServiceCategory
import eu.velromex.library.repository.model.balance.BalanceWarning
import eu.velromex.library.repository.model.generic.ProtocolType
import eu.velromex.library.repository.model.generic.SwitchProtocol
import eu.velromex.library.repository.model.navigation.v5.models.DirectionsResponse
import eu.velromex.library.repository.model.notification.Notification
import eu.velromex.library.repository.model.order.CancelOrderReason
import eu.velromex.library.repository.model.order.Coordinate
import eu.velromex.library.repository.model.order.FsmData
import eu.velromex.library.repository.model.order.NextOrderStart
import eu.velromex.library.repository.model.order.NotEligibleReason
import eu.velromex.library.repository.model.order.OrderCanceled
import eu.velromex.library.repository.model.order.OrderCanceledReason
import eu.velromex.library.repository.model.order.OrderRequest
import eu.velromex.library.repository.model.order.OrderResume
import eu.velromex.library.repository.model.order.OrderWon
import eu.velromex.library.repository.model.order.PendingMessage
import eu.velromex.library.repository.model.order.SearchAddress
import eu.velromex.library.repository.model.order.StandbyForClient
import eu.velromex.library.repository.model.order.UnpaidSubscription
import eu.velromex.library.repository.model.order.hasOffset
import eu.velromex.library.repository.model.order.getDisplayMessage
import eu.velromex.library.repository.model.order.isActiveState
import eu.velromex.library.repository.model.order.toAddress
import eu.velromex.library.repository.model.payment.PaymentType
import eu.velromex.library.repository.model.payment.VoucherType
import eu.velromex.library.repository.model.subscription.SubscriptionDueType
import eu.velromex.library.repository.model.subscription.SubscriptionType
import eu.velromex.library.repository.model.subscription.SubscriptionTypeToPay
import eu.velromex.library.repository.model.transfer.TransferPenaltiesListModel
import eu.velromex.library.storage.sharedprefs.SharedPrefsKey
import eu.velromex.library.system.logging.logToCrashlytics
import eu.velromex.library.utils.NavigationBadgeManager
import eu.velromex.library.utils.OnBackPressed
import eu.velromex.library.utils.getCancelPenaltySpannedString
import eu.velromex.library.utils.spanFormat
import eu.velromex.library.utils.SystemUtils
import eu.velromex.library.widget.chat.ChatContract
import eu.velromex.library.widget.chat.ChatFragment
import eu.velromex.library.widget.map.DayNightThemeListener
import eu.velromex.library.widget.map.MapTheme
import eu.velromex.library.widget.map.NavigationListener
import eu.velromex.library.widget.map.mapbox.MapBoxMap
import eu.velromex.library.widget.monthpicker.ResolutionHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Both view-models come from activityViewModels, so the active order, visibility flags and cached
 * data outlive this fragment's view and are shared with other users of the same activity. The
 * fragment itself mainly translates between those models, the map widget, the layout and the
 * activity's navigation and badge helpers.
 */
@Suppress("TooManyFunctions", "LargeClass")
internal class MapFragment : Fragment(), OnBackPressed {

    /**
     * Assigned in onCreateView and given both view-models for data binding; being lateinit, any
     * read before onCreateView throws.
     */
    internal lateinit var binding: FragmentMapBinding

    /**
     * Kept after SHOW_ORDER_FARE_DIALOG creates it, so that later HIDE_ORDER_FARE_DIALOG,
     * ERROR_ORDER_FARE_DIALOG, ORDER_FARE_CASH_DIFFERENCE and ORDER_FARE_COLLECTED_AMOUNT events
     * can dismiss or update that same dialog. Each new SHOW replaces the reference.
     */
    private var costDialog: CostDialogFragment? = null
    /**
     * Reused by showChat while it is visible, so repeated SHOW_CHAT events do not stack chat
     * sheets. hideChat dismisses it but keeps the reference.
     */
    private var chatFragment: ChatFragment? = null
    /**
     * Last dialog built by showOrderCancelDialog; HIDE_ORDER_CANCEL closes it through
     * dismissIfShown, and a null value makes that event do nothing.
     */
    private var orderCancelDialog: OrderCancelDialogFragment? = null

    internal val viewModel: MapViewModel by activityViewModels()
    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Holds the single map-event subscription. onDestroyView clears it, which leaves the container
     * reusable for the next view. onDestroy disposes it, after which it accepts nothing.
     */
    private val eventsCompositeDisposable = CompositeDisposable()

    /**
     * The same instance as binding.mapBox, stored by initMap. onDestroy and onNewLocationReceived
     * test isInitialized because they can run when no view was ever created.
     */
    internal lateinit var mapBox: MapBoxMap

    /**
     * Starts true, so onNavigationUpdate calls that arrive before any onNavigationStarted are
     * ignored. It turns false when a route starts and back to true on completion.
     */
    private var navigationCompleted = true

    /**
     * Handles "LocationUpdates" broadcasts. The Location is read from the "location" extra with
     * the typed getParcelableExtra on API 33 and above, and with the deprecated call plus a safe
     * cast below that.
     */
    private val locationBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                val location = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra("location", Location::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra("location") as? Location
                }
                location?.let { loc ->
                    if (loc.latitude in -90.0..90.0 && loc.longitude in -180.0..180.0 && loc.provider != "dummy") {
                        onNewLocationReceived(loc)
                    }
                }
            }
        }
    }

    /**
     * A single "PendingMessages" broadcast can carry a message, an error or both. The two extras
     * are read independently, and each non-null one goes to its own view-model handler.
     */
    private val pendingMessagesBroadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                val pendingMessage = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getSerializableExtra("pending_message", PendingMessage::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getSerializableExtra("pending_message") as? PendingMessage
                }
                pendingMessage?.let(viewModel::onPendingMessageReceived)
            }
            intent?.let {
                val exception = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getSerializableExtra("pending_message_error", Throwable::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getSerializableExtra("pending_message_error") as? Throwable
                }
                exception?.let(viewModel::onPendingMessageErrorReceived)
            }
        }
    }

    /**
     * Every NextOrderStart message is forwarded to the view-model. The banner and the transfers
     * badge, however, change only while the activity reports the map as its visible navigation
     * destination.
     */
    private val nextOrderStartBroadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                val nextOrderStart = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getSerializableExtra("next_order_start", NextOrderStart::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getSerializableExtra("next_order_start") as? NextOrderStart
                }
                nextOrderStart?.let { message ->
                    viewModel.onNextOrderStartReceived(message)

                    val mainActivity = requireActivity() as MainActivity
                    val currentFragmId = mainActivity.getVisibleNavFragmentId()
                    Timber.d("[track][nextOrderStartBroadcastReceiver] currentFragmId : $currentFragmId")

                    if (currentFragmId == R.id.nav_map) {
                        // If the message has an offset, its display text goes into the banner, and
                        // debug builds prefix that text with "#" and the transferId. If the
                        // display text is null, nothing visible changes. Without an offset, the
                        // banner and badge are removed.
                        if (message.hasOffset()) {
                            val displayMessage = message.getDisplayMessage()
                            displayMessage?.let {
                                val prefixMessage = if (BuildConfigHelper.isDebug()) {
                                    "#${message.transferId} ${displayMessage}"
                                } else displayMessage

                                this@MapFragment.showNextOrderStartSnackbar(prefixMessage)
                            }
                        } else {
                            this@MapFragment.hideNextOrderStartSnackbar()
                        }
                    }
                }
            }
            // The error rides in its own extra and is forwarded to the view-model whether or not a
            // message was also present.
            intent?.let {
                val exception = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getSerializableExtra("next_order_start_error", Throwable::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getSerializableExtra("next_order_start_error") as? Throwable
                }
                exception?.let(viewModel::onNextOrderStartErrorReceived)
            }
        }
    }

    /**
     * Notifications are only relayed to MainActivity; this fragment keeps no state for them.
     */
    private val notificationsBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, broadcastIntent: Intent?) {
            broadcastIntent?.let {
                val notification = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    broadcastIntent.getSerializableExtra("notification_message_v1", Notification::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    broadcastIntent.getSerializableExtra("notification_message_v1") as? Notification
                }
                notification?.let { received ->
                    Timber.d("[track][notificationsBroadcastReceiver] onReceive $received")
                    (activity as MainActivity).onNotificationReceived(received)
                }
            }
        }
    }

    /**
     * The receivers are tied to onCreate and onDestroy rather than to the view, so locations and
     * order messages keep arriving while the view is torn down. RECEIVER_NOT_EXPORTED keeps
     * broadcasts from other apps out.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d("[track] onCreate")
        super.onCreate(savedInstanceState)

        ContextCompat.registerReceiver(
            requireActivity(),
            locationBroadcastReceiver,
            IntentFilter("LocationUpdates"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        ContextCompat.registerReceiver(
            requireActivity(),
            pendingMessagesBroadcastReceiver,
            IntentFilter("PendingMessages"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        ContextCompat.registerReceiver(
            requireActivity(),
            nextOrderStartBroadcastReceiver,
            IntentFilter("NextOrderStart"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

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
        binding = FragmentMapBinding.inflate(inflater, container, false)
        // The lifecycle owner and both view-models are set before initMap runs. initMap reads
        // viewModel.locationUpdates and attaches the map to the same viewLifecycleOwner.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.mapViewModel = viewModel
        binding.mainViewModel = mainViewModel
        initMap()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter belongs to the view-model, so list contents survive view recreation; only
        // the layout manager and the spacing decoration are rebuilt for each view.
        binding.ordersList.apply {
            adapter = viewModel.ordersLiveAdapter
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(VerticalSpaceItemDecoration(20))
        }
        // The blocked-account overlay only routes its two buttons to MainActivity's account and
        // contact screens.
        binding.driverBlockedView.setCallbacks(
            accountCallback = { (requireActivity() as MainActivity).navigateToMyAccount() },
            contactCallback = { (requireActivity() as MainActivity).navigateToContact() })

        // A tap on the destination banner toggles the active-order bottom sheet: when the sheet is
        // EXPANDED it becomes COLLAPSED, and from any other state it becomes EXPANDED.
        binding.bannerCurrentDestination.setOnClickListener {
            viewModel.activeOrderBottomSheetViewModel.bottomSheetState.set(
                if (viewModel.activeOrderBottomSheetViewModel.bottomSheetState.get() == BottomSheetBehavior.STATE_EXPANDED)
                    BottomSheetBehavior.STATE_COLLAPSED else BottomSheetBehavior.STATE_EXPANDED
            )
        }

        // The event handler is attached before getLastFsmStatus and triggerOrderResume run, so it
        // is already listening for whatever those calls go on to emit.
        subscribeToMapEvents()
        viewModel.getLastFsmStatus()
        checkManageOverlayPermission()

        (activity as MainActivity).showTitleEnabled(false)

        triggerOrderResume()

        // Replays the last cached fix through the normal location path, so the map and the
        // view-model get a position without waiting for the next broadcast.
        viewModel.lastCachedLocation?.let(::onNewLocationReceived)

        (activity as MainActivity).navigationBadgeManager.setMenuBadgeOptions(
            NavigationBadgeManager.MenuBadgeOptions(
                menuItem = binding.buttonMenu,
                configureBadgeDrawable = { badgeDrawable ->
                    badgeDrawable.verticalOffset = ResolutionHelper.transformDpToPx(4, requireContext())
                    badgeDrawable.horizontalOffset = ResolutionHelper.transformDpToPx(10, requireContext())
                }
            ))
        (activity as MainActivity).navigationBadgeManager.notifyMenuHierarchyChanged()

        // The floating settings menu is wired last, after the badge manager has been pointed at
        // this view's menu button; onDestroyView removes that badge setup again.
        setupFloatingSettingsMenu()
    }

    /**
     * checkPendingTasks must run before clearPendingTasks: the extras are read first and then
     * removed, so an order request or cancellation carried by the launch intent is acted on once
     * and not replayed on the next resume.
     */
    override fun onResume() {
        Timber.d("[track] onResume")
        super.onResume()
        checkPendingTasks()
        clearPendingTasks()
        viewModel.mapFragmentVisible.set(true)
    }

    /**
     * When MainViewModel reports that the app is about to be terminated, mapFragmentVisible is
     * left as it is instead of being set to false.
     */
    override fun onPause() {
        Timber.d("[track] onPause")
        super.onPause()
        if (!mainViewModel.appWillBeTerminated) {
            viewModel.mapFragmentVisible.set(false)
        }
    }

    /**
     * clear() drops the subscription but keeps the container usable, because a recreated view
     * subscribes again in onViewCreated. The title, home button and badge options are restored so
     * the activity no longer points at this view's toolbar items.
     */
    override fun onDestroyView() {
        eventsCompositeDisposable.clear()
        super.onDestroyView()

        (requireActivity() as MainActivity).showTitleEnabled(true)
        (requireActivity() as MainActivity).setHomeButtonEnabled(true)
        (activity as MainActivity).navigationBadgeManager.setMenuBadgeOptions(null)
    }

    /**
     * Navigation is stopped only if initMap ever assigned mapBox. Each unregister has its own try
     * block, so one failure (unregistering a receiver that is not registered throws) is logged
     * without stopping the others from being removed.
     */
    override fun onDestroy() {
        eventsCompositeDisposable.dispose()
        try {
            if (::mapBox.isInitialized) {
                mapBox.stopNavigation()
            }
        } catch (e: Exception) {
            Timber.e(e)
        }

        try {
            requireActivity().unregisterReceiver(locationBroadcastReceiver)
        } catch (e: Exception) {
            Timber.e(e)
        }

        try {
            requireActivity().unregisterReceiver(pendingMessagesBroadcastReceiver)
        } catch (e: Exception) {
            Timber.e(e)
        }

        try {
            requireActivity().unregisterReceiver(notificationsBroadcastReceiver)
        } catch (e: Exception) {
            Timber.e(e)
        }

        try {
            requireActivity().unregisterReceiver(nextOrderStartBroadcastReceiver)
        } catch (e: Exception) {
            Timber.e(e)
        }

        super.onDestroy()
    }

    /**
     * Returns true when this fragment consumed the back key. An expanded settings menu is
     * collapsed first; otherwise MapViewModel decides.
     */
    override fun onBackPressed(): Boolean {
        return if (binding.buttonSettings.isExpanded) {
            binding.buttonSettings.isExpanded = false
            true
        } else viewModel.onBackPressed()
    }

    /**
     * Prepares the map before the view is returned from onCreateView: it sets the lifecycle owner,
     * restores the last known position, installs the day/night listener and may resume route
     * guidance.
     */
    private fun initMap() {
        val mapBox = binding.mapBox

        mapBox.lifecycleOwner = viewLifecycleOwner

        val lastLocation = viewModel.locationUpdates.value
        // A missing value, or a stored fix from the "dummy" provider, is not shown. This is the
        // same provider rule the location receiver applies.
        if (lastLocation != null && lastLocation.provider != "dummy") {
            mapBox.setGpsPosition(lastLocation)
        }

        mapBox.setDayNightThemeListener(dayNightThemeListener)
        this.mapBox = mapBox

        // navigationStarted is read from the MapBoxMap class, not from this instance, so guidance
        // started under an earlier view is restarted on the new map with this fragment's
        // navigationListener.
        if (MapBoxMap.navigationStarted) {
            mapBox.restartLastNavigation(navigationListener)
        }
    }

    /**
     * Wires the expandable settings menu: the radius row, the upcoming-orders switch and the two
     * service-category switches, each with an info dialog. The scrim and the settings button
     * control whether the menu is expanded.
     */
    private fun setupFloatingSettingsMenu() {
        // The radius row's visibility follows the driver type and its value follows the order
        // range. Both observers are bound to the view lifecycle, so they stop when the view is
        // destroyed.
        viewModel.liveDriverType.observe(viewLifecycleOwner) { driverType ->
            RadiusItemVisibilityAction(binding.itemRadius).invoke(driverType)
        }

        viewModel.liveOrderRange.observe(viewLifecycleOwner) { orderRange ->
            RadiusItemValueAction(binding.itemRadius).invoke(orderRange)
        }
        // The menu is collapsed before the range dialog opens; the dialog is shown in
        // childFragmentManager, so it belongs to this fragment.
        binding.itemRadius.root.setOnClickListener {
            binding.buttonSettings.isExpanded = false
            OrderRangeSelectorDialog().show(
                childFragmentManager,
                "OrderRangeSelectorDialog"
            )
        }

        binding.itemUpcoming.settingSwitchBtn.apply {
            // The initial state comes from the view-model when the view is built.
            isChecked = viewModel.upcomingOrdersEnabled
            isHapticFeedbackEnabled = true
            // Touch events other than ACTION_UP return true and are consumed here. On ACTION_UP
            // the requested value is the opposite of the current isChecked, and the switch is
            // handed to SwitchFlipper as the callback, so the switch's state is never changed
            // directly in this listener.
            setOnTouchListener { view, motionEvent ->
                if (motionEvent.action == MotionEvent.ACTION_UP) {
                    viewModel.setUpcomingOrdersEnabled(
                        enabled = !(view as SwitchCompat).isChecked,
                        loading = UpcomingLoadingToggle(this@MapFragment),
                        callback = SwitchFlipper(view)
                    )
                    return@setOnTouchListener false
                }

                true
            }
        }

        // A tap on the row outside the switch opens a description dialog instead of toggling the
        // setting.
        binding.itemUpcoming.root.setOnClickListener {
            DialogUtil.showInfoDialog(
                getString(R.string.settings_upcoming_orders_title),
                getString(R.string.settings_upcoming_orders_description),
                fragmentManager = parentFragmentManager
            )
        }

        // The categories offered to this account decide which optional rows exist. The separator
        // appears when at least one of RidePremium and RideComfort is present; for example, a list
        // with only RideComfort still shows it.
        val categories = viewModel.serviceCategories.map { it.category }

        binding.itemRideSeparator.isVisible = categories.any {
            it in listOf(
                ServiceCategory.RidePremium,
                ServiceCategory.RideComfort
            )
        }

        binding.itemRidePremium.root.isVisible =
            categories.contains(ServiceCategory.RidePremium)
        // When the category is absent, find returns null and the switch shows unchecked and
        // disabled. An uneditable category shows its stored selection but cannot be toggled.
        binding.itemRidePremium.settingSwitchBtn.run {
            isChecked = viewModel.serviceCategories
                .find { it.category == ServiceCategory.RidePremium }?.selected ?: false
            isEnabled = viewModel.serviceCategories
                .find { it.category == ServiceCategory.RidePremium }?.editable ?: false
            isHapticFeedbackEnabled = true
            isHapticFeedbackEnabled = true
            setOnTouchListener { view, motionEvent ->
                if (motionEvent.action == MotionEvent.ACTION_UP) {
                    // The matching category object in viewModel.serviceCategories is changed in
                    // place before the same list is sent back. first() throws if RidePremium is
                    // missing, but the row is hidden in that case, so touches normally reach it
                    // only when the category exists.
                    viewModel.serviceCategories.let { serviceCategories ->
                        serviceCategories
                            .first { it.category == ServiceCategory.RidePremium }
                            .apply { selected = !(view as SwitchCompat).isChecked }
                        // The whole category list is sent, not only the changed item, with the
                        // same loading toggle and switch callback that the upcoming-orders switch
                        // uses.
                        viewModel.setServiceCategories(
                            categories = serviceCategories,
                            loading = UpcomingLoadingToggle(this@MapFragment),
                            callback = SwitchFlipper(view)
                        )
                    }
                    return@setOnTouchListener false
                }

                true
            }
        }
        // The row itself opens the premium description; only the switch changes the setting.
        binding.itemRidePremium.root.setOnClickListener {
            DialogUtil.showInfoDialog(
                getString(R.string.setting_ride_premium),
                getString(R.string.ride_premium_details),
                fragmentManager = parentFragmentManager
            )
        }

        // Same rules as the premium row, applied to RideComfort: shown only if offered, initial
        // state from selected and editable, and changed in place on ACTION_UP.
        binding.itemRideComfort.root.isVisible =
            categories.contains(ServiceCategory.RideComfort)
        binding.itemRideComfort.settingSwitchBtn.run {
            isChecked = viewModel.serviceCategories
                .find { it.category == ServiceCategory.RideComfort }?.selected ?: false
            isEnabled = viewModel.serviceCategories
                .find { it.category == ServiceCategory.RideComfort }?.editable ?: false
            isHapticFeedbackEnabled = true
            setOnTouchListener { view, motionEvent ->
                if (motionEvent.action == MotionEvent.ACTION_UP) {
                    // Changes the RideComfort entry in place and sends the full list, exactly as
                    // the premium switch does.
                    viewModel.serviceCategories.let { serviceCategories ->
                        serviceCategories
                            .first { it.category == ServiceCategory.RideComfort }
                            .apply { selected = !(view as SwitchCompat).isChecked }
                        viewModel.setServiceCategories(
                            categories = serviceCategories,
                            loading = UpcomingLoadingToggle(this@MapFragment),
                            callback = SwitchFlipper(view)
                        )
                    }
                    return@setOnTouchListener false
                }

                true
            }
        }
        // Opens the comfort description without changing the setting.
        binding.itemRideComfort.root.setOnClickListener {
            DialogUtil.showInfoDialog(
                getString(R.string.setting_ride_comfort),
                getString(R.string.ride_comfort_details),
                fragmentManager = parentFragmentManager
            )
        }

        // The settings button only expands the menu. Collapsing happens through the scrim, the
        // back key or a row that opens a dialog.
        binding.buttonSettings.setOnClickListener {
            binding.buttonSettings.isExpanded = true
        }
        binding.scrim.setOnClickListener {
            binding.buttonSettings.isExpanded = false
        }
    }

    /**
     * Skipped when the launch intent carries any foreground-service extra, since checkPendingTasks
     * processes that message on resume. Otherwise the view-model's order resume runs 2000 ms later
     * on the main looper.
     */
    private fun triggerOrderResume() {
        if (hasForegroundServiceTaskInProgress().not()) {
            Handler(Looper.getMainLooper()).postDelayed({ viewModel.triggerOrderResume() }, 2000)
        }
    }

    /**
     * Null extras count as no task in progress. For example, an intent whose only extras are
     * unrelated keys returns false.
     */
    private fun hasForegroundServiceTaskInProgress(): Boolean {
        val extras = ForegroundServiceExtras.extrasList()
        return requireActivity().intent.extras?.keySet()?.any { it in extras } ?: false
    }

    /**
     * Turns extras left on the activity intent by the foreground service into the same view-model
     * calls that live broadcasts trigger. Each extra is read with the typed API on API 33 and
     * above and with a safe cast below that, so an extra of the wrong type is treated as absent.
     */
    private fun checkPendingTasks() {
        val intent = requireActivity().intent

        // Both flags default to false when absent and are used only together with an order
        // request.
        val orderEtaClick = intent.getBooleanExtra(ForegroundServiceExtras.ExtraOrderEtaClick.value, false)
        val isFlexi = intent.getBooleanExtra(ForegroundServiceExtras.ExtraIsFlexi.value, false)
        val orderRequest = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(
                ForegroundServiceExtras.ExtraOrderRequest.value,
                OrderRequest::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(ForegroundServiceExtras.ExtraOrderRequest.value) as? OrderRequest
        }
        // An order request behaves as if the driver had tapped that item in the orders list.
        if (orderRequest != null) {
            Timber.d("Got order_request serializable extra!")
            viewModel.ordersListItemClicked(orderRequest, orderEtaClick, isFlexi)
        }

        val orderWon = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(
                ForegroundServiceExtras.ExtraOrderWon.value,
                OrderWon::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(ForegroundServiceExtras.ExtraOrderWon.value) as? OrderWon
        }
        // orderWon, orderResume, orderCanceled and standByForClient all go through
        // onPendingMessageReceived, so the view-model handles them the same way whether they came
        // from a broadcast or a launch intent. Several can be present at once and are handled in
        // this order.
        if (orderWon != null) {
            Timber.d("Got order_won serializable extra!")
            viewModel.onPendingMessageReceived(orderWon)
        }

        val orderResume = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(
                ForegroundServiceExtras.ExtraOrderResume.value,
                OrderResume::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(ForegroundServiceExtras.ExtraOrderResume.value) as? OrderResume
        }
        if (orderResume != null) {
            Timber.d("Got order_resume serializable extra!")
            viewModel.onPendingMessageReceived(orderResume)
        }

        val orderCanceled = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(
                ForegroundServiceExtras.ExtraOrderCanceled.value,
                OrderCanceled::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(ForegroundServiceExtras.ExtraOrderCanceled.value) as? OrderCanceled
        }
        if (orderCanceled != null) {
            Timber.d("Got orderCanceled serializable extra!")
            viewModel.onPendingMessageReceived(orderCanceled)
        }

        val standByForClient = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(
                ForegroundServiceExtras.ExtraStandByForClient.value,
                StandbyForClient::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(ForegroundServiceExtras.ExtraStandByForClient.value) as? StandbyForClient
        }
        if (standByForClient != null) {
            Timber.d("Got stand_by_for_client serializable extra!")
            viewModel.onPendingMessageReceived(standByForClient)
        }

        val driverUnblock = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(
                ForegroundServiceExtras.ExtraDriverUnblock.value,
                FsmData::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(ForegroundServiceExtras.ExtraDriverUnblock.value) as? FsmData
        }
        if (driverUnblock != null) {
            Timber.d("Got driver_unblock serializable extra!")
            // An unblock that is not in an active state is ignored. An active one forces
            // hideBlockDialog even if the block view is not showing, so the expiry dialog and the
            // state change still happen, for example after the app is relaunched.
            if (driverUnblock.isActiveState) {
                hideBlockDialog(true)
            }
        }
    }

    /**
     * Removes every known foreground-service key, whether or not it was present, so a later resume
     * or recreation finds nothing to replay.
     */
    private fun clearPendingTasks() {
        val intent = requireActivity().intent
        ForegroundServiceExtras.extrasList().forEach { extra -> intent.removeExtra(extra) }
        Timber.d("Removed BringAppToFront intents.")
    }

    /**
     * Bridges map route-guidance callbacks to the view-model and keeps navigationCompleted in
     * step.
     */
    private val navigationListener = object : NavigationListener {
        // Only the start callback passes true as the third argument; later updates use the
        // default.
        override fun onNavigationStarted(distance: Float, duration: Double) {
            navigationCompleted = false
            viewModel.updateNavigationDetails(distance.toDouble(), duration, true)
        }

        // Updates after onNavigationCompleted are dropped until the next route starts.
        override fun onNavigationUpdate(distance: Float, duration: Double) {
            if (!navigationCompleted) {
                viewModel.updateNavigationDetails(distance.toDouble(), duration)
            }
        }

        // A reroute hands the new origin and destination back to the view-model, which plans the
        // replacement route.
        override fun onNavigationReroute(origin: Location, destination: Location) {
            viewModel.startNavigation(origin, destination)
        }

        override fun onNavigationCompleted() {
            navigationCompleted = true
            viewModel.updateNavigationCompleted()
        }

        override fun onNavigationError(throwable: Throwable) {
        }
    }

    /**
     * Recolours the destination banner to contrast with the map theme. DAY uses a black card,
     * white text and a yellow icon tint; NIGHT uses a yellow card with black text and tint; any
     * other theme changes nothing. If the fragment has no context, nothing is recoloured.
     */
    private val dayNightThemeListener = object : DayNightThemeListener {
        override fun onThemeChanged(theme: MapTheme) {
            when (theme) {
                MapTheme.DAY -> {
                    val mapFragment = this@MapFragment
                    with(mapFragment.binding) {
                        context?.let {
                            bannerCurrentDestination.setCardBackgroundColor(
                                ContextCompat.getColor(
                                    it,
                                    R.color.black
                                )
                            )
                            destinationTextview.setTextColor(
                                ContextCompat.getColor(
                                    it,
                                    R.color.white
                                )
                            )
                            mapFragment.viewModel.currentDestinationDrawableTint.set(R.color.yellow)
                            orderExtraInfoTextview.setTextColor(
                                ContextCompat.getColor(
                                    it,
                                    R.color.white
                                )
                            )
                        }
                    }
                }

                MapTheme.NIGHT -> {
                    context?.let {
                        with(this@MapFragment.binding) {
                            bannerCurrentDestination.setCardBackgroundColor(
                                ContextCompat.getColor(
                                    it,
                                    R.color.yellow
                                )
                            )
                            destinationTextview.setTextColor(
                                ContextCompat.getColor(
                                    it,
                                    R.color.black
                                )
                            )
                            viewModel.currentDestinationDrawableTint.set(R.color.black)
                            orderExtraInfoTextview.setTextColor(
                                ContextCompat.getColor(
                                    it,
                                    R.color.black
                                )
                            )
                        }
                    }
                }

                else -> {
                }
            }
        }
    }

    /**
     * Dispatches every MapViewModel event on the main thread. Each event is a tuple whose first
     * member selects the case, while second and third carry case-specific payloads that are cast
     * to the type the case expects. A failure in one event is caught and logged, so the stream
     * survives.
     */
    private fun subscribeToMapEvents() {
        // Clearing first means a second call, such as the resubscribe in the error handler,
        // replaces the old subscription instead of adding a duplicate.
        eventsCompositeDisposable.clear()

        eventsCompositeDisposable.add(
            viewModel.mapEventsSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ mapEvent ->
                    try {
                        when (mapEvent.first) {
                            SHOW_COMMUNICATION_ERROR -> context?.let {
                                UiUtils.showToast(
                                    mapEvent.second as String,
                                    it
                                )
                            }
                            SHOW_CURRENT_LOCATION -> mapBox.showCurrentPositionFixed()
                            // The menu destination is told whether any active campaigns exist and
                            // whether a referral campaign is set. A null campaign list counts as
                            // none.
                            SHOW_MENU -> findNavControllerSafely()?.navigate(
                                MapFragmentDirections.mapToMenu(
                                    !mainViewModel.activeCampaigns.isNullOrEmpty(),
                                    mainViewModel.referralCampaign != null
                                )
                            )
                            // The pickup preview is hidden, and guidance starts on the first route
                            // of the response. A missing or non-DirectionsResponse payload, or an
                            // empty route list, leaves guidance not started.
                            START_NAVIGATION -> {
                                mapBox.hideLocationPreview()
                                (mapEvent.second as? DirectionsResponse)?.routes()?.getOrNull(0)
                                    ?.let {
                                        mapBox.startNavigation(it, navigationListener)
                                    }
                            }
                            STOP_NAVIGATION -> mapBox.stopNavigation()
                            // The payload list holds the client location at index 0 and the driver
                            // location at index 1; third may carry a DirectionsResponse or
                            // nothing. The delayed display runs in lifecycleScope, so it is
                            // cancelled if the fragment is destroyed.
                            SHOW_PICKUP_PREVIEW -> {
                                (mapEvent.second as? List<*>)?.let { locations ->
                                    val touristLocation = locations[0] as Location
                                    val driverLocation = locations[1] as Location
                                    val directionsResponse = mapEvent.third as? DirectionsResponse
                                    lifecycleScope.launch {
                                        showLocationPreviewAfterDelay(
                                            touristLocation,
                                            driverLocation,
                                            directionsResponse
                                        )
                                    }
                                }
                            }
                            HIDE_PICKUP_PREVIEW -> lifecycleScope.launch { hideLocationPreviewAfterDelay() }
                            // If second is not a list, the handler returns at once for this event.
                            SHOW_UPCOMING_PICKUP_PREVIEW -> (mapEvent.second as? List<*>)?.let { locations ->
                                val touristLocation = locations[0] as Location
                                val driverLocation = locations[1] as Location
                                lifecycleScope.launch {
                                    updateUpcomingLocationPreviewAfterDelay(mapEvent, touristLocation, driverLocation)
                                }
                            } ?: return@subscribe
                            SHOW_UPCOMING_PICKUP -> {
                                mapBox.showUpcomingLocation(mapEvent.second as Location)
                            }
                            HIDE_UPCOMING_PICKUP_PREVIEW -> {
                                mapBox.hideUpcomingLocationPreview(mapEvent.second as Boolean)
                            }
                            SHOW_CHAT -> showChat(mapEvent.second as ChatContract)
                            HIDE_CHAT -> hideChat()
                            SHOW_CALL_PHONE -> (activity as MainActivity).performCall(mapEvent.second as String)
                            SHOW_SET_DESTINATION -> showSearchAddressDialog()
                            // A null suspendUntil becomes 0 before reaching showBlockDialog.
                            SHOW_BLOCK_DIALOG -> showBlockDialog((mapEvent.second as FsmData).suspendUntil?.toLong() ?: 0)
                            MapEvents.HIDE_BLOCK_DIALOG -> hideBlockDialog()
                            // The cancel reason is shown as a short snackbar with the text from
                            // stringValue.
                            SHOW_ORDER_CANCELED -> UiUtils.createSnackBar(
                                requireContext(),
                                binding.mapRootLayout,
                                (mapEvent.second as OrderCanceledReason).stringValue(),
                                Snackbar.LENGTH_SHORT
                            ).show()
                            // Both coordinates must be Double payloads; if either is missing or of
                            // another type, nothing opens.
                            SHOW_WAZE -> {
                                val latitude = mapEvent.second as? Double
                                val longitude = mapEvent.third as? Double
                                if (latitude != null && longitude != null) {
                                    startWazeNavigation(latitude, longitude)
                                }
                            }
                            SHOW_GMAPS -> {
                                val latitude = mapEvent.second as? Double
                                val longitude = mapEvent.third as? Double
                                if (latitude != null && longitude != null) {
                                    // Same rule as SHOW_WAZE: external route guidance opens only
                                    // when both coordinates are present.
                                    UiUtils.startGMapsNavigation(
                                        context = requireContext(),
                                        destination = Coordinate(
                                            latitude,
                                            longitude,
                                            0.0
                                        )
                                    )
                                }
                            }
                            SHOW_ORDER_FARE_DIALOG -> {
                                // isFixedVoucher is true for a Fixed voucher.
                                // isVoucherCorporateFixed requires a Floating voucher whose
                                // valueTripFixed is above 0.0. The payment limits come from the
                                // view-model, and the dialog reports back through UpdateOrderFare.
                                costDialog = CostDialogFragment(
                                    costEstimate = mapEvent.second as Float,
                                    isFixedVoucher = viewModel.activeOrder.get()?.voucher?.type == VoucherType.Fixed,
                                    isVoucherCorporateFixed = viewModel.activeOrder.get()?.voucher?.type == VoucherType.Floating &&
                                        viewModel.activeOrder.get()?.voucher?.valueTripFixed!! > 0.0,
                                    maxAllowedDifference =
                                        viewModel.maxCardVoucherAllowedDifference,
                                    minPaymentAllowedCharge =
                                        viewModel.minPaymentAllowedCharge,
                                    callback = UpdateOrderFare(this@MapFragment)
                                )

                                costDialog?.show(parentFragmentManager, "CostDialogFragment")
                            }
                            HIDE_ORDER_FARE_DIALOG -> costDialog?.dismiss()
                            // The error text is passed to the open fare dialog, or an empty string
                            // when the payload is not a String.
                            ERROR_ORDER_FARE_DIALOG -> costDialog?.hideLoading(
                                mapEvent.second as? String ?: ""
                            )
                            MapEvents.ORDER_FARE_CASH_DIFFERENCE -> {
                                costDialog?.dismiss()

                                // The amount is cut to two decimals toward zero. For example,
                                // 12.3456 becomes 1234.56, then the Int 1234, then 12.34; -1.239
                                // becomes -123.9, then -123, then -1.23.
                                val difference = (mapEvent.second as Float * 100).toInt() / 100f
                                val diffString = buildSpannedString {
                                    append(getString(R.string.cash_difference_amount))
                                    bold {
                                        inSpans(RelativeSizeSpan(2f)) {
                                            append("$difference LEI")
                                        }
                                    }
                                }
                                DialogUtil.showInfoDialog(
                                    getString(R.string.cash_difference),
                                    null,
                                    diffString,
                                    fragmentManager = parentFragmentManager
                                )
                            }
                            ORDER_FARE_COLLECTED_AMOUNT -> {
                                costDialog?.dismiss()
                                // Uses the same two-decimal truncation as the cash difference. A
                                // missing payment type, or any type other than Card or Voucher,
                                // ends the handler after the fare dialog has already been
                                // dismissed, so no amount dialog appears.
                                val collected = (mapEvent.second as Float * 100).toInt() / 100f
                                val message = when (mapEvent.third as? PaymentType ?: return@subscribe) {
                                    PaymentType.Card -> getString(R.string.collected_for_card_order)
                                    PaymentType.Voucher -> getString(R.string.collected_for_voucher_order)
                                    else -> return@subscribe
                                }
                                val amountString = buildSpannedString {
                                    append(message)
                                    append("\n\n")
                                    bold {
                                        inSpans(RelativeSizeSpan(2f)) {
                                            append("$collected LEI")
                                        }
                                    }
                                }

                                DialogUtil.showInfoDialog(
                                    getString(R.string.collected_title),
                                    null,
                                    amountString,
                                    fragmentManager = parentFragmentManager
                                )
                            }
                            SHOW_ORDER_FINISH -> {
                                // Finishing the order happens only after the driver confirms;
                                // SendOrderFinish is what acts.
                                showConfirmationDialog(
                                    R.string.confirm_finish_order,
                                    callback = SendOrderFinish(this@MapFragment)
                                )
                            }
                            SHOW_FORBIDDEN_ORDER_FINISH -> {
                                DialogUtil.showInfoDialog(
                                    getString(R.string.order_finish_button),
                                    getString(R.string.order_forbidden_finish),
                                    drawable = DriverApplication.resourceProvider.run {
                                        getDrawable(R.drawable.ic_journey)
                                    },
                                    fragmentManager = parentFragmentManager
                                )
                            }
                            // The cancel dialog's chosen reason goes to
                            // CancelCurrentOrderBySecond, which also gets the event. The penalties
                            // variant first shows the penalty text and then calls
                            // CancelCurrentOrderByThird.
                            SHOW_ORDER_CANCEL -> showOrderCancelDialog(CancelCurrentOrderBySecond(this@MapFragment, mapEvent))
                            SHOW_CURRENT_CANCEL_PENALTIES -> showCurrentCancelPenalties(
                                mapEvent.second as TransferPenaltiesListModel,
                                CancelCurrentOrderByThird(this@MapFragment, mapEvent)
                            )
                            HIDE_ORDER_CANCEL -> orderCancelDialog?.dismissIfShown()
                            MapEvents.HAS_MOCK_LOCATION -> {
                                // third chooses which warning appears: true shows the
                                // rooted-device warning and false the mock-location warning. In
                                // both cases second is passed on as the flag.
                                if (mapEvent.third as Boolean) {
                                    (activity as MainActivity).showRootedPhone(mapEvent.second as Boolean)
                                } else {
                                    (activity as MainActivity).showMockLocation(mapEvent.second as Boolean)
                                }
                            }
                            MapEvents.SHOW_ORDER_CANCEL_CLIENT_NO_SHOW -> {
                                showConfirmationDialog(
                                    R.string.confirm_cancel_order,
                                    CancelNoShowAction(this@MapFragment, mapEvent)
                                )
                            }
                            SHOW_REGISTER_ACTIVITY -> {
                                // CLEAR_TASK together with NEW_TASK starts registration in a fresh
                                // task that replaces the current one, and MainActivity is then
                                // stopped with false.
                                val intent = Intent(context, RegistrationActivity::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivity(intent)
                                (activity as MainActivity).stopActivity(false)
                            }
                            GOTO_TRANSFERS -> {
                                val mainActivity = activity as MainActivity
                                mainActivity.navigateToTransfers()
                            }
                            MapEvents.SHOW_UNPAID_SUBSCRIPTION -> {
                                val unpaidSubscription =
                                    (mapEvent.second) as? UnpaidSubscription ?: return@subscribe

                                // The warning is marked acknowledged in the view-model before the
                                // delayed dialog is scheduled; a payload of another type ends the
                                // handler.
                                viewModel.unpaidSubscriptionAcknowledged(unpaidSubscription)
                                showUnpaidSubscriptionsDialog()
                            }
                            MapEvents.SHOW_BALANCE_WARNING -> {
                                val balanceWarning =
                                    (mapEvent.second) as? BalanceWarning ?: return@subscribe

                                viewModel.balanceWarningAcknowledged(balanceWarning)
                                showBalanceWarningDialog(balanceWarning)
                            }
                            MapEvents.SWITCH_PROTOCOL -> {
                                val switchProtocol = (mapEvent.second) as? SwitchProtocol
                                    ?: return@subscribe

                                // A stored "mqtt_mode" of true means MQTT is active; false or no
                                // value means TCP.
                                val currentEnabledProtocol =
                                    if (SharedPrefsKey.storage.getBoolean("mqtt_mode") == true) ProtocolType.MQTT
                                    else ProtocolType.TCP
                                // Nothing happens when the requested protocol is already active.
                                // Otherwise the new choice is saved before the restart, so the
                                // restarted process reads it.
                                if (currentEnabledProtocol != switchProtocol.protocolType) {
                                    Toast.makeText(
                                        requireContext(),
                                        "Will switch to: ${switchProtocol.protocolType.name}",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                    SharedPrefsKey.storage.putBoolean(
                                        "mqtt_mode",
                                        switchProtocol.protocolType == ProtocolType.MQTT
                                    )

                                    Toast.makeText(requireContext(), "Restarting app...", Toast.LENGTH_SHORT)
                                        .show()
                                    // ProcessPhoenix restarts the whole app process, so code after
                                    // this point in the handler should not be relied upon.
                                    ProcessPhoenix.triggerRebirth(requireContext())
                                }
                            }

                            MapEvents.SHOW_ORDER_NOT_ELIGIBLE -> {
                                // Four reasons each give a message, a button label and a
                                // navigation action: a missing cash subscription, a card fleet
                                // problem, and card or voucher orders not being active. Any other
                                // reason leaves the message empty.
                                var action: () -> Unit = {}
                                val message: String
                                val actionLabel: String
                                when (mapEvent.second as NotEligibleReason) {
                                    NotEligibleReason.CashNoSubscription -> {
                                        message = getString(R.string.order_not_eligible_missing_subscription)
                                        actionLabel = getString(R.string.subscription_goto_payment_btn_yes)
                                        action = NavigateToSubscriptionsAction(this@MapFragment)
                                    }
                                    NotEligibleReason.CardMissingFleet -> {
                                        message = getString(R.string.order_not_eligible_card_no_fleet)
                                        actionLabel = getString(R.string.go_to_settlements)
                                        action = NavigateToSettlementsAction(this@MapFragment)
                                    }
                                    NotEligibleReason.CardOrdersNotActive -> {
                                        message = getString(R.string.order_not_eligible_card_not_active)
                                        actionLabel = getString(R.string.go_to_contact)
                                        action = NavigateToContactAction(this@MapFragment)
                                    }
                                    NotEligibleReason.VoucherOrdersNotActive -> {
                                        message = getString(R.string.order_not_eligible_voucher_not_active)
                                        actionLabel = getString(R.string.go_to_contact)
                                        action = NavigateToContactAction(this@MapFragment)
                                    }
                                    else -> {
                                        message = ""
                                        actionLabel = ""
                                    }
                                }
                                // An empty message means the reason was not one of the four
                                // handled ones, so no dialog is shown.
                                if (message == "") {
                                    return@subscribe
                                }
                                // The positive button runs the navigation chosen above. The
                                // negative one removes the order item named by the event from the
                                // list.
                                DialogUtil.showOkCancelDialog(
                                    getString(R.string.title_warning),
                                    null,
                                    SpannedString(message),
                                    positiveActionText = actionLabel,
                                    negativeActionText = getString(R.string.subscription_goto_payment_btn_no),
                                    callbackPositive = action,
                                    callbackNegative = RemoveOrderItemAction(this@MapFragment, mapEvent),
                                    fragmentManager = parentFragmentManager
                                )
                            }

                            MapEvents.SHOW_FREE_CONFIRMATION_FOR_AIRPORT -> {
                                // Confirming with the driver free subscribes to the airport queue;
                                // confirming while busy changes the online state instead.
                                DialogUtil.showOkCancelDialog(
                                    title = getString(R.string.app_name),
                                    message = getString(R.string.busy_toggle_airport_subscribe),
                                    callbackPositive = ChangeAirportSubscribedAction(this@MapFragment),
                                    fragmentManager = parentFragmentManager
                                )
                            }
                            MapEvents.SHOW_BUSY_CONFIRMATION_FOR_AIRPORT -> {
                                DialogUtil.showOkCancelDialog(
                                    title = getString(R.string.app_name),
                                    message = getString(R.string.busy_toggle_airport_subscribed),
                                    callbackPositive = ChangeOnlineStateAction(this@MapFragment),
                                    fragmentManager = parentFragmentManager
                                )
                            }

                            MapEvents.SHOW_MISSING_AIRPORT_SUBSCRIPTION -> {
                                // The OK action leads to the subscriptions screen, where the
                                // missing airport subscription can be bought.
                                DialogUtil.showInfoDialog(
                                    message = getString(R.string.no_airport_subscription_message),
                                    actionOk = getString(R.string.no_airport_subscription_action),
                                    callbackOk = NavigateToSubscriptionsOnConfirmAction(this@MapFragment),
                                    fragmentManager = parentFragmentManager
                                )
                            }

                            MapEvents.SHOW_UPCOMING_WON_DIALOG -> {
                                // The dialog is skipped only when the stored flag is exactly true;
                                // a missing value shows it. The OK callback saves the boolean the
                                // dialog passes back, which makes the dialog able to switch off
                                // future displays.
                                val dontShowDialog = SharedPrefsKey.storage.getBoolean("dont_show_upcoming_dialog")
                                if (dontShowDialog != true) {
                                    DialogUtil.showInfoDialog(
                                        getString(R.string.settings_upcoming_orders_title),
                                        String.format(
                                            getString(R.string.upcoming_order_won_message),
                                            "\"${getString(R.string.upcoming_order)}\""
                                        ),
                                        null,
                                        null,
                                        true,
                                        actionOk = getString(R.string.ok_button),
                                        callbackOk = {
                                            SharedPrefsKey.storage.putBoolean("dont_show_upcoming_dialog", it)
                                        },
                                        fragmentManager = parentFragmentManager
                                    )
                                }

                                // The upcoming-pickup preview is hidden whether or not the dialog
                                // was shown.
                                mapBox.hideUpcomingLocationPreview(false)
                            }

                            SHOW_APP_REVIEW -> {
                                // No review is requested while the fragment is detached from its
                                // activity.
                                activity?.let {
                                    viewModel.requestAppReview(it, NoOpAction)
                                }
                            }
                            else -> {
                            }
                        }
                    } catch (ex: Exception) {
                        // Exceptions from one event are logged here and do not reach the Rx error
                        // handler, so later events are still delivered.
                        Timber.e(ex)
                        ex.logToCrashlytics()
                    }
                }, { error ->
                    Timber.e(error)
                    error.logToCrashlytics()
                    // An error ends an Rx stream, so the handler subscribes again;
                    // subscribeToMapEvents clears the finished subscription first.
                    subscribeToMapEvents()
                })
        )
    }

    /**
     * Shows the unpaid-subscriptions dialog at most once while subscriptionDialogVisible is true.
     * The flag is set here before the dialog is even scheduled, so events that arrive during the
     * 2000 ms delay do not queue a second one.
     */
    private fun showUnpaidSubscriptionsDialog() {
        if (!viewModel.subscriptionDialogVisible) {
            viewModel.subscriptionDialogVisible = true

            // Kept as a lambda, so the text is built when the dialog is actually shown and uses
            // the unpaid subscriptions the view-model holds at that moment, not the ones present
            // when the event arrived.
            val spannedMessage = {
                spanFormat(
                    getString(R.string.subscription_unpaid),
                    null,
                    SpannedString(buildSpannedString {
                        bold {
                            append(
                                viewModel.unpaidSubscriptions
                                    .map {
                                        // Each unpaid subscription becomes one bold line holding
                                        // its type name, and the lines are joined with newlines.
                                        var subscrTypeString = getString(
                                            when (it.type) {
                                                SubscriptionType.Card -> R.string.subscription_type_card
                                                SubscriptionType.Cash -> R.string.subscription_type_cash
                                                SubscriptionType.Voucher -> R.string.subscription_type_voucher
                                                SubscriptionType.Airport -> R.string.subscription_type_airport
                                                SubscriptionType.City -> R.string.subscription_type_city
                                            }
                                        )

                                        // MONTHLY_FLEXI entries get the flexi label in front and
                                        // MONTHLY entries the standard label; other due types keep
                                        // the bare type name. For example, a Cash MONTHLY entry
                                        // reads as the standard label, a space and the cash type
                                        // name.
                                        if (it.dueDate == SubscriptionDueType.MONTHLY_FLEXI) {
                                            subscrTypeString = "${getString(R.string.flexi_name)} $subscrTypeString"
                                        } else if (it.dueDate == SubscriptionDueType.MONTHLY) {
                                            subscrTypeString = "${getString(R.string.standard_name)} $subscrTypeString"
                                        }

                                        subscrTypeString
                                    }
                                    .joinToString("\n")
                            )
                        }
                    }),
                    SpannedString(buildSpannedString {
                        bold {
                            append(getString(R.string.menu_subscriptions))
                        }
                    })
                )
            }
            // The posted runnable starts a lifecycleScope coroutine that waits for the resumed
            // state before showing, so a dialog is not attempted while the fragment is in the
            // background.
            Handler(Looper.getMainLooper()).postDelayed({
                lifecycleScope.launch {
                    showUnpaidSubscriptionsDialogWhenResumed(spannedMessage)
                }
            }, 2000L)
        }
    }

    /**
     * Builds the balance warning as one styled text. It shows the current amount in bold red at
     * 1.5x size, then either a final notice or the remaining cash-trip count, then pay-later and
     * pay-now paragraphs.
     */
    private fun showBalanceWarningDialog(balanceWarning: BalanceWarning) {
        val currentAmount = SpannedString(buildSpannedString {
            bold {
                inSpans(RelativeSizeSpan(1.5f), ForegroundColorSpan(
                    DriverApplication.resourceProvider.getColor(
                        R.color.text_red
                    )
                )
                ) {
                    append("${balanceWarning.currentAmount} Lei")
                }
            }
        })

        val cashPaymentText = {
            SpannedString(buildSpannedString {
                bold {
                    append(getString(R.string.menu_subscriptions))
                }
            })
        }

        // Takes the size factor as a parameter; it is used only in the final-notice branch, with
        // 1.20.
        val cashPaymentTextRed = { textSize: Float ->
            SpannedString(buildSpannedString {
                bold {
                    inSpans(RelativeSizeSpan(textSize)) {
                        append(balanceWarning.remainingCashTrips.toString())
                    }
                }
            })
        }

        val remainingCashTrips = SpannedString(buildSpannedString {
            bold {
                append(balanceWarning.remainingCashTrips.toString())
            }
        })

        val balanceWarningText = SpannedString(
            buildSpannedString {
                append("\n")
                append(spanFormat(getText(R.string.balance_warning_current_amount), null, currentAmount))
                append("\n\n")
                // Zero or negative remaining cash trips select the final notice, with the count
                // bold and enlarged; for example, 0 takes this branch and 3 shows the normal
                // remaining-trips text with the subscriptions label.
                if (balanceWarning.remainingCashTrips <= 0) {
                    append(spanFormat(getText(R.string.balance_fatal_text), null, cashPaymentTextRed(1.20f)))
                } else {
                    append(
                        spanFormat(
                            getText(R.string.balance_warning_remaining_cash_trips),
                            null,
                            remainingCashTrips,
                            cashPaymentText()
                        )
                    )
                }

                append("\n\n")
                append(
                    spanFormat(
                        getText(R.string.balance_warning_top_up_pay_later),
                        null,
                        SpannedString(buildSpannedString { bold { append(getString(R.string.menu_subscriptions)) } }),
                        SpannedString(buildSpannedString { bold { append(getString(R.string.menu_revenues)) } })
                    )
                )

                append("\n\n")
                append(getText(R.string.balance_warning_top_up_pay_now))
            }
        )

        // Only the positive button acts: it resets the balance-warning notification and opens
        // subscriptions preset to a Cash FLEXI payment for the current driver type. The negative
        // button just closes the dialog.
        DialogUtil.showOkCancelDialog(
            getString(R.string.balance_warning_title),
            null,
            balanceWarningText,
            positiveActionText = getString(R.string.balance_warning_goto_payment_btn_yes),
            negativeActionText = getString(R.string.balance_warning_goto_payment_btn_no),
            callbackPositive = {
                viewModel.resetBalanceWarningNotification()
                findNavControllerSafely()?.navigate(
                    MapFragmentDirections.mapToSubscriptions(
                        SubscriptionTypeToPay(SubscriptionType.Cash, SubscriptionDueType.FLEXI),
                        viewModel.driverType
                    )
                )
            },
            fragmentManager = parentFragmentManager
        )
    }

    /**
     * The sound plays only when the overlay is not already visible, so repeated block events do
     * not replay it. The overlay is then shown for every value except exactly 1; a value of 1 can
     * play the sound without showing it.
     */
    private fun showBlockDialog(suspendedUntilInSeconds: Long) {
        if (binding.driverBlockedView.visibility != View.VISIBLE) {
            UiUtils.playOrderCanceledSound()
        }
        if (suspendedUntilInSeconds != 1L) {
            binding.driverBlockedView.visibility = View.VISIBLE
        }
    }

    /**
     * Runs only when the block overlay is visible or forceDismiss is true, so extra unblock events
     * do nothing once it is gone.
     */
    @Suppress("LongMethod")
    private fun hideBlockDialog(forceDismiss : Boolean = false) {
        if (binding.driverBlockedView.visibility == View.VISIBLE || forceDismiss) {
            binding.driverBlockedView.visibility = View.GONE
            Timber.d("hideBlockDialog - blockDialog.dismissIfShown()")
            UiUtils.bringAppToFront(requireContext())
            UiUtils.playOrderCanceledSound()
            // The driver is reported busy as soon as the block ends and becomes free only after
            // the expiry dialog's OK, so no order arrives before the driver has seen the message.
            viewModel.sendDriverStateBusy()
            DialogUtil.showInfoDialog(
                getString(R.string.block_expired_title),
                getString(R.string.block_expired_message),
                callbackOk = { viewModel.sendDriverStateFree() },
                fragmentManager = parentFragmentManager
            )
        }
    }

    /**
     * Cancel reasons come from the stored driver details; when that list is null, the single
     * NoReason value is offered. The chosen reason string is passed to callbackPositive.
     */
    private fun showOrderCancelDialog(callbackPositive: (String) -> Unit) {
        val cancelReasons = VelroMexLibrary.driverAccountInteractor.driverDetails.cancelReasons
            ?: listOf(CancelOrderReason.NoReason.toString())
        orderCancelDialog = OrderCancelDialogFragment(
            cancelReasons,
            callbackPositive
        )
        orderCancelDialog?.show(parentFragmentManager, "OrderCancelDialog")
    }

    /**
     * The penalty text is built with its confirmation text enabled, and the confirm button goes
     * through CancelPenaltyReasonCallback before reaching callbackPositive.
     */
    private fun showCurrentCancelPenalties(
        penalties: TransferPenaltiesListModel,
        callbackPositive: (String) -> Unit
    ) {
        DialogUtil.showOkCancelDialog(
            getString(R.string.cancel_order),
            null,
            penalties.getCancelPenaltySpannedString(enableConfirmationText = true),
            true,
            callbackPositive = CancelPenaltyReasonCallback(callbackPositive),
            fragmentManager = parentFragmentManager
        )
    }

    /**
     * A yes/no dialog with no title. The message is taken from the resource id, and callback runs
     * only on the positive answer.
     */
    private fun showConfirmationDialog(
        @StringRes message: Int,
        callback: () -> Unit
    ) {
        DialogUtil.showOkCancelDialog(
            null,
            getString(message),
            null,
            true,
            callbackPositive = ConfirmationCallback(callback),
            fragmentManager = parentFragmentManager
        )
    }

    private fun startWazeNavigation(latitude: Double, longitude: Double) {
        // When the "com.waze" package is not installed, a toast explains this and no intent is
        // started.
        if (!SystemUtils.isAppInstalled(context, "com.waze")) {
            UiUtils.showToast(R.string.waze_not_installed, context)
        } else {
            UiUtils.startWazeNavigation(
                requireContext(),
                null,
                Coordinate(latitude, longitude, 0.0)
            )
        }
    }

    /**
     * Asks once for permission to draw over other apps. The stored flag is set only when the
     * driver presses OK, and that tap opens this app's overlay settings page.
     */
    private fun checkManageOverlayPermission() {
        val overlayMessageShownFlag =
            SharedPrefsKey.storage.getBoolean("android.settings.action.MANAGE_OVERLAY_PERMISSION_v2")
        if (overlayMessageShownFlag == true) {
            return
        }

        // When drawing is already allowed, no dialog appears and the flag stays unset, so the
        // check runs again on each new view.
        if (!UiUtils.canDrawOverlays(requireContext())) {
            DialogUtil.showInfoDialog(
                message = getString(R.string.allow_manage_overlay_permissions_v2),
                callbackOk = {
                    SharedPrefsKey.storage.putBoolean("android.settings.action.MANAGE_OVERLAY_PERMISSION_v2", true)
                    val intent = Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:${requireContext().packageName}")
                    )
                    startActivity(intent)
                },
                fragmentManager = parentFragmentManager
            )
        }
    }

    /**
     * The map is updated only when initMap has run, because broadcasts can arrive before any view
     * exists. The view-model and the activity receive every accepted location either way.
     */
    private fun onNewLocationReceived(location: Location) {
        if (::mapBox.isInitialized) {
            mapBox.setGpsPosition(location)
        }
        viewModel.onLocationChanged(location)
        (requireActivity() as MainActivity).onLocationUpdate(location)
    }

    /**
     * Adds the transfers badge each time it is called, then shows the message in the banner.
     */
    private fun showNextOrderStartSnackbar(msg: String) {
        Timber.d("showNextOrderStartSnackbar")

        // show next trip badge
        (activity as MainActivity).navigationBadgeManager.addSectionBadge(R.id.nav_transfers)

        // Only a GONE banner is made visible; in every case the message text is replaced with the
        // new one.
        when (binding.bannerNextOrderStart.visibility) {
            View.GONE -> {
                binding.bannerNextOrderStart.visibility = View.VISIBLE
                binding.nextOrderStartMsg.text = msg
            }
            else -> {
                binding.nextOrderStartMsg.text = msg
            }
        }
    }

    /**
     * Removes the transfers badge and hides the banner if it is showing; a banner that is already
     * hidden stays as it is.
     */
    private fun hideNextOrderStartSnackbar() {
        (activity as MainActivity).navigationBadgeManager.removeSectionBadge(R.id.nav_transfers)

        if (binding.bannerNextOrderStart.visibility == View.VISIBLE) {
            binding.bannerNextOrderStart.visibility = View.GONE
        }
    }

    private fun showChat(chatContract: ChatContract) {
        // A new chat sheet is built only when none exists or the old one is not visible. The old
        // one is dismissed first, with any failure ignored. Chat suggestions default to an empty
        // list.
        if (chatFragment == null || (chatFragment != null && !chatFragment!!.isVisible)) {
            runCatching { chatFragment?.dismiss() }

            chatFragment = ChatFragment(
                R.drawable.male_avatar_big,
                R.drawable.driver_avatar_big,
                getString(R.string.chat_with_client),
                chatContract,
                viewModel.accountDetails.chatSuggestions ?: emptyList()
            )
        }
        // The sheet is shown only when it is not yet added, not visible and not being removed, so
        // a visible or closing chat is never shown a second time.
        if ((!chatFragment!!.isAdded) &&
            (chatFragment != null && !chatFragment!!.isVisible) && (chatFragment != null && !chatFragment!!.isRemoving)
        ) {
            chatFragment?.show(parentFragmentManager, "ChatFragment")
        }
    }

    private fun hideChat() {
        // Dismisses only a visible chat sheet; the reference is kept for the next showChat.
        if (chatFragment != null && chatFragment!!.isVisible) {
            chatFragment?.dismiss()
        }
    }

    /**
     * Opens address search with the request key "set_destination" and listens on this fragment's
     * result channel under that key.
     */
    private fun showSearchAddressDialog() {
        SearchAddressFragment().apply {
            requestKey = "set_destination"
            // The listener reads a SearchAddress from the "address" entry of the result bundle; a
            // missing or mistyped entry is ignored.
            this@MapFragment.setFragmentResultListener(this.requestKey) { key, bundle ->
                val address = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getSerializable("address", SearchAddress::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getSerializable("address") as? SearchAddress
                }
                address?.let { searchAddress ->
                    if (key == "set_destination") {
                        this@MapFragment.viewModel.destinationSetByDriver(searchAddress.toAddress())
                    }
                }
            }
        }.show(parentFragmentManager, "SearchAddressFragment")
    }
}
