/*
 * Keeps the driver app alive in the background as a location-type foreground service with a fixed
 * ongoing notification, and relays library event streams to the rest of the app as
 * package-restricted broadcasts. A START action promotes the service, subscribes four Rx streams
 * (location updates, pending order messages, transfer events, next-order-start) and holds a
 * partial wake lock. Some pending messages also show an overlay popup or bring the app to the
 * front. A STOP action, an external stop through the companion, or removal of the task tears this
 * down. Each stream lives in its own CompositeDisposable, which is cleared before every
 * resubscribe and on every stop.
 */
package eu.velromex.driver.util.background

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import android.view.WindowManager

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import eu.velromex.driver.R
import eu.velromex.driver.main.MainActivity
import eu.velromex.driver.ui.UiUtils
import eu.velromex.driver.ui.widget.OrderPopupView
import eu.velromex.driver.util.Language
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.network.exceptions.MissingLoginDetailsException
import eu.velromex.library.repository.model.account.UserOfflineReason
import eu.velromex.library.repository.model.events.DriverNewChatMessage
import eu.velromex.library.repository.model.generic.DeviceDisconnect
import eu.velromex.library.repository.model.order.FsmData
import eu.velromex.library.repository.model.order.isActiveState
import eu.velromex.library.repository.model.order.isBlockedState
import eu.velromex.library.repository.model.order.NextOrderStart
import eu.velromex.library.repository.model.order.OrderCanceled
import eu.velromex.library.repository.model.order.OrderRequest
import eu.velromex.library.repository.model.order.OrderResume
import eu.velromex.library.repository.model.order.OrderWon
import eu.velromex.library.repository.model.order.StandbyForClient
import eu.velromex.library.repository.model.transfer.driver.DriverBidsCanceled
import eu.velromex.library.repository.model.transfer.driver.DriverTransferAccepted
import eu.velromex.library.repository.model.transfer.driver.DriverTransferCanceled
import eu.velromex.library.repository.model.transfer.driver.DriverTransferCreated
import eu.velromex.library.repository.model.transfer.driver.DriverTransferEvent
import eu.velromex.library.repository.model.transfer.driver.DriverTransferLost
import eu.velromex.library.repository.model.transfer.driver.DriverTransferRequestStarted
import eu.velromex.library.repository.model.transfer.driver.DriverTransferTimeout
import eu.velromex.library.system.logging.logToCrashlytics
import eu.velromex.library.system.logging.LoggingManager
import eu.velromex.library.usecase.usecases.DriverAccountUseCase
import eu.velromex.library.usecase.usecases.DriverOrderUseCase
import eu.velromex.library.usecase.usecases.DriverTransferUseCase
import eu.velromex.library.utils.SystemUtils

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import timber.log.Timber

/**
 * Started with an Intent whose action is one of Actions; the action decides whether listeners are
 * started or torn down.
 */
class ForegroundService : Service() {
    /**
     * Holds at most one overlay popup; the popup's close callback sets this back to null, which
     * lets showPopup open the next one.
     */
    private var orderPopupView: OrderPopupView? = null
    /**
     * Created once on first START and re-acquired if it was released; released in stopService and
     * onDestroy.
     */
    private var wakeLock: PowerManager.WakeLock? = null

    private val orderInteractor: DriverOrderUseCase by lazy { VelroMexLibrary.getDriverOrderInteractor() }
    private val accountInteractor: DriverAccountUseCase by lazy { VelroMexLibrary.getDriverAccountInteractor() }
    /**
     * Resolved when the service is constructed, while the order and account use cases are only
     * resolved on first use.
     */
    private val transferInteractor: DriverTransferUseCase = VelroMexLibrary.getDriverTransferInteractor()

    /**
     * Built once and reused, so the onCreate and startService calls to startForeground post the
     * same Notification object.
     */
    private val notification by lazy { createDefaultNotification() }
    /**
     * On API 26 and above the first access registers the channel; below that NotificationCompat
     * ignores the channel id, so the placeholder is never used by the system.
     */
    private val channelId by lazy { if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) createNotificationChannel() else " " }

    /**
     * Each composite holds at most one live subscription, because every start method clears its
     * composite before adding a new one.
     */
    private var pendingMessagesCompositeDisposable: CompositeDisposable = CompositeDisposable()
    private var transferEventsCompositeDisposable: CompositeDisposable = CompositeDisposable()
    private var nextOrderStartCompositeDisposable: CompositeDisposable = CompositeDisposable()
    private var locationUpdatesCompositeDisposable: CompositeDisposable = CompositeDisposable()

    companion object {
        // A var rather than a const, so the Huawei override in startWakeLock stays in effect for
        // every later wake lock in the process.
        var LOCK_TAG = "eu.velromex.ForegroundService:LOCK"
        // Every broadcast below calls setPackage with this app's package, so only receivers inside
        // the app get these actions.
        const val MESSAGES_BROADCAST_RECEIVER = "PendingMessages"
        const val MESSAGES_INTENT_EXTRA = "pending_message"
        const val MESSAGES_ERROR_INTENT_EXTRA = "pending_message_error"
        const val LOCATION_BROADCAST_RECEIVER = "LocationUpdates"
        const val LOCATION_INTENT_EXTRA = "location"
        const val TRANSFER_EVENTS_BROADCAST_RECEIVER = "TransferEvents"
        // This action string equals TRANSFER_EVENTS_BROADCAST_RECEIVER, so one receiver of that
        // action gets both chat messages and transfer events and has to tell them apart by extra
        // key.
        const val NEW_CHAT_MESSAGE_BROADCAST_RECEIVER = "TransferEvents"
        const val TRANSFER_EVENTS_INTENT_EXTRA = "transfer_event"
        const val TRANSFER_EVENTS_ERROR_INTENT_EXTRA = "transfer_event_error"
        const val NEW_CHAT_MESSAGE_INTENT_EXTRA = "new_chat_message"
        const val NEW_CHAT_MESSAGE_ERROR_INTENT_EXTRA = "transfer_event_error"
        const val NEXT_ORDER_START_BROADCAST_RECEIVER = "NextOrderStart"
        const val NEXT_ORDER_START_INTENT_EXTRA = "next_order_start"
        const val NEXT_ORDER_START_ERROR_INTENT_EXTRA = "next_order_start_error"

        const val NOTIFICATION_ID = 1010102
        const val NOTIFICATION_NAME = "VelroMexDriverForegroundService"
        const val NOTIFICATION_CHANNEL = "VELROMEX_CH_DRIVER_SERVICE"

        // Tells onDestroy whether it also has to stop listeners; it is set by stopServiceIntent
        // and reset in onDestroy.
        var stoppedFromOutside = false
            set(value) {
                field = value
            }

        // Sets the flag before stopService so that onDestroy, which runs after this, clears the Rx
        // listeners and stops library event listening.
        fun stopServiceIntent(context: Context) {
            try {
                stoppedFromOutside = true
                context.stopService(Intent(context, ForegroundService::class.java))
            } catch (e: Exception) {
                Timber.e(e)
            }
        }

        // Scans the running services for this class name; any exception from the system service or
        // the cast yields false.
        fun isForegroundServiceRunning(context: Context): Boolean {
            val running = try {
                val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                manager.getRunningServices(Int.MAX_VALUE).any { service -> service.service.className == ForegroundService::class.java.name }
            } catch (e: Exception) {
                false
            }
            return running
        }
    }

    enum class Actions(val actionName: String) {
        START("eu.velromex.driver.action.startforeground"),
        STOP("eu.velromex.driver.action.stopforeground")
    }

    override fun onBind(intent: Intent): IBinder? {
        // Used only in case of bound services.
        return null
    }

    /**
     * Promotes the service to the foreground as soon as it is created, so a start through
     * startForegroundService meets the system deadline before onStartCommand runs; the location
     * type is passed from API 29.
     */
    override fun onCreate() {
        super.onCreate()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION)
        } else {
            startForeground(NOTIFICATION_ID, notification)
        }
    }

    /**
     * An action other than START or STOP is ignored; exceptions are only logged, and
     * START_NOT_STICKY means the system does not recreate the service after killing it.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        try {
            val action = intent.action
            if (action == Actions.START.actionName) {
                startService()
                startWakeLock()
            } else if (action == Actions.STOP.actionName) {
                // Listeners are cleared before stopService, because onDestroy clears them again
                // only when stoppedFromOutside is set.
                stopListeners()
                stopService()
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
        return START_NOT_STICKY
    }

    /**
     * Runs when the user removes the app task, and takes the same path as a DeviceDisconnect
     * message.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        onDeviceDisconnected()
    }

    /**
     * The wake lock and log upload are always stopped here; listeners and library event listening
     * are stopped only for an external stop, since the STOP action has already cleared the
     * listeners.
     */
    override fun onDestroy() {
        stopWakeLock()
        stopLoggingService()
        if (stoppedFromOutside) {
            stoppedFromOutside = false
            stopListeners()
            stopMessageListeners()
        }
        super.onDestroy()
    }

    /**
     * startForeground is repeated here after onCreate. Each start method clears its own composite
     * first, so a second START replaces the subscriptions rather than adding to them.
     */
    private fun startService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION)
        } else {
            startForeground(NOTIFICATION_ID, notification)
        }

        startListenForLocationUpdates()
        startListenForPendingMessages()
        startListenForTransferEvents()
        startListenForNextOrderStartEvents()
    }

    /**
     * Below API 26 the notification is not removed here, and stopSelf alone ends the service.
     */
    private fun stopService() {
        stopWakeLock()
        stopLoggingService()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(Service.STOP_FOREGROUND_REMOVE)
        }
        stopSelf()
    }

    /**
     * acquire() is called without a timeout, so the lock stays held until stopWakeLock releases
     * it.
     */
    private fun startWakeLock() {
        if (null == wakeLock) {
            val powerManager: PowerManager = getSystemService(POWER_SERVICE) as PowerManager
            // Only for the manufacturer "huawei" is the tag replaced; any other device keeps the
            // current LOCK_TAG.
            when (Build.MANUFACTURER.lowercase()) {
                "huawei" -> LOCK_TAG = "LocationManagerService"
            }
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, LOCK_TAG).apply {
                acquire()
            }
        }
        // Covers a lock that was created earlier and later released: a repeated START takes it
        // again.
        if (null != wakeLock && wakeLock?.isHeld == false) {
            wakeLock?.acquire()
        }
    }

    /**
     * A release error is caught and printed, so teardown continues after it.
     */
    private fun stopWakeLock() {
        try {
            if (wakeLock?.isHeld == true) {
                wakeLock?.release()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The upload is stopped only when file logging and periodic upload are both on; errors are
     * printed and swallowed.
     */
    private fun stopLoggingService() {
        try {
            if (VelroMexLibrary.useFileLogging() && LoggingManager.getPeriodicUpload()) {
                LoggingManager.stopIntervalUploading(true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun stopListeners() {
        stopListeningForLocationUpdates()
        stopListeningForPendingMessages()
        stopListeningForTransferEvents()
        stopListeningForNextOrderStartEvents()
    }

    /**
     * Order event listening stops before transfer event listening. If the first Completable fails,
     * the second is skipped, and onErrorResumeNext turns the failure into a plain completion.
     */
    private fun stopMessageListeners() {
        orderInteractor.stopListenForEvents()
            .andThen(transferInteractor.stopListenForEvents())
            .onErrorResumeNext { Completable.complete() }
            .subscribe({

            }, { throwable ->
                Timber.e(throwable)
            })
    }

    /**
     * Marks the user offline with the reason ForceClose, then stops order and then transfer event
     * listening. An offline error is swallowed so the stop calls still run; doFinally stops the
     * service whether the chain completes or fails.
     */
    private fun onDeviceDisconnected() {
        Timber.d("Task removed!")
        stopListeners()
        accountInteractor.userOffline(UserOfflineReason.ForceClose)
            .onErrorResumeNext { Completable.complete() }
            .andThen(orderInteractor.stopListenForEvents())
            .andThen(transferInteractor.stopListenForEvents())
            .doFinally { stopService() }
            .subscribe({

            }, { throwable ->
                Timber.e(throwable)
            })
    }

    /**
     * Tapping the notification opens MainActivity through request code 0; the mutability flag
     * becomes required from API 31, where the intent is made immutable.
     */
    @SuppressLint("MissingPermission", "LaunchActivityFromNotification")
    private fun createDefaultNotification(): Notification {
        val intent = Intent(this, MainActivity::class.java)
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE) else
            PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)

        // requireNotNull throws if the launcher drawable cannot be loaded. The bitmap is scaled to
        // 128 by 128 without filtering for the large icon.
        val icon = UiUtils.getBitmapFromDrawable(requireNotNull(ContextCompat.getDrawable(applicationContext, R.mipmap.ic_launcher_round)))
        // Ongoing and not auto-cancelled, so the user cannot swipe it away.
        // FOREGROUND_SERVICE_IMMEDIATE asks the system to show it at once rather than deferring
        // it.
        return NotificationCompat.Builder(this, channelId)
            .setAutoCancel(false)
            .setContentTitle(resources.getString(R.string.app_name))
            .setTicker(resources.getString(R.string.app_name))
            .setContentText(resources.getString(R.string.app_runs_in_background_v2))
            .setSmallIcon(R.drawable.ic_velromex_notification)
            .setLargeIcon(Bitmap.createScaledBitmap(icon, 128, 128, false))
            .setContentIntent(pendingIntent)
            .setStyle(NotificationCompat.BigTextStyle())
            .setOngoing(true)
            .setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
            .build()
    }

    /**
     * Creating a channel that already exists only updates its name and description, so importance
     * changes here do not reach devices that already have the channel.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(): String {
        val notificationChannel = NotificationChannel(NOTIFICATION_CHANNEL, NOTIFICATION_NAME, NotificationManager.IMPORTANCE_HIGH)
        notificationChannel.lightColor = Color.YELLOW
        notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        notificationChannel.description = NOTIFICATION_CHANNEL
        val service = requireNotNull(getSystemService(NOTIFICATION_SERVICE)) as NotificationManager
        service.createNotificationChannel(notificationChannel)
        return NOTIFICATION_CHANNEL
    }

    /**
     * Dispatches each pending message to UI actions on the main thread, then broadcasts it
     * whatever its type.
     */
    private fun startListenForPendingMessages() {
        pendingMessagesCompositeDisposable.clear()
        // Local to one subscription, so every resubscribe starts as not blocked.
        var driverIsBlocked = false

        pendingMessagesCompositeDisposable.add(orderInteractor.fetchPendingMessages()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ pendingMessage ->
                when (pendingMessage) {
                    is OrderRequest -> showPopup(pendingMessage)

                    is OrderWon -> UiUtils.bringAppToFront(this, orderWon = pendingMessage)
                    is OrderResume -> UiUtils.bringAppToFront(this, orderResume = pendingMessage)
                    is OrderCanceled -> {
                        // The popup is closed only if it shows this request; the app comes to the
                        // front only when the driver had bid on it.
                        dismissPopup(pendingMessage.requestId)
                        if (pendingMessage.driverBid == true) {
                            UiUtils.bringAppToFront(this, orderCanceled = pendingMessage)
                        }
                    }

                    is StandbyForClient -> UiUtils.bringAppToFront(this, standbyForClient = pendingMessage)
                    is FsmData -> {
                        // A FsmData with a blocked state sets the flag; the next active-state
                        // FsmData then brings the app to the front with driverUnblock and clears
                        // the flag, because it is not blocked.
                        if (pendingMessage.isActiveState && driverIsBlocked) { // if blocked, we need to start the app
                            UiUtils.bringAppToFront(this, driverUnblock = pendingMessage)
                        }
                        driverIsBlocked = pendingMessage.isBlockedState
                    }
                    is DeviceDisconnect -> onDeviceDisconnected()
                    else -> {

                    }
                }
                // DeviceDisconnect is still broadcast after onDeviceDisconnected has started
                // teardown.
                sendBroadcast(Intent(MESSAGES_BROADCAST_RECEIVER).putExtra(MESSAGES_INTENT_EXTRA, pendingMessage).setPackage(applicationContext.packageName))

            }, {
                // A missing-login error is broadcast and ends listening. Any other error
                // resubscribes at once, and the call to clear disposes the terminated
                // subscription; both cases are logged.
                if (it is MissingLoginDetailsException) {
                    sendBroadcast(Intent(MESSAGES_BROADCAST_RECEIVER).putExtra(MESSAGES_ERROR_INTENT_EXTRA, it).setPackage(applicationContext.packageName))
                } else {
                    // listener stopped, subscribe again
                    startListenForPendingMessages()
                }
                logToCrashlytics(it)
            }))
    }

    /**
     * Chat messages are broadcast as they arrive; transfer events first get a display message for
     * the app language; any other event type is dropped without a broadcast.
     */
    private fun startListenForTransferEvents() {
        transferEventsCompositeDisposable.clear()
        transferEventsCompositeDisposable.add(transferInteractor.listenForEvents()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ event ->
                if (event is DriverNewChatMessage) {
                    sendBroadcast(Intent(NEW_CHAT_MESSAGE_BROADCAST_RECEIVER).putExtra(NEW_CHAT_MESSAGE_INTENT_EXTRA, event).setPackage(applicationContext.packageName))
                    // Leaves only this event's handler; the subscription stays active.
                    return@subscribe
                }
                if (event is DriverTransferEvent) {
                    val language = UiUtils.getAppLanguage(this)
                    // A DriverTransferEvent subtype not listed here gets an empty fallback string.
                    val fallbackMsg = when (event) {
                        is DriverTransferCreated -> resources.getString(R.string.transfer_created)
                        is DriverTransferCanceled -> resources.getString(R.string.transfer_canceled)
                        is DriverTransferTimeout -> resources.getString(R.string.transfer_timeout)
                        is DriverTransferAccepted -> resources.getString(R.string.transfer_accepted)
                        is DriverTransferLost -> resources.getString(R.string.transfer_lost)
                        is DriverTransferRequestStarted -> resources.getString(R.string.transfer_request_started)
                        is DriverBidsCanceled -> resources.getString(R.string.bids_canceled)
                        else -> ""
                    }
                    // Romanian uses message and English uses messageEn, falling back when the text
                    // is null or empty. For example, a DriverTransferLost with empty messageEn
                    // under English shows the transfer_lost resource text.
                    when (language) {
                        Language.Romana -> {
                            if (event.message.isNullOrEmpty()) {
                                event.setMessageToShow(fallbackMsg)
                            } else {
                                event.setMessageToShow(event.message)
                            }
                        }
                        Language.English -> {
                            if (event.messageEn.isNullOrEmpty()) {
                                event.setMessageToShow(fallbackMsg)
                            } else {
                                event.setMessageToShow(event.messageEn)
                            }
                        }
                        else -> {
                            // other languages leave the message to show unset
                        }
                    }

                    sendBroadcast(Intent(TRANSFER_EVENTS_BROADCAST_RECEIVER).putExtra(TRANSFER_EVENTS_INTENT_EXTRA, event).setPackage(applicationContext.packageName))
                }

            }, {
                // Same error policy as pending messages: missing login is broadcast and ends
                // listening, anything else resubscribes, and both cases are logged.
                if (it is MissingLoginDetailsException) {
                    sendBroadcast(Intent(TRANSFER_EVENTS_BROADCAST_RECEIVER).putExtra(TRANSFER_EVENTS_ERROR_INTENT_EXTRA, it).setPackage(applicationContext.packageName))
                } else {
                    // listener stopped, subscribe again
                    startListenForTransferEvents()
                }
                logToCrashlytics(it)
            }))
    }

    /**
     * Broadcasts each request id from the library stream under the next-order-start extra.
     */
    private fun startListenForNextOrderStartEvents() {
        nextOrderStartCompositeDisposable.clear()
        nextOrderStartCompositeDisposable.add(orderInteractor.listenForNextOrderStart()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ requestId ->
                Timber.d("[startListenForNextOrderStartEvents] requestId: $requestId")
                // requestId is logged above and then broadcast as it is, with no extra handling
                // here.
                sendBroadcast(Intent(NEXT_ORDER_START_BROADCAST_RECEIVER).putExtra(NEXT_ORDER_START_INTENT_EXTRA, requestId).setPackage(applicationContext.packageName))

            }, {
                if (it is MissingLoginDetailsException) {
                    sendBroadcast(Intent(NEXT_ORDER_START_BROADCAST_RECEIVER).putExtra(NEXT_ORDER_START_ERROR_INTENT_EXTRA, it).setPackage(applicationContext.packageName))
                } else {
                    // listener stopped, subscribe again
                    startListenForNextOrderStartEvents()
                }
                logToCrashlytics(it)
            }))
    }

    /**
     * Unlike the other streams, every error here is only logged and resubscribed, missing login
     * details included, and no error broadcast is sent.
     */
    private fun startListenForLocationUpdates() {
        locationUpdatesCompositeDisposable.clear()
        locationUpdatesCompositeDisposable.add(orderInteractor.sendLocationUpdates()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ location ->
                sendBroadcast(Intent(LOCATION_BROADCAST_RECEIVER).putExtra(LOCATION_INTENT_EXTRA, location).setPackage(applicationContext.packageName))

            }, {
                Timber.e(it)
                // listener stopped, subscribe again
                startListenForLocationUpdates()
            }))
    }

    private fun stopListeningForLocationUpdates() {
        locationUpdatesCompositeDisposable.clear()
    }

    private fun stopListeningForPendingMessages() {
        pendingMessagesCompositeDisposable.clear()
    }

    private fun stopListeningForTransferEvents() {
        transferEventsCompositeDisposable.clear()
    }

    private fun stopListeningForNextOrderStartEvents() {
        nextOrderStartCompositeDisposable.clear()
    }

    /**
     * A request is shown only when no popup is open, the app is not in the foreground and overlay
     * drawing is allowed; in any other case no popup is shown here, and the request still goes out
     * in the message broadcast.
     */
    private fun showPopup(orderRequest: OrderRequest) {
        if (orderPopupView == null && !SystemUtils.applicationInForeground(this)) {
            if (UiUtils.canDrawOverlays(applicationContext)) {
                val windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
                orderPopupView = OrderPopupView(windowManager, applicationContext, orderRequest) {
                    orderPopupView = null
                }
                orderPopupView?.showPopup()
                UiUtils.playOrderReceiveSound()
            }
        }
    }

    /**
     * The popup is dismissed and the cancel sound plays only when the open popup holds the same
     * requestId; with no popup, or another request, nothing happens.
     */
    private fun dismissPopup(orderId: Long) {
        if (orderPopupView?.orderRequest?.requestId == orderId) {
            orderPopupView?.dismissPopup()
            UiUtils.playOrderCanceledSound()
        }
    }

}
