/*
 * Drives driver registration against the stub server, both through the real screens and through
 * RegistrationViewModel directly, and checks login and password reset. setUp starts a fresh
 * server, points the app at it and creates one view model per test, so tests share no server
 * state. registerToPendingApproval taps through every step of a new registration and uploads each
 * document button it finds on the given steps. It then follows the app to the startup screen and
 * returns the server's registration record. The other tests watch the view model's subjects with
 * RxJava test observers and wait on the main thread for their values.
 */
package eu.velromex.driver.registration

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import com.google.gson.JsonObject
import eu.velromex.driver.R
import eu.velromex.driver.registration.models.LoginStatus
import eu.velromex.driver.registration.models.RegistrationViewModel
import eu.velromex.driver.startup.StartupActivity
import eu.velromex.driver.testing.StartupTestSupport.TAXI_PASSWORD
import eu.velromex.driver.testing.StartupTestSupport.TAXI_PHONE
import eu.velromex.driver.testing.StartupTestSupport.app
import eu.velromex.driver.testing.StartupTestSupport.awaitMain
import eu.velromex.driver.testing.StartupTestSupport.follow
import eu.velromex.driver.testing.StartupTestSupport.grantStartPermissions
import eu.velromex.driver.testing.StartupTestSupport.pickPhoto
import eu.velromex.driver.testing.StartupTestSupport.pointAppAt
import eu.velromex.driver.testing.StartupTestSupport.startApp
import eu.velromex.driver.testing.StartupTestSupport.startProviders
import eu.velromex.driver.testing.StartupTestSupport.stopApp
import eu.velromex.library.network.exceptions.InvalidCodeException
import eu.velromex.library.repository.model.account.DocumentStatus
import eu.velromex.library.repository.model.account.DriverServiceType
import eu.velromex.library.widget.RegistrationDocumentUploadButton
import eu.velromex.stubserver.StubServerProcess
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * The registration against the stand-in server: a new taxi and a new ride-sharing driver from the
 * start through every step and document in the UI to pending approval; the view models' rules of
 * the SMS code, the login and the password change.
 */
@RunWith(RobolectricTestRunner::class)
class RegistrationTest {

    private lateinit var server: StubServerProcess
    /**
     * Used by the view-model tests; registerToPendingApproval drives the screens and does not
     * touch it.
     */
    private lateinit var vm: RegistrationViewModel

    @Before
    fun setUp() {
        // A fresh server per test, pointed at before the view model is created, with MQTT off.
        server = StubServerProcess.fresh()
        pointAppAt(server, mqtt = false)
        startProviders()
        vm = RegistrationViewModel()
        grantStartPermissions()
    }

    @After
    fun tearDown() = stopApp()

    private fun requestSms(phone: String) {
        vm.phoneNumber.set(phone)
        // The phone is marked valid directly, not by the field's own check.
        vm.isPhoneValid.set(true)
        vm.acceptTermsConds.set(true)
        vm.acceptPrivacyPolicy.set(true)
        vm.onClickNextPhoneFragment()
        // Waits until the server's code has reached the view model's register data; null or zero
        // means it has not yet.
        awaitMain { (vm.driverRegister.smsCode ?: 0) != 0 }
    }

    private fun typeCode(code: String) {
        // The code needs at least four characters, one per field, or substring throws.
        vm.smsCode1.set(code.substring(0, 1)); vm.smsCode2.set(code.substring(1, 2))
        vm.smsCode3.set(code.substring(2, 3)); vm.smsCode4.set(code.substring(3, 4))
    }

    /** Picks item [position] of the list dialog a field opened. */
    private fun pick(position: Int) {
        // Runs pending main-thread work first, so the dialog the last tap opened is showing.
        idle()
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // Passes a real row view from the adapter, as a tap on the list would.
        list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong())
        idle()
    }

    /**
     * Runs main looper work due within the next 200 ms of looper time.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

    /** Taps [button], picks and crops the photo, as the driver does; waits for the upload to end. */
    private fun upload(activity: RegistrationActivity, button: RegistrationDocumentUploadButton) {
        // a second tap within 500 ms is dropped
        Thread.sleep(600)
        // The real clock, by the sleep, and the looper clock, here, both move 600 ms, past that
        // 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        button.performClick()
        idle()
        pickPhoto(activity, photo)
        awaitMain { button.documentStatus == DocumentStatus.Pending }
    }

    /**
     * A 64-byte file holding the bytes 0 to 63, written once per test instance on first use; each
     * upload on the server is checked to be 64 bytes.
     */
    private val photo by lazy { File(app.cacheDir, "photo.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) } }

    /**
     * A new driver from the start, in the UI: phone number, SMS code, referral, service type
     * (taxi: no partner dispatch), driver info, vehicle (taxi: dispatch), company, then every
     * document of each of the document [steps]; the next start tells the account is pending.
     * Gives what the stand-in holds of the registration.
     */
    private fun registerToPendingApproval(phone: String, ride: Boolean, vararg steps: Int): JsonObject {
        val registration = startApp() as RegistrationActivity
        val host = registration.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Waits, idling the looper each round, until the navigation controller is at the
        // destination.
        fun at(destination: Int) = awaitMain { idle(); host.navController.currentDestination!!.id == destination }
        fun type(id: Int, text: String) = registration.findViewById<EditText>(id).setText(text)
        fun tap(id: Int) {
            registration.findViewById<View>(id).performClick()
            idle()
        }
        // The phone is typed without a country prefix; the server is asked for its SMS code and
        // registration with +40 in front.
        type(R.id.phoneEditText, phone)
        tap(R.id.acceptTermsCondsCb)
        tap(R.id.acceptPrivacyPolicyCb)
        tap(R.id.continueButton)
        at(R.id.enterSMSCodeFragment)
        val code = server.lastSmsCode("+40$phone")!!.toString()
        // Types the server's code one digit per field; filling the fields is what moves on, with
        // no tap.
        listOf(R.id.digit1Et, R.id.digit2Et, R.id.digit3Et, R.id.digit4Et).forEachIndexed { i, id -> type(id, code.substring(i, i + 1)) }
        at(R.id.referralFragment)
        tap(R.id.continue_button)
        at(R.id.serviceTypeFragment)
        // Ride-sharing goes straight to driver info, while taxi first answers the dispatch
        // question with no.
        if (ride) {
            tap(R.id.ride_sharing_button)
        } else {
            tap(R.id.taxi_button)
            at(R.id.dispatchFragment)
            tap(R.id.no_button)
        }
        at(R.id.driverInfoRegistrationFragment)
        if (ride) {
            // Only ride-sharing picks a city here; taxi picks it later on the dispatch step.
            tap(R.id.inputCity); pick(0)
        }
        type(R.id.inputFirstName, "Ion"); type(R.id.inputLastName, "Ionescu"); type(R.id.inputEmail, "ion@example.com")
        type(R.id.inputPassword, "secret123"); type(R.id.inputPasswordConfirm, "secret123")
        tap(R.id.continue_button)
        at(R.id.vehicleRegistrationFragment)
        // Make, model and year each take the first item of their list dialog, in this order.
        tap(R.id.inputVehicleMake); pick(0)
        tap(R.id.inputVehicleModel); pick(0)
        tap(R.id.inputVehicleYear); pick(0)
        type(R.id.inputVehiclePlate, "B123ABC")
        tap(R.id.continue_button)
        // Only taxi has the dispatch registration step, which comes after the vehicle.
        if (!ride) {
            at(R.id.dispatchRegistrationFragment)
            tap(R.id.inputCity); pick(0)
            type(R.id.inputDispatch, "Dispecerat Sud"); type(R.id.inputIndicative, "12"); type(R.id.inputTarriff, "3.5")
            tap(R.id.continue_button)
        }
        at(R.id.companyRegistrationFragment)
        // Ride and taxi search different CUIs; the wait below needs the search to fill the company
        // name.
        type(R.id.inputCui, if (ride) "87654321" else "12345678")
        tap(R.id.searchButton)
        awaitMain { idle(); registration.findViewById<EditText>(R.id.inputName).text.isNotEmpty() }
        tap(R.id.continue_button)
        for (step in steps) {
            at(step)
            // Upload buttons are searched in the view of the step's fragment, the host's primary
            // navigation fragment.
            val root = host.childFragmentManager.primaryNavigationFragment!!.requireView()
            val buttons = mutableListOf<RegistrationDocumentUploadButton>()
            // Walks the view tree depth first and collects every upload button in layout order.
            fun collect(v: View) {
                if (v is RegistrationDocumentUploadButton) buttons += v else if (v is ViewGroup) (0 until v.childCount).forEach { collect(v.getChildAt(it)) }
            }
            collect(root)
            buttons.forEach { upload(registration, it) }
            tap(R.id.continue_button)
        }
        at(R.id.congratsFragment)
        // Three seconds of looper time let the congratulations screen move on to the startup
        // activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val startup = follow(registration) as StartupActivity
        // The startup screen reports the pending state in an info dialog fragment.
        val dialog = startup.supportFragmentManager.findFragmentByTag("InfoDialogFragment")!!
        assertEquals(startup.getString(R.string.account_pending), dialog.requireView().findViewById<TextView>(R.id.msgTv).text.toString())
        // %2B is the URL-encoded +, so this asks for the registration under +40 and the phone.
        return server.call("GET", "/admin/registrations?phone=%2B40$phone", null).asJsonObject
    }

    @Test
    fun newTaxiDriverRegistersFromTheStartToPendingApproval() {
        val held = registerToPendingApproval("711222333", false, R.id.scanTaxiDriverDocsFragment,
            R.id.scanTaxiVehicleDocsFragment, R.id.scanTaxiVehiclePhotosFragment, R.id.scanTaxiDispatchDocsFragment)
        assertEquals("Ion", held.getAsJsonObject("request").get("firstName").asString)
        assertEquals("B123ABC", held.getAsJsonObject("request").getAsJsonObject("vehicle").get("plate").asString)
        // Twenty uploads over the four taxi steps, each of the 64-byte photo.
        assertEquals(20, held.getAsJsonArray("uploads").size())
        assertTrue(held.getAsJsonArray("uploads").all { it.asJsonObject.get("bytes").asInt == 64 })
        assertTrue(held.getAsJsonArray("documents").all { it.asJsonObject.get("status").asString == "Pending" })
    }

    @Test
    fun newRideSharingDriverRegistersFromTheStartToPendingApproval() {
        val held = registerToPendingApproval("711222444", true,
            R.id.scanRsDriverDocsFragment, R.id.scanRsVehicleDocsFragment, R.id.scanRsVehiclePhotosFragment)
        assertEquals("Ride", held.getAsJsonObject("request").get("serviceType").asString)
        // Seventeen uploads over the three ride-sharing steps.
        assertEquals(17, held.getAsJsonArray("uploads").size())
        assertTrue(held.getAsJsonArray("documents").all { it.asJsonObject.get("status").asString == "Pending" })
    }

    @Test
    fun wrongSmsCodeIsRefused() {
        requestSms("0711222444")
        // Here the server is asked with the phone exactly as typed, leading 0 and no prefix.
        val code = server.lastSmsCode("0711222444")!!
        // Any other four-digit code: 1234 becomes 1235, and 9999 wraps to 1000 so it still has
        // four digits.
        val wrong = (if (code == 9999) 1000 else code + 1).toString()
        typeCode(wrong)
        // Checked at once, with no wait.
        assertEquals(false, vm.isSmsValid())
        assertEquals(R.string.err_code_format, vm.errorMessage.get())
    }

    @Test
    fun serverRefusesRegistrationWithAnotherCode() {
        requestSms("0711222555")
        vm.driverRegister.apply {
            // The stored code is changed the same way, so registration sends a wrong code to the
            // server.
            smsCode = if (smsCode == 9999) 1000 else smsCode!! + 1
            firstName = "A"; lastName = "B"; password = "secret123"; serviceType = DriverServiceType.Ride
        }
        val errors = vm.driverRegistrationErrorSubject.test()
        vm.registerDriverInfo()
        awaitMain { errors.valueCount() > 0 }
        // The server's refusal arrives as an InvalidCodeException on the error subject, and no
        // driver is created.
        assertTrue(errors.values().first() is InvalidCodeException)
        assertNull(server.driver("0711222555"))
    }

    @Test
    fun emptyPhoneIsRefusedWithoutSms() {
        vm.acceptTermsConds.set(true)
        vm.acceptPrivacyPolicy.set(true)
        // With no phone typed, it is refused with the phone format error.
        vm.onClickNextPhoneFragment()
        assertEquals(R.string.err_phone_format, vm.errorMessage.get())
        vm.phoneNumber.set("0711222666")
        vm.isPhoneValid.set(true)
        // A valid phone but the privacy policy not accepted is refused with that error instead.
        vm.acceptPrivacyPolicy.set(false)
        vm.onClickNextPhoneFragment()
        assertEquals(R.string.err_agree_privacy_policy, vm.errorMessage.get())
        // Neither attempt made the server send an SMS.
        assertNull(server.lastSmsCode("0711222666"))
    }

    @Test
    fun knownDriverLogsInWithPassword() {
        // The known taxi driver from StartupTestSupport.
        vm.driverRegister.phone = TAXI_PHONE
        vm.driverRegister.password = TAXI_PASSWORD
        val status = vm.loginStatus.test()
        vm.driverLogin()
        awaitMain { status.valueCount() > 0 }
        // Each value pairs a login status with the account, here a taxi driver's.
        assertEquals(LoginStatus.Success, status.values()[0].first)
        assertEquals(DriverServiceType.Taxi, status.values()[0].second!!.serviceType)
    }

    @Test
    fun wrongPasswordIsReported() {
        vm.driverRegister.phone = TAXI_PHONE
        vm.driverRegister.password = "nope1234"
        val status = vm.loginStatus.test()
        vm.driverLogin()
        awaitMain { status.valueCount() > 0 }
        assertEquals(LoginStatus.WrongPass, status.values()[0].first)
    }

    @Test
    fun forgottenPasswordIsChangedAfterSms() {
        vm.driverRegister.phone = TAXI_PHONE
        val status = vm.loginStatus.test()
        // Asking for a reset reports ChangePass on the same login status subject.
        vm.forgotPass()
        awaitMain { status.valueCount() > 0 }
        assertEquals(LoginStatus.ChangePass, status.values()[0].first)
        vm.driverRegister.password = "changed123"
        val changed = vm.resetPassStatus.test()
        vm.resetPass()
        awaitMain { changed.valueCount() > 0 }
        // A single true value: the reset succeeded.
        assertEquals(listOf(true), changed.values())
        // The same observer now gets a second value, from logging in with the new password.
        vm.driverLogin()
        awaitMain { status.valueCount() > 1 }
        assertEquals(LoginStatus.Success, status.values()[1].first)
    }
}
