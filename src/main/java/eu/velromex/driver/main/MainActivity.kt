/*
 * Hosts the driver's main screen: it starts map setup first and builds the UI, navigation and
 * observers only once that setup finishes or fails. It bridges app broadcasts and view-model
 * streams to the UI. Four local broadcast receivers turn intent extras into view-model calls.
 * LiveData observers and Rx subscriptions drive a shared top snackbar, a wait dialog, a bad-GPS
 * dialog and the transfer snackbars and dialogs. The navigation controller, set in
 * setupMenuNavigation, must exist before navigationBadgeManager or any navigate method is used.
 * The static isRunning flag is true only between a completed init and onDestroy.
 */
package eu.velromex.driver.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.isOnBackstack
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import com.google.android.material.snackbar.Snackbar
import eu.velromex.driver.DriverApplication
import eu.velromex.driver.R
import eu.velromex.driver.databinding.ActivityMainBinding
import eu.velromex.driver.main.transfer.getSnackbarColors
import eu.velromex.driver.main.transfer.toTransferEvent
import eu.velromex.driver.main.welcome.WelcomeFragment
import eu.velromex.driver.registration.RegistrationActivity
import eu.velromex.driver.ui.UiUtils
import eu.velromex.driver.ui.dialog.BadGPSDialogFragment
import eu.velromex.driver.ui.dialog.DialogUtil
import eu.velromex.driver.ui.dialog.WaitDialogFragment
import eu.velromex.driver.util.background.ForegroundService
import eu.velromex.library.repository.model.account.UserOfflineReason
import eu.velromex.library.repository.model.events.DriverEvent
import eu.velromex.library.repository.model.events.DriverNewChatMessage
import eu.velromex.library.repository.model.generic.DeviceDisconnect
import eu.velromex.library.repository.model.notification.Notification
import eu.velromex.library.repository.model.notification.isTransferNotification
import eu.velromex.library.repository.model.order.NextOrderStart
import eu.velromex.library.repository.model.order.PendingMessage
import eu.velromex.library.repository.model.transfer.driver.DriverTransferEvent
import eu.velromex.library.repository.model.transfer.driver.DriverTransferRequestStarted
import eu.velromex.library.system.logging.Logger
import eu.velromex.library.system.logging.logToCrashlytics
import eu.velromex.library.utils.NavigationBadgeManager
import eu.velromex.library.utils.OnBackPressed
import eu.velromex.library.utils.SnackbarManager
import eu.velromex.library.utils.SystemUtils
import eu.velromex.library.widget.map.mapbox.MapBoxProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainActivity : AppCompatActivity() {
    
    /**
     * Holds the map-setup and finish-activity subscriptions; it is disposed in onDestroy, and that
     * disposal also stops the deferred init callback in checkInitMap.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Kept apart from compositeDisposable so subscribeToTransferEvents can clear and re-add only
     * the transfer subscription.
     */
    private val transferEventsCompositeDisposable = CompositeDisposable()
    internal val viewModel: MainViewModel by viewModels()
    
    private lateinit var navHostFragment: NavHostFragment
    private lateinit var navController: NavController
    private lateinit var appBarConfiguration: AppBarConfiguration
    
    /**
     * Lazy because navController is lateinit: touching this before setupMenuNavigation has run
     * would throw an uninitialized-property error.
     */
    internal val navigationBadgeManager: NavigationBadgeManager by lazy { NavigationBadgeManager(this, navController) }
    
    private var waitDialogFragment: WaitDialogFragment? = null
    internal val badGPSDialogFragment: BadGPSDialogFragment = BadGPSDialogFragment()
    /**
     * Records in onStop whether the bad-GPS dialog was showing, so onStart can show it again after
     * the activity returns.
     */
    private var badGPSDialogFragmentVisible = false
    
    
    /**
     * Makes startIsolatedProcess run at most once for each activity instance, although onStart
     * runs on every return to the foreground.
     */
    private var isolatedProcessStarted = false
    
    /**
     * Ordered, duplicate-free list of the status messages currently shown together in the top
     * snackbar; messages are matched by string content.
     */
    private var snackbarMessage = mutableListOf<String>()
    private var snackbar: Snackbar? = null
    
    /**
     * These strings are resolved through DriverApplication.resourceProvider while the activity
     * instance is built, before onCreate runs.
     */
    private val internetMessage = DriverApplication.resourceProvider.getString(R.string.check_internet_connection)
    private val gpsMessage = DriverApplication.resourceProvider.getString(R.string.check_gps)
    private val serverDownMessage = DriverApplication.resourceProvider.getString(R.string.check_server)
    private val hasMockLocationMessage = DriverApplication.resourceProvider.getString(R.string.check_mock)
    private val phoneIsRootedMessage = DriverApplication.resourceProvider.getString(R.string.phone_is_rooted)
    
    private val transferSnackbarManager = SnackbarManager()
    
    private lateinit var binding: ActivityMainBinding
    

    private val pendingMessagesBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                // From API 33 the typed getSerializableExtra overload is used. Below that, the
                // safe cast turns a missing extra or one of the wrong type into null, so nothing
                // happens.
                val pendingMessage =
                    if (Build.VERSION.SDK_INT >= 33) it.getSerializableExtra("pending_message", PendingMessage::class.java)
                    else it.getSerializableExtra("pending_message") as? PendingMessage
                
                pendingMessage?.let { message ->
                    viewModel.onPendingMessageReceived(message)
                    
                    // Every pending message reaches the view model first. A DeviceDisconnect then
                    // sends the user to registration with the DeviceLogout reason, and the
                    // foreground service is left running.
                    if (message is DeviceDisconnect) {
                        restartAppToRegisterStep(false, false)
                    }
                }
            }
        }
    }

    /**
     * The chat receiver below is registered for the same "TransferEvents" action, so both
     * receivers see every such broadcast. Each one reads only its own extra and ignores the
     * broadcast when that extra is absent.
     */
    private val transferEventsBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                val transferEvent =
                    if (Build.VERSION.SDK_INT >= 33) it.getSerializableExtra("transfer_event", DriverTransferEvent::class.java)
                    else it.getSerializableExtra("transfer_event") as? DriverTransferEvent
                
                transferEvent?.let { viewModel.onTransferEventReceived(transferEvent) }
            }
            
            // A broadcast may carry an event, an error, or both; each one is handled on its own.
            intent?.let {
                val error =
                    if (Build.VERSION.SDK_INT >= 33) it.getSerializableExtra("transfer_event_error", Throwable::class.java)
                    else it.getSerializableExtra("transfer_event_error") as? Throwable
                error?.let { e -> Logger.e(e) }
            }
        }
    }

    private val nextOrderStartBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                val nextOrderStart =
                    if (Build.VERSION.SDK_INT >= 33) it.getSerializableExtra("next_order_start", NextOrderStart::class.java)
                    else it.getSerializableExtra("next_order_start") as? NextOrderStart
                
                nextOrderStart?.let { viewModel.onNextStartOrderReceived(nextOrderStart) }
            }
        }
    }

    private val newTransferChatMessageBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                val newChatMessage =
                    if (Build.VERSION.SDK_INT >= 33) it.getSerializableExtra("new_chat_message", DriverNewChatMessage::class.java)
                    else it.getSerializableExtra("new_chat_message") as? DriverNewChatMessage
                
                // The view model always gets the chat message and the transfers section always
                // gets a badge. The snackbar is shown only while UiUtils.appPaused is false.
                newChatMessage?.let {
                    viewModel.newTransferChatEventsSubject.onNext(newChatMessage)
                    
                    if (!UiUtils.appPaused) {
                        showSnackBarBelowToolbar(newChatMessage, TransferChatMessageAction(this@MainActivity, newChatMessage))
                    }
                    
                    navigationBadgeManager.addSectionBadge(R.id.nav_transfers)
                }
            }
        }
    }

    
    override fun onCreate(savedInstanceState: Bundle?) {
        // Passes null instead of savedInstanceState, so the fragment manager does not restore
        // fragments from a previous instance; the nav host and its graph are always built fresh in
        // initActivity.
        super.onCreate(null)
    
        // All UI setup waits for the map provider. The callback runs after setup succeeds or
        // fails, so a map error does not stop the activity from starting.
        checkInitMap {
            badGPSDialogFragment.show(supportFragmentManager, "BadGPSDialogFragment")
            initActivity()
            // Set only after initActivity, so onResume does not check notifications before
            // navigation exists.
            isRunning = true
        }
    }
    
    override fun onStart() {
        super.onStart()
        
        if (!isolatedProcessStarted) startIsolatedProcess()
        if (badGPSDialogFragmentVisible) badGPSDialogFragment.show(supportFragmentManager, "BadGPSDialogFragment")
    }
    
    override fun onResume() {
        super.onResume()
        
        // Runs on every resume; it pairs with onNewIntent so a notification delivered to an
        // existing instance is also handled.
        if (isRunning) checkReceivedNotification()
    }

    override fun onStop() {
        super.onStop()
        
        // isAdded is captured before the dismiss, otherwise it would always read false.
        badGPSDialogFragmentVisible = badGPSDialogFragment.isAdded
        badGPSDialogFragment.dismissIfShown()
    }
    
    override fun onSupportNavigateUp(): Boolean {
        // Leaving the transfers screen resets its new-transfer counter; the same check runs in
        // onBackPressed.
        if (navController.currentDestination?.id == R.id.nav_transfers) viewModel.newTransfersCount.set(0)
        
        return (navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp())
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // Back presses are ignored until initActivity has set up navigation.
        if (::navController.isInitialized) {
            if (navController.currentDestination?.id == R.id.nav_transfers) viewModel.newTransfersCount.set(0)
            
            // Fragments that implement OnBackPressed get the first chance. At the graph's start
            // destination navigateUp returns false, and the exit confirmation is shown instead.
            if (recursivelyDispatchOnBackPressed(navHostFragment.childFragmentManager)) return
            
            if (!navController.navigateUp()) showExitDialog()
        }
    }
    
    override fun onDestroy() {
        isRunning = false
        
        compositeDisposable.dispose()
        transferEventsCompositeDisposable.dispose()
        
        viewModel.networkAvailable.removeObservers(this)
        viewModel.gpsEnabled.removeObservers(this)
        // Each unregister has its own try: the receivers are registered only in initActivity, so
        // if the activity is destroyed before map setup finished, unregistering throws and would
        // otherwise skip the rest of the cleanup.
        try {
            unregisterReceiver(pendingMessagesBroadcastReceiver)
        } catch (e: Exception) {
            Logger.e(e)
        }
        try {
            unregisterReceiver(transferEventsBroadcastReceiver)
        } catch (e: Exception) {
            Logger.e(e)
        }
        
        try {
            unregisterReceiver(nextOrderStartBroadcastReceiver)
        } catch (e: Exception) {
            Logger.e(e)
        }
    
        try {
            unregisterReceiver(newTransferChatMessageBroadcastReceiver)
        } catch (e: Exception) {
            Logger.e(e)
        }
        
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        Logger.d("[onLowMemory] onLowMemory fired")
    }
    
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        
        // Replaces the stored intent so that checkReceivedNotification, called from onResume,
        // reads the newest notification extra.
        setIntent(intent)
    }

    internal fun checkReceivedNotification() {
        val notification: Notification? = this.intent?.let {
            if (Build.VERSION.SDK_INT >= 33)
                it.getSerializableExtra("notification_message_v1", Notification::class.java)
            else
                it.getSerializableExtra("notification_message_v1") as? Notification
        }

        Logger.d("[track][checkReceivedNotification] notification is ${if (notification == null) "null" else "not null"}")
        
        notification?.let {
            // The extra is removed before handling, so the same notification is not handled again
            // on the next resume.
            intent?.removeExtra("notification_message_v1")
            onNotificationReceived(notification)
        }
    }

    fun onNotificationReceived(notification: Notification) {
        UiUtils.playOrderReceiveSound()
        
        // Transfer notifications must carry a transferEvent. A DriverTransferRequestStarted event,
        // or one arriving before navigation is ready, only plays the sound. Other transfer events
        // pop back to the start destination and then open that transfer's details.
        if (notification.isTransferNotification()) {
            if (notification.transferEvent !is DriverTransferRequestStarted && ::navController.isInitialized) {
                navController.popBackStack(navController.graph.startDestination, false)
                navigateToTransferDetails(notification.transferEvent!!.transferId, notification.transferEvent!!)
            }
        } else DialogUtil.showNotificationDialog(notification, supportFragmentManager)
    }

    private fun startIsolatedProcess() {
        isolatedProcessStarted = true

        // Waits 3 seconds, then binds the isolated service once the activity is resumed.
        lifecycleScope.launch {
            delay(3000)
            lifecycleScope.launchWhenResumed { bindIsolatedService() }
        }
    }

    /**
     * Walks the tree depth first. Among fragments that implement OnBackPressed and are on the back
     * stack or visible, the most recently added is tried first, and a fragment's children are
     * asked before the fragment itself. It returns true as soon as one consumes the event.
     */
    private fun recursivelyDispatchOnBackPressed(fm: FragmentManager): Boolean {
        if (fm.fragments.size == 0) return false
    
        val backPressedFragments = fm.fragments.filter { fragment -> (fragment is OnBackPressed) && (fragment.isOnBackstack() || fragment.isVisible) }

        backPressedFragments.reversed().forEach {
            if (recursivelyDispatchOnBackPressed(it.childFragmentManager)) return true
            if ((it as OnBackPressed).onBackPressed()) return true
        }
        
        return false
    }

    private fun checkInitMap(callback: () -> Unit) {
        compositeDisposable.add(MapBoxProvider(application, this).setup()
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { if (!compositeDisposable.isDisposed) callback() }
            .subscribe({
                Logger.d("[checkInitMap()] Init successfully")
            }) { InitMapErrorLogger(it) })
    }

    private fun initActivity() {
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
    
        // Resizes the layout when the soft keyboard opens, so content is not covered.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        setSupportActionBar(binding.toolbar)
        setupMenuNavigation()
    
        // When the view model reports active campaigns, the app navigates straight to referrals,
        // which needs the navController set up on the line above.
        viewModel.fetchActiveCampaigns {
            if (it) navController.navigate(R.id.nav_referrals)
        }
        // The driver's welcome banner shows once, over the main screen.
        if (viewModel.checkWelcomeScreen()) WelcomeFragment().show(supportFragmentManager, "WelcomeFragment")
        
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // This also registers the four broadcast receivers, which onDestroy unregisters.
        observeNetworkGpsAndServer()
        observeFinishActivity()
        observeWaitingDialog()

        subscribeToTransferEvents()
        
        startServiceIntent()
    }
    
    private fun startServiceIntent() {
        try {
            // Only if the service is not already running: after a 2 second delay,
            // launchForegroundService runs each time the lifecycle reaches RESUMED. The try covers
            // the running check and the launch of the coroutine.
            if (!ForegroundService.isForegroundServiceRunning(this)) lifecycleScope.launch {
                delay(2000)
                lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) { launchForegroundService() }
            }
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    private fun stopServiceIntent() {
        try {
            if (ForegroundService.isForegroundServiceRunning(this)) ForegroundService.stopServiceIntent(this)
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    fun onLocationUpdate(location: Location) {
        // Only acts while the bad-GPS dialog is attached. Its dismissal is delegated to
        // dismissBadGpsAfterDelay, and that runs only while the activity is resumed.
        if (badGPSDialogFragment.isAdded) {
            lifecycleScope.launch {
                lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) { dismissBadGpsAfterDelay() }
            }
        }
    }

    fun showToolbar() {
        binding.toolbar.visibility = View.VISIBLE
    }

    fun hideToolbar() {
        binding.toolbar.visibility = View.GONE
    }

    fun getToolbar(): Toolbar = binding.toolbar

    /**
     * One switch controls the title, the up and home buttons, and the visibility of both the
     * toolbar and its drop shadow.
     */
    fun showTitleEnabled(enabled: Boolean) {
        supportActionBar?.setDisplayShowTitleEnabled(enabled)
        supportActionBar?.setDisplayHomeAsUpEnabled(enabled)
        supportActionBar?.setHomeButtonEnabled(enabled)
    
        binding.toolbar.visibility = if (enabled) View.VISIBLE else View.GONE
        binding.viewDropshadow.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    private fun observeNetworkGpsAndServer() {
        // distinctUntilChanged means repeated equal values do not rebuild the snackbar; the same
        // holds for the GPS and server observers.
        viewModel.networkAvailable.distinctUntilChanged().observe(this, Observer {
            when (it) {
                true -> hideSnackBarMessage(internetMessage)
                false -> showSnackBarMessage(internetMessage)
            }
        })
    
        viewModel.gpsEnabled.distinctUntilChanged().observe(this, Observer {
            when (it) {
                true -> hideSnackBarMessage(gpsMessage)
                // When GPS is off on a rooted phone, the GPS message is not added; the dialog
                // below is still told of the change either way.
                false -> if (!viewModel.phoneIsRooted()) showSnackBarMessage(gpsMessage)
            }
        
            badGPSDialogFragment.gpsStateChanged(it)
        })
    
        viewModel.serverAlive.distinctUntilChanged().observe(this, Observer {
            when (it) {
                true -> hideSnackBarMessage(serverDownMessage)
                false -> showSnackBarMessage(serverDownMessage)
            }
        })
        
        ContextCompat.registerReceiver(this, pendingMessagesBroadcastReceiver, IntentFilter("PendingMessages"), ContextCompat.RECEIVER_NOT_EXPORTED)
        
        ContextCompat.registerReceiver(this, transferEventsBroadcastReceiver, IntentFilter("TransferEvents"), ContextCompat.RECEIVER_NOT_EXPORTED)
        
        ContextCompat.registerReceiver(this, nextOrderStartBroadcastReceiver, IntentFilter("NextOrderStart"), ContextCompat.RECEIVER_NOT_EXPORTED)
    
        ContextCompat.registerReceiver(this, newTransferChatMessageBroadcastReceiver, IntentFilter("TransferEvents"), ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    private fun observeFinishActivity() {
        compositeDisposable.add(viewModel.finishActivitySubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { if (it) stopActivity(true) },
                { FinishActivityErrorLogger(it) }))
    }

    fun showMockLocation(show: Boolean) {
        when {
            // The mock-location message is added only while GPS is known to be enabled; a null
            // gpsEnabled value counts as disabled.
            show -> if (viewModel.gpsEnabled.value == true) showSnackBarMessage(hasMockLocationMessage)
            !show -> hideSnackBarMessage(hasMockLocationMessage)
        }
    }

    fun showRootedPhone(show: Boolean) {
        when {
            show -> showSnackBarMessage(phoneIsRootedMessage)
            !show -> hideSnackBarMessage(phoneIsRootedMessage)
        }
    }
    
    private fun setupMenuNavigation() {
        navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController
    
        // The graph is set in code, and this must happen before any navigate call or use of
        // navigationBadgeManager.
        navController.setGraph(R.navigation.main_graph)
        
        // On every destination change the keyboard is hidden, using the focused view's window
        // token or a new View when nothing has focus. The badge of the section being entered is
        // then removed.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow((currentFocus ?: View(this)).windowToken, 0)
            
            navigationBadgeManager.removeSectionBadge(destination.id)
        }

        // nav_map is the only top-level destination, so it shows no up arrow. The fallback
        // listener returns false when there is nowhere to go up to.
        appBarConfiguration = AppBarConfiguration.Builder(setOf(R.id.nav_map))
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()
    
        setupActionBarWithNavController(navController, appBarConfiguration)
    }

    /**
     * Returns -1 when the controller has no current destination.
     */
    fun getVisibleNavFragmentId() = navController.currentDestination?.id ?: -1

    private fun showHideSnackBar() {
        // The top snackbar is always rebuilt from the full list. For example, internet and GPS
        // messages give one snackbar with two lines and a red status bar; an empty list restores
        // the primary status bar colour.
        snackbar?.dismiss()
        
        if (snackbarMessage.isEmpty()) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimary)
        } else {
            snackbar = UiUtils.createNonDismissibleSnackBar(this, binding.snackbarTopRoot, snackbarMessage.joinToString("\n"))
            window.statusBarColor = ContextCompat.getColor(this, R.color.st_red)
            snackbar?.show()
        }
    }

    /**
     * rootLayout must not be null. A transfer event must have messageToShow, a chat message uses a
     * fixed string, and any other event type gets empty text. The two colours come from the
     * event's getSnackbarColors pair.
     */
    fun showSnackBarBelowToolbar(newEvt: DriverEvent, clickAction: () -> Unit, rootLayout: View? = binding.snackbarBelowToolbar) {
        val snackbarColors = newEvt.getSnackbarColors()
        transferSnackbarManager.show(
            eu.velromex.library.utils.UiUtils.createSnackBarWithOpenOption(
                this,
                layoutInflater,
                rootLayout!!,
                when (newEvt) {
                    is DriverTransferEvent -> newEvt.messageToShow!!
                    is DriverNewChatMessage -> getString(R.string.new_chat_message)
                    else -> ""
                },
                snackbarColors.first,
                snackbarColors.second,
                clickAction
            )
        )
    }
    
    private fun showSnackBarMessage(message: String) {
        if (!snackbarMessage.contains(message)) {
            // A server-down message replaces every message already listed, so the snackbar shows
            // only it. Messages added later are still appended below it.
            if (message == serverDownMessage) {
                snackbarMessage.clear()
            }
            snackbarMessage.add(message)
            showHideSnackBar()
        }
    }
    
    private fun hideSnackBarMessage(message: String) {
        if (snackbarMessage.contains(message)) {
            snackbarMessage.remove(message)
            showHideSnackBar()
        }
    }
    
    private fun observeWaitingDialog(title: String? = null, message: String? = null) {
        viewModel.waitingVisible.observe(this, Observer {
            when(it) {
                true -> showWaitDialog(title, message)
                false -> hideWaitDialog()
            }
        })
    }
    
    private fun showWaitDialog(title: String? = null, message: String? = null) {
        // Only one wait dialog exists at a time; repeated true values do not stack dialogs. The
        // message defaults to the please-wait string.
        if (waitDialogFragment == null) {
            waitDialogFragment = WaitDialogFragment.show(message ?: getString(R.string.please_wait), this@MainActivity)
        }
    }
    
    private fun hideWaitDialog() {
        waitDialogFragment?.dismissIfShown()
        waitDialogFragment = null
    }
    
    private fun showExitDialog() {
        val string = getString(R.string.main_activity_exit_message)

        DialogUtil.showOkCancelDialog(null, string, null, true,
            null, null, {
            // Confirming the exit does not finish the activity here; it only asks the view model
            // to set the user offline.
            viewModel.userOffline()
        }, fragmentManager = supportFragmentManager)
    }

    /**
     * Stops the foreground service by default before finishing. restartAppToRegisterStep can pass
     * false to keep the service running.
     */
    fun stopActivity(excludeFromRecent: Boolean, stopService: Boolean = true) {
        if (stopService) stopServiceIntent()

        SystemUtils.finishActivity(this, excludeFromRecent)
    }
    
    internal fun restartAppToRegisterStep(userLoggedOut: Boolean, stopService: Boolean) {
        Intent(this, RegistrationActivity::class.java).apply {
            // The DeviceLogout reason is added only when the user did not log out. The flags clear
            // the existing task, so registration starts in a new one.
            if (!userLoggedOut) putExtra("reason", UserOfflineReason.DeviceLogout)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }.also { startActivity(it) }
        stopActivity(false, stopService)
    }

    fun showLogoutDialog() {
        val string = getString(R.string.account_logout_message)

        DialogUtil.showOkCancelDialog(null, string, null, true,
            null, null, {
            // The service is stopped before logout.
            stopServiceIntent()

            viewModel.logoutUser(UserOfflineReason.DriverLogout, LogoutResultHandler(this))
        }, fragmentManager = supportFragmentManager)
    }
    
    internal fun performCall(phoneNumber: String) {
        try {
            // Opens the dialer with the number filled in, without placing the call. A failure,
            // such as no app handling the dial intent, is logged.
            val openURL = Intent(Intent.ACTION_DIAL).apply { data = Uri.parse("tel:" + phoneNumber) }
            startActivity(openURL)
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    fun navigateToSubscriptions() {
        navController.navigate(R.id.nav_subscriptions, bundleOf("driverType" to viewModel.driverType))
    }

    fun navigateToTransfers() {
        navigationBadgeManager.removeSectionBadge(R.id.nav_transfers)
        navController.navigate(R.id.mapToTransfers)
    }

    fun navigateToTransferDetails(transferId: Long, driverEvent: DriverEvent? = null) {
        // A transfer id of 0 is treated as absent and causes no navigation.
        if (transferId == 0L) return

        val bundle = Bundle().apply {
            putSerializable("transferId", transferId)
            // The event type falls back to TransferEvent.UNKNOWN when no event is given or when
            // toTransferEvent returns null.
            putSerializable("transferEventType", driverEvent?.toTransferEvent() ?: eu.velromex.driver.main.transfer.TransferEvent.UNKNOWN)
        }
        navController.navigate(R.id.transferDetailsFragment, bundle)
        navigationBadgeManager.removeSectionBadge(R.id.nav_transfers)
    }

    fun navigateToSettlements() {
        navController.navigate(R.id.nav_settlements)
    }

    fun navigateToContact() {
        navController.navigate(R.id.nav_contact)
    }

    fun navigateToMyAccount() {
        navController.navigate(R.id.nav_account)
    }

    fun setHomeButtonEnabled(homeButtonEnabled: Boolean) {
    }

    private fun subscribeToTransferEvents() {
        // Clearing first keeps at most one live subscription, including when the error handler
        // calls this again.
        transferEventsCompositeDisposable.clear()
        transferEventsCompositeDisposable.add(viewModel.transferEventsSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Each pair holds the action to take and the event. The transfers badge is added
                // for every event, even those that match no branch.
                when (it.first) {
                    TransferEvents.SHOW_DIALOG -> DialogUtil.showInfoDialog(null, it.second.messageToShow, fragmentManager = supportFragmentManager)
                    TransferEvents.SHOW_SNACKBAR_AND_NAVIGATE -> showSnackBarBelowToolbar(it.second, TransferDialogActionHandler(this, it))
                    TransferEvents.SHOW_DIALOG_AND_NAVIGATE -> DialogUtil.showInfoDialog(null, it.second.messageToShow,
                        null, null, false, null, null, false,
                        TransferDialogResultHandler(this, it), fragmentManager = supportFragmentManager)
                    else -> {}
                }

                navigationBadgeManager.addSectionBadge(R.id.nav_transfers)
            }) {
                Logger.e(it)
                logToCrashlytics(it)
                // resubscribe so later transfer events are still delivered
                subscribeToTransferEvents()
            })
    }

    companion object {
        private const val SHOW_GPS_DIALOG = true
        
        var isRunning: Boolean = false
    }
}
