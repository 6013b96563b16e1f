/*
 * Runs the driver app's launch sequence as a chain of callbacks, then hands off to the screen that
 * matches the login result. Outside production, a server configuration screen is shown first. Only
 * when it returns OK is the library initialised and the chain started; in production the chain
 * starts directly with an app update check. The chain then passes through a background location
 * notice, an invitation link lookup, map setup and finally driverLogin on StartupViewModel, with
 * each step started from the previous step's callback. Rx subscriptions are collected in one
 * CompositeDisposable that is disposed in onDestroy, and the two activity result launchers feed
 * their results back into the chain.
 */
package eu.velromex.driver.startup

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import com.tbruyelle.rxpermissions3.RxPermissions
import eu.velromex.driver.DriverApplication
import eu.velromex.driver.R
import eu.velromex.driver.flavorpicker.FlavorPickActivity
import eu.velromex.driver.main.MainActivity
import eu.velromex.driver.main.consents.ConsentsActivity
import eu.velromex.driver.registration.RegistrationActivity
import eu.velromex.driver.ui.dialog.DialogUtil
import eu.velromex.driver.util.BuildConfigHelper
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.repository.model.account.ConsentType
import eu.velromex.library.repository.model.account.DriverServiceType
import eu.velromex.library.repository.model.notification.Notification
import eu.velromex.library.repository.model.order.OrderDriverType
import eu.velromex.library.storage.sharedprefs.SharedPrefsKey
import eu.velromex.library.system.logging.LoggingManager
import eu.velromex.library.utils.SystemUtils
import eu.velromex.library.widget.map.mapbox.MapBoxProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class StartupActivity : AppCompatActivity() {

    private val viewModel by viewModels<StartupViewModel>()
    /**
     * Holds the subscriptions to the view model's update and login subjects and to map setup;
     * disposing it in onDestroy stops their callbacks from reaching a destroyed activity.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Launcher for ServerConfigActivity. On RESULT_OK the library is initialised before init()
     * runs. Any other result leaves the activity on its startup layout with nothing further
     * started.
     */
    private val requestServerConfig = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            initVelroMexLibrary()
            init()
        }
    }

    /**
     * Launcher for ConsentsActivity, opened from the MISSING_CONSENT dialog. On RESULT_OK, login
     * is retried with consentsAccepted = true, and the subscription made in login() is still
     * active to route the new result.
     */
    private val requestConsents = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.driverLogin(consentsAccepted = true)
        }
    }

    private var serverConfigActivityShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        val splashScreen = installSplashScreen()
        // The saved state is passed as null, so fragments and views are not restored on
        // recreation, for example an info dialog that was open before.
        super.onCreate(null)
        // The condition returns false, so the splash is removed as soon as the first frame is
        // ready rather than waiting for the startup chain.
        splashScreen.setKeepOnScreenCondition { false }
        Timber.d("[track] onCreate StartupActivity")
        setContentView(R.layout.activity_startup)
        // Production builds skip the server configuration screen and start the chain at once.
        if (BuildConfigHelper.isProduction() || serverConfigActivityShown) {
            init()
        } else {
            val intent = Intent(this, ServerConfigActivity::class.java)
            requestServerConfig.launch(intent)
            serverConfigActivityShown = true
        }
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }

    private fun init() {
        // Sends crash reports that Crashlytics has cached but not yet uploaded, before any other
        // startup step.
        FirebaseCrashlytics.getInstance().run {
            sendUnsentReports()
        }
        uploadPendingLogs()
        // Production waits for the update check before the permission step, while other builds go
        // straight to it; both pass the launch intent on so a dynamic link in it can be read.
        if (BuildConfigHelper.isProduction()) {
            checkAppUpdate()
        } else {
            checkBackgroundLocationPermission { checkInvitationLink(intent) }
        }
    }

    private fun initVelroMexLibrary() {
        (application as DriverApplication).initVelroMexLibrary()
    }

    /**
     * Log files are uploaded only when file logging is on; any exception is logged and swallowed
     * so startup carries on.
     */
    private fun uploadPendingLogs() {
        try {
            if (VelroMexLibrary.useFileLogging()) {
                LoggingManager.oneTimeUpload(false)
            }
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }

    private fun checkAppUpdate() {
        // The subscription is made before viewModel.checkAppUpdate is called, so a result emitted
        // during that call still reaches it.
        compositeDisposable.add(
            viewModel
                .appUpdateResultSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result ->
                        if (result != true) {
                            checkBackgroundLocationPermission { checkInvitationLink(intent) }
                        }
                    },
                    {
                        checkBackgroundLocationPermission { checkInvitationLink(intent) }
                    }
                )
        )
        viewModel.checkAppUpdate(this)
    }

    private fun checkBackgroundLocationPermission(onComplete: () -> Unit) {
        // Passes straight through below Android 10, or when background location is already
        // granted. Otherwise an info dialog is shown and onComplete runs only from its OK button;
        // no permission request is made here.
        if ((
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                    RxPermissions(this).isGranted(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                ) ||
            Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
        ) {
            onComplete()
        } else {
            DialogUtil.showInfoDialog(
                title = getString(R.string.allow_permission_background_location_title),
                message = getString(R.string.allow_permission_background_location_message_v2),
                actionOk = getString(R.string.allow_permission_accept),
                callbackOk = {
                    onComplete()
                },
                fragmentManager = supportFragmentManager
            )
        }
    }

    private fun checkInvitationLink(intent: Intent) {
        runCatching {
            // Looks up a Firebase Dynamic Link in the launch intent. Map setup starts from the
            // complete listener, which fires on success and failure alike, and from onFailure if
            // getDynamicLink itself throws.
            Firebase.dynamicLinks.getDynamicLink(intent)
                .addOnSuccessListener { pendingDynamicLinkData: PendingDynamicLinkData? ->
                    val deepLink = pendingDynamicLinkData?.link
                    // getBooleanQueryParameter is false for a missing parameter or a value of
                    // false or 0. So ?driverinvitedby=ABC123 stores ABC123 under referralCode,
                    // while ?driverinvitedby=0 stores nothing.
                    if (deepLink != null &&
                        deepLink.getBooleanQueryParameter("driverinvitedby", false)
                    ) {
                        SharedPrefsKey.storage.putString(
                            "referralCode",
                            deepLink.getQueryParameter("driverinvitedby") ?: ""
                        )
                    }
                }
                .addOnCompleteListener {
                    initMap()
                }
        }.onFailure {
            initMap()
        }
    }

    private fun initMap() {
        // Map setup must succeed before login starts. On error, the OK button opens this app's
        // system settings page and finishes the activity.
        compositeDisposable.add(
            MapBoxProvider(application, this).setup()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    login()
                }, {
                    DialogUtil.showInfoDialog(
                        message = getString(R.string.allow_permissions),
                        callbackOk = {
                            try {
                                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                val uri = Uri.fromParts("package", packageName, null)
                                intent.data = uri
                                startActivity(intent)
                                finish()
                            } catch (ex: Error) {
                                Timber.e(ex)
                            }
                        },
                        fragmentManager = supportFragmentManager
                    )
                })
        )
    }

    private fun login() {
        compositeDisposable.add(
            viewModel.loginResultSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A main-screen flow needs SUCCESS with no order to resume and no suspension;
                    // a null account makes both comparisons false.
                    val goingToMainScreenFlow =
                        it.first == LoginStatus.SUCCESS &&
                            it.second?.orderToResume == 0L &&
                            it.second?.suspendedUntil == 0
                    val intent: Intent?
                    intent = when (it.first) {
                        LoginStatus.SUCCESS -> {
                            // Example: SUCCESS with orderToResume 0 and suspendedUntil 0 goes to
                            // FlavorPickActivity for Taxi, MainActivity for RideFlexi and
                            // FlavorPickActivity otherwise, while orderToResume 42 goes to
                            // MainActivity. The Taxi check comes first, so it wins over a
                            // RideFlexi type.
                            when {
                                // flavor pick screen when there is no order to resume
                                goingToMainScreenFlow && it.second?.serviceType == DriverServiceType.Taxi -> {
                                    Intent(this, FlavorPickActivity::class.java)
                                }
                                goingToMainScreenFlow && it.second?.type == OrderDriverType.RideFlexi -> {
                                    Intent(this, MainActivity::class.java)
                                }
                                goingToMainScreenFlow -> {
                                    Intent(this, FlavorPickActivity::class.java)
                                }
                                else -> Intent(this, MainActivity::class.java)
                            }
                        }
                        // These four statuses share RegistrationActivity, but INVALID_VERSION
                        // never starts it and PENDING_APPROVAL starts it only from a dialog.
                        LoginStatus.PENDING_APPROVAL,
                        LoginStatus.MISSING_LOGIN_DETAILS,
                        LoginStatus.INVALID_VERSION,
                        LoginStatus.OTHER -> {
                            Intent(this, RegistrationActivity::class.java)
                        }
                        LoginStatus.MISSING_CONSENT -> Intent(this, ConsentsActivity::class.java)
                    }
                    intent?.apply {
                        // Clearing the task makes the next screen replace this one, so back does
                        // not return to startup.
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        // A Notification extra on the launch intent is forwarded under the same
                        // key. On Android 13 and later it is read with the typed
                        // getSerializableExtra; earlier versions use a safe cast.
                        this@StartupActivity.intent?.let {
                            val notification = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                it.getSerializableExtra("notification_message_v1", Notification::class.java)
                            } else {
                                (
                                    it.getSerializableExtra("notification_message_v1")
                                    ) as? Notification
                            }
                            notification?.let {
                                putExtra("notification_message_v1", it)
                            }
                        }
                    }
                    // Only SUCCESS, MISSING_LOGIN_DETAILS and OTHER start the screen directly; the
                    // remaining statuses wait on a dialog first.
                    when (it.first) {
                        LoginStatus.SUCCESS,
                        LoginStatus.MISSING_LOGIN_DETAILS,
                        LoginStatus.OTHER -> startActivity(intent)
                        LoginStatus.PENDING_APPROVAL ->
                            DialogUtil.showInfoDialog(
                                message = getString(R.string.account_pending),
                                callbackOk = { startActivity(intent) },
                                fragmentManager = supportFragmentManager
                            )
                        LoginStatus.INVALID_VERSION -> {
                            DialogUtil.showInfoDialog(
                                message = getString(R.string.wrong_version),
                                callbackOk = {
                                    SystemUtils.openAppInGooglePlay(this, "eu.velromex.driver") {
                                        // Runs in the callback given to openAppInGooglePlay and
                                        // finishes the activity one second later on the main
                                        // thread.
                                        Handler(Looper.getMainLooper()).postDelayed(
                                            {
                                                SystemUtils.finishActivity(this, true)
                                            },
                                            1000
                                        )
                                    }
                                },
                                fragmentManager = supportFragmentManager
                            )
                        }
                        LoginStatus.MISSING_CONSENT -> {
                            // The third element of the result carries the consent type. It picks
                            // the dialog message and is passed to ConsentsActivity under
                            // extra.consents.consent_type.
                            val consentType = it.third as ConsentType
                            DialogUtil.showInfoDialog(
                                message = when (consentType) {
                                    ConsentType.TC -> getString(R.string.terms_new_version)
                                    ConsentType.PP -> getString(R.string.privacy_policy_new_version)
                                    ConsentType.TC_AND_PP -> getString(R.string.terms_privacy_policy_new_version)
                                },
                                callbackOk = {
                                    val consentIntent = Intent(this, ConsentsActivity::class.java)
                                    consentIntent.putExtra("extra.consents.consent_type", consentType)
                                    requestConsents.launch(consentIntent)
                                },
                                fragmentManager = supportFragmentManager
                            )
                        }
                    }
                }, {
                    // Login errors are only logged, and the activity stays on its startup layout.
                    Timber.e("[loginResultSubject: ] $it")
                })
        )
        // Called after subscribing, so the result of this call reaches the subscriber above; a
        // retry from the consents launcher reuses the same subscription.
        viewModel.driverLogin()
    }
}
