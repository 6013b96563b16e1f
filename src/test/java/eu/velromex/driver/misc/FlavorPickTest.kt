package eu.velromex.driver.misc

import android.provider.Settings
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import eu.velromex.driver.R
import eu.velromex.driver.flavorpicker.FlavorPickActivity
import eu.velromex.driver.testing.ShadowFirebaseCrashlytics
import eu.velromex.driver.testing.StartupTestSupport.TAXI_PHONE
import eu.velromex.driver.testing.StartupTestSupport.awaitMain
import eu.velromex.driver.testing.StartupTestSupport.loginWithCredentials
import eu.velromex.driver.testing.StartupTestSupport.pointAppAt
import eu.velromex.library.repository.model.order.OrderDriverType
import eu.velromex.library.storage.sharedprefs.SharedPrefsKey
import eu.velromex.stubserver.StubServerProcess
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSettings

/**
 * A logged-in taxi driver on the flavor pick: each choice, the Flexi tutorial, and the way on to
 * the main screen with the choice (Flexi's session at the stand-in).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseCrashlytics::class])
class FlavorPickTest {

    private companion object {
        const val MAIN = "eu.velromex.driver.main.MainActivity"
    }

    private lateinit var server: StubServerProcess

    @Before
    fun setUp() {
        server = StubServerProcess.fresh()
        pointAppAt(server, mqtt = false)
        ShadowSettings.setCanDrawOverlays(true)
    }

    private fun open(flexiDriver: Boolean = false): FlavorPickActivity {
        server.seedDriver(server.driver(TAXI_PHONE).apply { addProperty("flexiDriver", flexiDriver) })
        loginWithCredentials()
        return Robolectric.buildActivity(FlavorPickActivity::class.java).setup().get()
    }

    private fun flexiSessions() = server.call("GET", "/admin/push", null).asJsonObject.getAsJsonArray("flexiSessions")

    @Test
    fun standardGoesToMainWithThatChoice() {
        val activity = open()
        activity.findViewById<View>(R.id.startClassic).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MAIN, next.component!!.className)
        assertEquals(OrderDriverType.Default, next.getSerializableExtra("flavor_picked"))
        assertEquals(0, flexiSessions().size())
    }

    @Test
    @Config(qualifiers = "land")
    fun landscapeLayoutOffersTheSameChoices() {
        val activity = open()
        val fragment = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.first()
        val binding = androidx.databinding.DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(fragment.requireView())
        assertEquals(eu.velromex.driver.databinding.FragmentFlavorPickBindingLandImpl::class.java, binding!!.javaClass)
        activity.findViewById<View>(R.id.startClassic).performClick()
        assertEquals(OrderDriverType.Default, shadowOf(activity).nextStartedActivity.getSerializableExtra("flavor_picked"))
    }

    @Test
    fun flexiStartsItsSessionAtTheServerThenGoesToMain() {
        SharedPrefsKey.storage.putBoolean("terms_conds_flexi", true)
        val activity = open(flexiDriver = true)
        activity.findViewById<View>(R.id.startFlexi).performClick()
        awaitMain { shadowOf(activity).peekNextStartedActivity() != null }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MAIN, next.component!!.className)
        assertEquals(OrderDriverType.Flexi, next.getSerializableExtra("flavor_picked"))
        assertEquals(TAXI_PHONE, flexiSessions()[0].asJsonObject.get("phone").asString)
    }

    @Test
    fun flexiWithoutSubscriptionStaysOnThePick() {
        SharedPrefsKey.storage.putBoolean("terms_conds_flexi", true)
        val activity = open(flexiDriver = false)
        activity.findViewById<View>(R.id.startFlexi).performClick()
        awaitMain { server.state().getAsJsonArray("requests").any { it.asJsonObject.get("method").asString == "flexiSessionStart" } }
        repeat(20) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(0, flexiSessions().size())
        val picker = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager
        assertNotNull(picker.findFragmentByTag("InfoDialogFragment"))
    }

    @Test
    fun flexiTutorialPagesThroughAndFinishesBackOnThePick() {
        val activity = open()
        activity.findViewById<View>(R.id.flexiMore).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        assertEquals(R.id.tutorialHostFragment, nav.currentDestination!!.id)
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager2)
        assertEquals(3, pager.adapter!!.itemCount)
        val next = activity.findViewById<android.widget.Button>(R.id.nextBtn)
        next.performClick()
        next.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(2, pager.currentItem)
        assertEquals(activity.getString(R.string.tutorial_finish), next.text.toString())
        next.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(R.id.flavorPickFragment, nav.currentDestination!!.id)
    }
}
