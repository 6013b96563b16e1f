/*
 * Drives the flavor pick screen under Robolectric against a fresh StubServerProcess. It checks
 * which activity each choice starts, the "flavor_picked" extra that activity gets, and how many
 * Flexi sessions the server's admin push state records. Each test begins with setUp's new server,
 * a seeded driver and a login, and then clicks views by id. Most tests build FlavorPickActivity
 * directly through open, while the terms test goes through grantStartPermissions and startApp.
 * Server-bound work is waited for with awaitMain, or by idling the main looper, before anything is
 * asserted, and tearDown stops the app after every test.
 */
package eu.velromex.driver.misc

import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import eu.velromex.driver.R
import eu.velromex.driver.flavorpicker.FlavorPickActivity
import eu.velromex.driver.testing.ShadowFirebaseCrashlytics
import eu.velromex.driver.testing.StartupTestSupport.TAXI_PHONE
import eu.velromex.driver.testing.StartupTestSupport.awaitMain
import eu.velromex.driver.testing.StartupTestSupport.follow
import eu.velromex.driver.testing.StartupTestSupport.grantStartPermissions
import eu.velromex.driver.testing.StartupTestSupport.startApp
import eu.velromex.driver.testing.StartupTestSupport.stopApp
import eu.velromex.driver.testing.StartupTestSupport.loginWithCredentials
import eu.velromex.driver.testing.StartupTestSupport.pointAppAt
import eu.velromex.library.repository.model.order.OrderDriverType
import eu.velromex.library.storage.sharedprefs.SharedPrefsKey
import eu.velromex.stubserver.StubServerProcess
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast

/**
 * A logged-in taxi driver on the flavor pick: each choice, the Flexi tutorial, and the way on to
 * the main screen with the choice (Flexi's session at the stand-in). Crashlytics is shadowed where
 * the pick is opened without the program's start (which starts Firebase).
 */
@RunWith(RobolectricTestRunner::class)
class FlavorPickTest {

    private companion object {
        /**
         * Compared as a plain class name against the component of each started intent and against
         * the class of the activity that follow returns.
         */
        const val MAIN = "eu.velromex.driver.main.MainActivity"
        /**
         * A second driver phone, used only by the terms test so that its seeded Flexi driver and
         * login are separate from TAXI_PHONE's.
         */
        const val RIDE_PHONE = "+40700000002"
    }

    /**
     * Replaced in every setUp, so no test sees flexiSessions or recorded requests left by another.
     */
    private lateinit var server: StubServerProcess

    @Before
    fun setUp() {
        server = StubServerProcess.fresh()
        pointAppAt(server, mqtt = false)
        ShadowSettings.setCanDrawOverlays(true)
    }

    @After
    fun tearDown() = stopApp()

    /**
     * Seeds the TAXI_PHONE driver with the given flexiDriver flag before logging in with the
     * default credentials, then builds the activity and runs it through setup to its resumed
     * state; with the default false the driver has no Flexi subscription.
     */
    private fun open(flexiDriver: Boolean = false): FlavorPickActivity {
        server.seedDriver(server.driver(TAXI_PHONE).apply { addProperty("flexiDriver", flexiDriver) })
        loginWithCredentials()
        return Robolectric.buildActivity(FlavorPickActivity::class.java).setup().get()
    }

    /**
     * One entry is added per Flexi session the server starts, each carrying the phone that started
     * it; the terms test counts 2 after two Flexi starts.
     */
    private fun flexiSessions() = server.call("GET", "/admin/push", null).asJsonObject.getAsJsonArray("flexiSessions")

    @Test
    @Config(shadows = [ShadowFirebaseCrashlytics::class])
    fun standardGoesToMainWithThatChoice() {
        val activity = open()
        // a taxi driver (no ride costs) reads Flexi's own lines on its card
        assertEquals(activity.getString(R.string.flexi_subtitle2), (activity.findViewById<ViewGroup>(R.id.textFlexi2).getChildAt(1) as TextView).text.toString())
        // The classic choice starts MAIN without waiting on the server, so the started intent is
        // read straight after the click.
        activity.findViewById<View>(R.id.startClassic).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MAIN, next.component!!.className)
        assertEquals(OrderDriverType.Default, next.getSerializableExtra("flavor_picked"))
        // Zero sessions: picking the classic flavor leaves the server's Flexi sessions untouched.
        assertEquals(0, flexiSessions().size())
    }

    @Test
    @Config(qualifiers = "land", shadows = [ShadowFirebaseCrashlytics::class])
    fun landscapeLayoutOffersTheSameChoices() {
        val activity = open()
        val fragment = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.first()
        val binding = androidx.databinding.DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(fragment.requireView())
        // The generated Land binding class shows the landscape variant of the fragment layout was
        // inflated, not the default one; the same startClassic id is then clicked on it.
        assertEquals(eu.velromex.driver.databinding.FragmentFlavorPickBindingLandImpl::class.java, binding!!.javaClass)
        activity.findViewById<View>(R.id.startClassic).performClick()
        assertEquals(OrderDriverType.Default, shadowOf(activity).nextStartedActivity.getSerializableExtra("flavor_picked"))
    }

    @Test
    @Config(shadows = [ShadowFirebaseCrashlytics::class])
    fun flexiStartsItsSessionAtTheServerThenGoesToMain() {
        // Marked as already accepted, so pressing Flexi goes to the session start instead of the
        // terms screen that the next test shows when the flag is absent.
        SharedPrefsKey.storage.putBoolean("terms_conds_flexi", true)
        val activity = open(flexiDriver = true)
        activity.findViewById<View>(R.id.startFlexi).performClick()
        // The Flexi start waits for the server, so the test polls until an activity is queued;
        // peek leaves it in place for nextStartedActivity to consume on the next line.
        awaitMain { shadowOf(activity).peekNextStartedActivity() != null }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MAIN, next.component!!.className)
        assertEquals(OrderDriverType.Flexi, next.getSerializableExtra("flavor_picked"))
        // The session is recorded under the logged-in driver's phone.
        assertEquals(TAXI_PHONE, flexiSessions()[0].asJsonObject.get("phone").asString)
    }

    @Test
    fun flexiTermsAcceptedOnceLeadOnToTheMapAndAreNotAskedAgain() {
        // This test uses the full startApp path, so the start permissions are granted before it.
        grantStartPermissions()
        server.seedDriver(server.driver(RIDE_PHONE).apply { addProperty("flexiDriver", true) })
        loginWithCredentials(RIDE_PHONE, "ride1234")
        // startApp returns the first activity shown, here the flavor pick, as the cast below
        // relies on.
        val pick = startApp()
        pick.findViewById<View>(R.id.startFlexi).performClick()
        // Navigation to the terms fragment happens on the main looper, so it is idled before the
        // destination is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val nav = (pick as FlavorPickActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.findNavController()
        assertEquals(R.id.flexiTermsAndConditionsFragment, nav.currentDestination!!.id)
        // the page loads (Robolectric's WebView loads none)
        val page = pick.findViewById<WebView>(R.id.webView)
        // The web view client's onPageFinished is called by hand with the last loaded URL; after
        // it the agree checkbox is asserted enabled.
        shadowOf(page).webViewClient.onPageFinished(page, shadowOf(page).lastLoadedUrl)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Pressing next before ticking the box only shows the agree-terms toast and leaves the
        // screen in place.
        pick.findViewById<View>(R.id.nextButton).performClick()
        assertEquals(pick.getString(R.string.err_agree_terms_and_conditions), ShadowToast.getTextOfLatestToast())
        assertTrue(pick.findViewById<View>(R.id.agreeCb).isEnabled)
        pick.findViewById<View>(R.id.agreeCb).performClick()
        pick.findViewById<View>(R.id.nextButton).performClick()
        assertEquals(MAIN, follow(pick).javaClass.name)
        assertEquals(RIDE_PHONE, flexiSessions()[0].asJsonObject.get("phone").asString)
        // Stopping the app makes the second startApp a new start; the accepted terms survive it,
        // so Flexi no longer stops at the terms screen.
        stopApp()
        // the next start goes from Flexi straight on to the map
        val again = startApp()
        again.findViewById<View>(R.id.startFlexi).performClick()
        assertEquals(MAIN, follow(again).javaClass.name)
        // Two sessions: one from each Flexi start, both for RIDE_PHONE.
        assertEquals(2, flexiSessions().size())
    }

    @Test
    @Config(shadows = [ShadowFirebaseCrashlytics::class])
    fun flexiWithoutSubscriptionStaysOnThePick() {
        SharedPrefsKey.storage.putBoolean("terms_conds_flexi", true)
        // A driver without the Flexi subscription: the server refuses the session it is asked to
        // start.
        val activity = open(flexiDriver = false)
        activity.findViewById<View>(R.id.startFlexi).performClick()
        // Waits until the server has received the flexiSessionStart request, so the refusal is on
        // its way back.
        awaitMain { server.state().getAsJsonArray("requests").any { it.asJsonObject.get("method").asString == "flexiSessionStart" } }
        // Twenty rounds of idling with 20 ms sleeps (about 400 ms) let the refused answer reach
        // the main thread before asserting that no activity started.
        repeat(20) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(0, flexiSessions().size())
        val picker = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager
        // The refusal is shown as an InfoDialogFragment in the nav host's child fragment manager
        // rather than by leaving the screen.
        assertNotNull(picker.findFragmentByTag("InfoDialogFragment"))
    }

    @Test
    @Config(shadows = [ShadowFirebaseCrashlytics::class])
    fun flexiTutorialPagesThroughAndFinishesBackOnThePick() {
        val activity = open()
        // flexiMore opens the tutorial, which the default non-Flexi driver can open too.
        activity.findViewById<View>(R.id.flexiMore).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        assertEquals(R.id.tutorialHostFragment, nav.currentDestination!!.id)
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager2)
        // With three pages, two next clicks move from index 0 to 2, where the button reads the
        // finish text; a third click ends the tutorial.
        assertEquals(3, pager.adapter!!.itemCount)
        val next = activity.findViewById<android.widget.Button>(R.id.nextBtn)
        next.performClick()
        next.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(2, pager.currentItem)
        assertEquals(activity.getString(R.string.tutorial_finish), next.text.toString())
        next.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Finishing pops back to the pick destination rather than going on to MAIN.
        assertEquals(R.id.flavorPickFragment, nav.currentDestination!!.id)
        // the pages went with the tutorial
        assertTrue(activity.supportFragmentManager.fragments.none { it.javaClass.simpleName == "TutorialPageFragment" })
    }
}
