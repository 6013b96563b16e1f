package eu.velromex.driver.testing

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import eu.velromex.driver.DriverApplication
import eu.velromex.driver.startup.LoginStatus
import eu.velromex.driver.startup.StartupViewModel
import eu.velromex.driver.util.background.ForegroundService
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.storage.sharedprefs.SharedPrefsKey
import eu.velromex.library.system.rootinspector.IsolatedService
import eu.velromex.library.repository.model.account.DriverModel
import eu.velromex.library.repository.model.account.LoginModel
import eu.velromex.stubserver.StubServerProcess
import android.app.Activity
import android.graphics.Rect
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageActivity
import java.io.File
import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.location.Location
import android.location.LocationManager
import android.os.Process
import android.os.SystemClock
import android.view.MotionEvent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import org.robolectric.android.controller.ActivityController
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.google.firebase.FirebaseApp
import android.Manifest
import android.view.View
import android.view.View.MeasureSpec
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import eu.velromex.driver.R
import eu.velromex.driver.flavorpicker.FlavorPickActivity
import eu.velromex.driver.main.MainActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSettings
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers

/**
 * Crashlytics has no Firebase app under Robolectric (no google-services config): getInstance gives
 * an instance whose setUserId and sendUnsentReports (the start's) do nothing.
 */
@Implements(FirebaseCrashlytics::class)
class ShadowFirebaseCrashlytics {
    companion object {
        @JvmStatic
        @Implementation
        fun getInstance(): FirebaseCrashlytics = ReflectionHelpers.callConstructor(
            FirebaseCrashlytics::class.java,
            ReflectionHelpers.ClassParameter(CrashlyticsCore::class.java, null)
        )
    }

    @Implementation
    fun setUserId(identifier: String) {
    }

    @Implementation
    fun sendUnsentReports() {
    }
}

object StartupTestSupport {

    const val TAXI_PHONE = "+40700000001"
    const val TAXI_PASSWORD = "taxi1234"

    val app: DriverApplication
        get() = ApplicationProvider.getApplicationContext()

    /**
     * What the Android host does when the app's process starts and Robolectric does not: creates the
     * content providers of the manifest (FirebaseInitProvider, androidx.startup…), highest initOrder
     * first. Firebase's apps and the process lifecycle of an earlier test in this JVM are dropped first.
     */
    fun startProviders() {
        FirebaseApp.clearInstancesForTest()
        ReflectionHelpers.setStaticField(AppInitializer::class.java, "sInstance", null)
        val process = ProcessLifecycleOwner.get()
        ReflectionHelpers.setField(process, "registry", LifecycleRegistry(process))
        mapOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true)
            .forEach { (name, value) -> ReflectionHelpers.setField(process, name, value) }
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers
            .sortedByDescending { it.initOrder }
            .forEach { info ->
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(info.name) as Class<android.content.ContentProvider>
                Robolectric.buildContentProvider(type).create(info)
            }
    }

    /**
     * The app started as the host starts it from the launcher ([intent] adds its extras): the
     * manifest's providers, then StartupActivity, following each activity started until none is
     * started for [quietSteps] looper turns. Gives the activity reached.
     */
    fun startApp(intent: Intent? = null, quietSteps: Int = 30): Activity {
        startProviders()
        // the device is online (Robolectric's network has no validated internet)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // the isolated service answers a bind as the host starts it (Robolectric's binds get no service)
        val isolated = Intent(app, IsolatedService::class.java).setPackage(app.packageName)
        val binder = Robolectric.buildService(IsolatedService::class.java, isolated).create().get().onBind(isolated)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(isolated, ComponentName(app, IsolatedService::class.java), binder)
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        intent?.let { launcher.putExtras(it) }
        return follow(launch(launcher), quietSteps)
    }

    /** Runs [activity] and each activity it starts in turn; gives the last one. */
    fun follow(activity: Activity, quietSteps: Int = 30): Activity {
        var current = activity
        var quiet = 0
        while (quiet < quietSteps) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
            val next = shadowOf(current).nextStartedActivity
            if (next == null || next.component == null) {
                next?.let { outside += it }
                quiet++
            } else {
                current = launch(next)
                quiet = 0
            }
        }
        return current
    }

    /** The intents to other apps (store page, share sheet...) that follow passed by, oldest first. */
    val outside = mutableListOf<Intent>()

    private val running = mutableListOf<() -> Unit>()
    private val activities = mutableListOf<ActivityController<Activity>>()

    @Suppress("UNCHECKED_CAST")
    fun launch(intent: Intent): Activity {
        val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
        running += { controller.pause().stop().destroy() }
        activities += controller
        return controller.get()
    }

    /** Runs the location service as the host runs a service the app starts. */
    fun runForegroundService(intent: Intent) {
        val controller = Robolectric.buildService(ForegroundService::class.java, intent).create().startCommand(0, 1)
        running += {
            ForegroundService.stoppedFromOutside = true
            controller.destroy()
        }
    }

    /** Ends what startApp and runForegroundService ran, so that none of it acts in a later test. */
    fun stopApp() {
        running.asReversed().forEach { runCatching(it) }
        running.clear()
        outside.clear()
        activities.clear()
    }

    /**
     * Saves server settings pointing at the stand-in (TCP or MQTT) through the app's own
     * writeServerConfig, then sets the library up from them as the app does after the settings
     * screen.
     */
    fun pointAppAt(server: StubServerProcess, mqtt: Boolean) {
        // the library's storage outlives a test in this JVM (a new process starts without it)
        SharedPrefsKey.storage.clear()
        app.writeServerConfig(
            app.readServerConfig().copy(
                serverAddress = server.host(),
                mqttMode = mqtt,
                tcpPort = server.tcpPort,
                mqttPort = server.mqttPort,
                useFileLogging = false,
                searchApiUrl = server.url("/search"),
                mapsApiUrl = server.url("/maps"),
                paymentUrl = server.url("/pay")
            )
        )
        app.initVelroMexLibrary()
    }

    /**
     * A login with credentials, as the registration's login screen makes it; the library keeps them.
     */
    fun loginWithCredentials(phone: String = TAXI_PHONE, password: String = TAXI_PASSWORD): DriverModel =
        VelroMexLibrary.driverAccountInteractor.driverLogin(LoginModel(phone, password)).blockingGet()

    /**
     * StartupViewModel.driverLogin(consentsAccepted) and the result it reports.
     */
    fun startupLogin(consentsAccepted: Boolean? = null): Triple<LoginStatus, DriverModel?, Any?> {
        val viewModel = StartupViewModel()
        val results = viewModel.loginResultSubject.test()
        viewModel.driverLogin(consentsAccepted)
        awaitMain { results.valueCount() > 0 }
        return results.values().first()
    }

    /** What a driver has allowed before the start: drawing over other apps, the location (background too). */
    fun grantStartPermissions() {
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
        )
    }

    /** A logged-in taxi driver from the start through the flavor pick (standard) to the main screen. */
    fun reachMap(): Pair<MainActivity, NavController> {
        loginWithCredentials()
        val pick = startApp()
        assertEquals(FlavorPickActivity::class.java, pick.javaClass)
        pick.findViewById<View>(R.id.startClassic).performClick()
        val main = follow(pick) as MainActivity
        val nav = (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // over the map, the referrals screen opens at once while the seed's campaigns run
        awaitMain { nav.currentDestination!!.id == R.id.nav_referrals }
        nav.popBackStack()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.nav_map, nav.currentDestination!!.id)
        return main to nav
    }

    /** Taps the map's menu button; gives the menu's grid of items, laid out. */
    fun openMenu(main: MainActivity, nav: NavController): RecyclerView {
        // a second tap within 500 ms is dropped (by the clock that server answers set)
        Thread.sleep(600)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        main.findViewById<View>(R.id.buttonMenu).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.appMenuDialogFragment, nav.currentDestination!!.id)
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val menu = host.childFragmentManager.fragments.last() as DialogFragment
        val buttons = menu.requireView().findViewById<RecyclerView>(R.id.recyclerViewButtons)
        buttons.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY))
        buttons.layout(0, 0, 1080, 4000)
        return buttons
    }

    /** Taps the menu item that opens [navId] over the map; gives the screen it opened. */
    fun openScreen(main: MainActivity, nav: NavController, navId: Int): Fragment {
        openMenu(main, nav).findViewHolderForItemId(navId.toLong())!!.itemView.performClick()
        awaitFrames { nav.currentDestination!!.id == navId }
        return screen(main)
    }

    /** The screen the main activity shows (once the navigation's transaction has run). */
    fun screen(main: MainActivity): Fragment =
        (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager
            .also { it.executePendingTransactions() }.primaryNavigationFragment!!

    /** Runs the main looper frame by frame (screens lay out, lists bind their rows) until done() or 30 s. */
    fun awaitFrames(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done()) {
            if (System.currentTimeMillis() > deadline) fail("timed out")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /** Waits out the app's guard against double taps (500 ms) before the next tap. */
    fun nextTap() {
        Thread.sleep(600)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * In the image picker that a tap opened: the driver picks [photo] in the gallery, then crops
     * it. The gallery and the cropper are other activities (the cropper needs GL, which this host
     * lacks): the test gives their results as they give them, the cropper's a copy of the photo.
     */
    fun pickPhoto(activity: AppCompatActivity, photo: File) {
        val picker = activity.supportFragmentManager.findFragmentByTag("CameraDialogFragment") as DialogFragment
        val choices = (picker.dialog as AlertDialog).listView
        choices.performItemClick(choices.adapter.getView(1, null, choices), 1, 1)
        // each start for a result is also a started activity: taken from both lists (follow() runs the other)
        fun started() = shadowOf(activity).nextStartedActivityForResult.intent.also { shadowOf(activity).nextStartedActivity }
        val gallery = started()
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.action)
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        shadowOf(Looper.getMainLooper()).idle()
        val crop = started()
        assertEquals(CropImageActivity::class.java.name, crop.component!!.className)
        @Suppress("DEPRECATION")
        val source = crop.getBundleExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE)!!.getParcelable<Uri>(CropImage.CROP_IMAGE_EXTRA_SOURCE)!!
        val cropped = File(activity.cacheDir, "cropped-${photo.name}").apply { writeBytes(File(source.path!!).readBytes()) }
        val result = CropImage.ActivityResult(source, Uri.fromFile(cropped), null, FloatArray(8), Rect(), 0, Rect(), 1)
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Runs the main looper until done() or 30 s.
     */
    fun awaitMain(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done()) {
            if (System.currentTimeMillis() > deadline) fail("timed out")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Two seconds after the map shows, the screen starts the location service; the host runs it. */
    fun runLocationService() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        runForegroundService(shadowOf(app).nextStartedService)
    }

    /** The device reports where it is, an update interval after its last report. */
    fun deviceAt(latitude: Double, longitude: Double) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude; this.longitude = longitude; accuracy = 5f; time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
    }

    /** A finger down and up on the middle of [view], given to its window as the screen gives a touch. */
    fun touch(view: View) {
        val at = IntArray(2).also(view::getLocationInWindow)
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val down = SystemClock.uptimeMillis()
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(down, down + 80, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Home pressed: the app's activities still started stop, and none of them is in the foreground. */
    fun pressHome() {
        for (controller in activities) {
            val state = (controller.get() as LifecycleOwner).lifecycle.currentState
            if (state.isAtLeast(Lifecycle.State.RESUMED)) controller.pause()
            if (state.isAtLeast(Lifecycle.State.STARTED)) controller.stop()
        }
        processImportance(RunningAppProcessInfo.IMPORTANCE_FOREGROUND_SERVICE)
        // the process lifecycle tells of the stop a moment later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** The app brought to the front by [intent]: the stopped activity on top takes it (single top). */
    fun bringToFront(intent: Intent) {
        assertEquals(activities.last().get().javaClass.name, intent.component!!.className)
        processImportance(RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
        activities.last().restart().newIntent(intent).resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun processImportance(importance: Int) = shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(
        listOf(RunningAppProcessInfo(app.packageName, Process.myPid(), null).also { it.importance = importance })
    )
}
