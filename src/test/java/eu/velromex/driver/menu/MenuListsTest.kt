/*
 * Each test starts from a fresh stub server with the app logged in, fills or empties the server's
 * data through its admin endpoints, then builds a screen's view model. The main looper is run
 * until that view model's loading has finished. The assertions read the view models' adapters,
 * empty-state flags and LiveData. Row text is checked by laying a row out through
 * MenuTestSupport.row.
 */
package eu.velromex.driver.menu

import android.widget.TextView
import eu.velromex.driver.R
import eu.velromex.driver.main.campaigns.CampaignsViewModel
import eu.velromex.driver.main.notifications.NotificationsViewModel
import eu.velromex.driver.main.referral.ReferralsViewModel
import eu.velromex.driver.menu.MenuTestSupport.awaitMain
import eu.velromex.driver.menu.MenuTestSupport.json
import eu.velromex.driver.menu.MenuTestSupport.loggedIn
import eu.velromex.driver.menu.MenuTestSupport.row
import eu.velromex.driver.testing.ShadowFirebaseCrashlytics
import eu.velromex.driver.testing.StartupTestSupport.TAXI_PHONE
import eu.velromex.stubserver.StubServerProcess
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Notifications history, campaigns and the referral campaign, as the stand-in holds them. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseCrashlytics::class])
class MenuListsTest {

    /**
     * setUp assigns this anew before each test; the tests use it for admin calls and to read the
     * seeded driver.
     */
    private lateinit var server: StubServerProcess

    @Before
    fun setUp() {
        server = loggedIn()
    }

    /**
     * Waiting until the waiting flag reads false marks the answer to this fetch as handled, so
     * callers can read the adapter at once.
     */
    private fun notifications(): NotificationsViewModel = NotificationsViewModel().apply {
        fetchNotificationsHistory(0, 10)
        awaitMain { waitingVisible.value == false }
    }

    @Test
    fun sentNotificationsAreListedNewestFirst() {
        // The two notifications are sent in this order so that "Old" is the earlier one; the row-0
        // check then expects "New" first.
        server.call("POST", "/admin/notifications", json("""{"phone":"$TAXI_PHONE","subject":"Old","message":"first"}"""))
        server.call("POST", "/admin/notifications", json("""{"phone":"$TAXI_PHONE","subject":"New","message":"second"}"""))
        val viewModel = notifications()
        assertEquals(2, viewModel.notificationsAdapter.itemCount)
        assertFalse(viewModel.listEmpty.get())
        assertEquals("New", row(viewModel.notificationsAdapter, 0).findViewById<TextView>(R.id.title).text.toString())
    }

    @Test
    fun noNotificationsShowsTheEmptyState() {
        assertTrue(notifications().listEmpty.get())
    }

    @Test
    fun campaignsOfTheSeedAreListed() {
        val viewModel = CampaignsViewModel()
        // Waiting on the item count as well keeps the check from passing on an adapter that has
        // not been filled yet.
        awaitMain { viewModel.waitingVisible.value == false && viewModel.campaignsAdapter.itemCount > 0 }
        // The test relies on a POST with an empty body leaving the seeded campaigns in place and
        // returning them; their count must equal the adapter's.
        assertEquals(server.call("POST", "/admin/campaigns", json("{}")).asJsonObject.getAsJsonArray("campaigns").size(),
            viewModel.campaignsAdapter.itemCount)
        assertFalse(viewModel.listEmpty.get())
    }

    @Test
    fun noCampaignsShowsTheEmptyState() {
        // Both lists are cleared before the view model is built, because its loading starts when
        // it is created.
        server.call("POST", "/admin/campaigns", json("""{"campaigns":[],"referralCampaign":null}"""))
        val viewModel = CampaignsViewModel()
        awaitMain { viewModel.listEmpty.get() }
        assertEquals(0, viewModel.campaignsAdapter.itemCount)
    }

    @Test
    fun referralCampaignCarriesTheDriversCode() {
        val viewModel = ReferralsViewModel()
        awaitMain { viewModel.referralCampaign.value != null }
        // The expected code is "VX" followed by the userId the server holds for the driver; for
        // example, userId 42 gives "VX42".
        val userId = server.driver(TAXI_PHONE).get("userId").asLong
        assertEquals("VX$userId", viewModel.referralCampaign.value!!.code)
    }

    @Test
    fun noReferralCampaignGivesNone() {
        server.call("POST", "/admin/campaigns", json("""{"referralCampaign":null}"""))
        val viewModel = ReferralsViewModel()
        // the waiting flag is posted: shown then hidden (or only hidden when both posts meet)
        val waiting = mutableListOf<Boolean>()
        // observeForever needs no lifecycle owner, and every value the flag takes is recorded in
        // order.
        viewModel.waitingVisible.observeForever { waiting += it }
        awaitMain { waiting.size >= 2 && !waiting.last() }
        // The referral campaign can only be judged empty once loading has finished, which the wait
        // above ensures.
        assertNull(viewModel.referralCampaign.value)
    }
}
