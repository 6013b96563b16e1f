/*
 * Drives the account, documents, feedback and logout view models against a freshly logged-in stub
 * server. Each test checks both what the screen holds and what the server recorded. The server
 * side is read through the admin menu endpoint, which holds uploads, feedback and blocked lists,
 * and through the server state. Results sent back to a screen are caught with RxJava test
 * observers on the view models' subjects. Asynchronous work is awaited by running the main looper
 * until a condition holds.
 */
package eu.velromex.driver.menu

import android.net.Uri
import android.view.View
import android.widget.TextView
import eu.velromex.driver.R
import eu.velromex.driver.main.MainViewModel
import eu.velromex.driver.main.account.AccountViewModel
import eu.velromex.driver.main.documents.DocumentsViewModel
import eu.velromex.driver.main.feedback.FeedbackState
import eu.velromex.driver.main.feedback.FeedbackViewModel
import eu.velromex.driver.menu.MenuTestSupport.awaitMain
import eu.velromex.driver.menu.MenuTestSupport.loggedIn
import eu.velromex.driver.menu.MenuTestSupport.row
import eu.velromex.driver.startup.LoginStatus
import eu.velromex.driver.testing.ShadowFirebaseCrashlytics
import eu.velromex.driver.testing.StartupTestSupport
import eu.velromex.driver.testing.StartupTestSupport.TAXI_PHONE
import eu.velromex.library.repository.model.account.UserOfflineReason
import eu.velromex.stubserver.StubServerProcess
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** The account, documents, feedback and logout of the app menu, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseCrashlytics::class])
class MenuScreensTest {

    private lateinit var server: StubServerProcess

    @Before
    fun setUp() {
        server = loggedIn()
    }

    /**
     * Each call reads the server afresh, so the result reflects every request made before it.
     */
    private fun menuState() = server.call("GET", "/admin/menu", null).asJsonObject

    @Test
    fun accountShowsTheDriverAndSavesANewPicture() {
        // The account is read right after construction with no wait, so the test relies on it
        // being filled at once from the logged-in data.
        val viewModel = AccountViewModel()
        val held = server.driver(TAXI_PHONE)
        assertEquals(held.get("firstName").asString, viewModel.driverAccount.get()!!.firstName)
        assertEquals(held.get("email").asString, viewModel.driverAccount.get()!!.email)

        // The file holds 1234 bytes whose values count up and wrap as toByte truncates; only the
        // length is checked, against the upload's byte count.
        val picture = File.createTempFile("picture", ".jpg").apply { writeBytes(ByteArray(1234) { it.toByte() }) }
        // The observer subscribes before the image is chosen, so the PROFILE_UPDATED emission
        // cannot be missed.
        val states = viewModel.navigationSubject.test()
        viewModel.profilePhotoListener.onImageSelected(Uri.fromFile(picture))
        awaitMain { states.valueCount() == 1 }
        assertEquals(AccountViewModel.AccountState.PROFILE_UPDATED, states.values()[0])
        // On a fresh server this is the first upload, so index 0 is this picture.
        val upload = menuState().getAsJsonArray("uploads")[0].asJsonObject
        assertEquals("ProfilePicture", upload.get("kind").asString)
        assertEquals(1234, upload.get("bytes").asInt)
    }

    @Test
    fun documentsShowWhatTheServerHolds() {
        val viewModel = DocumentsViewModel()
        awaitMain { viewModel.documentsAdapter.itemCount > 0 }
        assertEquals(5, viewModel.documentsAdapter.itemCount)
        // the seed's taxi list: the fourth (TaxiLicense) has expired
        val status = row(viewModel.documentsAdapter, 3).findViewById<TextView>(R.id.statusTv).text.toString()
        // The status is compared with the app's string resource, so the check holds whatever the
        // resources resolve to.
        assertEquals(StartupTestSupport.app.getString(R.string.document_status_expired), status)
    }

    @Test
    fun emptyFeedbackIsRefusedAndAWrittenOneIsSent() {
        val viewModel = FeedbackViewModel()
        val states = viewModel.feedbackSubject.test()
        // A whitespace-only message is refused before any request, so the server's feedback list
        // can be checked without waiting.
        viewModel.feedbackMessage.set("   ")
        viewModel.onSendFeedbackClick()
        assertEquals(View.VISIBLE, viewModel.errorVisibility.get())
        assertEquals(0, menuState().getAsJsonArray("feedback").size())

        viewModel.feedbackMessage.set("The map froze once.")
        viewModel.onSendFeedbackClick()
        // Exactly one value means the blank attempt emitted nothing and the written one emitted
        // once.
        awaitMain { states.valueCount() == 1 }
        assertEquals(FeedbackState.SUCCESS, states.values()[0])
        assertEquals(View.GONE, viewModel.errorVisibility.get())
        assertEquals("The map froze once.", menuState().getAsJsonArray("feedback")[0].asJsonObject.get("message").asString)
    }

    @Test
    fun logoutEndsTheSessionAndTheStartGoesToRegistration() {
        val results = mutableListOf<Boolean>()
        // The callback reports success as a Boolean; the list collects it because the call returns
        // before the server answers.
        MainViewModel().logoutUser(UserOfflineReason.DriverLogout) { results += it }
        awaitMain { results.isNotEmpty() }
        assertTrue(results[0])
        // No session remains on the server after logout.
        assertEquals(0, server.state().get("sessions").asInt)
        // no credentials are kept: the start finds none and goes to the registration
        assertEquals(LoginStatus.MISSING_LOGIN_DETAILS, StartupTestSupport.startupLogin().first)
    }
}
