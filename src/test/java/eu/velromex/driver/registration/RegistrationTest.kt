package eu.velromex.driver.registration

import androidx.core.net.toUri
import eu.velromex.driver.R
import eu.velromex.driver.registration.models.LoginStatus
import eu.velromex.driver.registration.models.RegistrationViewModel
import eu.velromex.driver.registration.models.ScanDocumentsViewModel
import eu.velromex.driver.testing.ShadowFirebaseCrashlytics
import eu.velromex.driver.testing.StartupTestSupport.TAXI_PASSWORD
import eu.velromex.driver.testing.StartupTestSupport.TAXI_PHONE
import eu.velromex.driver.testing.StartupTestSupport.app
import eu.velromex.driver.testing.StartupTestSupport.awaitMain
import eu.velromex.driver.testing.StartupTestSupport.pointAppAt
import eu.velromex.driver.testing.StartupTestSupport.startupLogin
import eu.velromex.library.network.exceptions.InvalidCodeException
import eu.velromex.library.repository.model.account.DocumentStatus
import eu.velromex.library.repository.model.account.DocumentType
import eu.velromex.library.repository.model.account.DriverServiceType
import eu.velromex.library.repository.model.account.VehicleModel
import eu.velromex.stubserver.StubServerProcess
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import eu.velromex.driver.startup.LoginStatus as StartLoginStatus

/**
 * The registration's view models against the stand-in server: SMS code, service type, the data of
 * the steps, document uploads, then the login the next start makes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseCrashlytics::class])
class RegistrationTest {

    private lateinit var server: StubServerProcess
    private lateinit var vm: RegistrationViewModel

    @Before
    fun setUp() {
        server = StubServerProcess.fresh()
        pointAppAt(server, mqtt = false)
        vm = RegistrationViewModel()
    }

    private fun requestSms(phone: String) {
        vm.phoneNumber.set(phone)
        vm.isPhoneValid.set(true)
        vm.acceptTermsConds.set(true)
        vm.acceptPrivacyPolicy.set(true)
        vm.onClickNextPhoneFragment()
        awaitMain { (vm.driverRegister.smsCode ?: 0) != 0 }
    }

    private fun typeCode(code: String) {
        vm.smsCode1.set(code.substring(0, 1)); vm.smsCode2.set(code.substring(1, 2))
        vm.smsCode3.set(code.substring(2, 3)); vm.smsCode4.set(code.substring(3, 4))
    }

    @Test
    fun newPhoneRegistersToPendingApproval() {
        val phone = "0711222333"
        requestSms(phone)
        val code = server.lastSmsCode(phone)!!
        assertEquals(code, vm.driverRegister.smsCode)
        typeCode(code.toString())
        assertTrue(vm.isSmsValid())

        var selected: Throwable? = RuntimeException("not answered")
        vm.onServiceTypeSelected(DriverServiceType.Taxi) { selected = it }
        awaitMain { selected == null }
        assertTrue(vm.documents.containsKey(DocumentType.DriverPhoto))

        val make = vm.vehiclesMap.keys.first()
        val model = vm.vehiclesMap[make]!!.keys.first()
        vm.driverRegister.apply {
            firstName = "Ion"; lastName = "Ionescu"; email = "ion@example.com"; password = "secret123"
            vehicle = VehicleModel(make, model, vm.vehiclesMap[make]!![model]!!.first(), "B123ABC", 12)
            city = vm.citiesMap.keys.first(); dispatchName = vm.citiesMap[city]!!.first().name; tariff = "3.5"
        }
        val registered = vm.driverRegistrationSubject.test()
        vm.registerDriverInfo()
        awaitMain { registered.valueCount() > 0 }
        assertEquals(listOf(true), registered.values())

        val docs = ScanDocumentsViewModel()
        val photo = File(app.cacheDir, "photo.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        docs.documentSelectedListener.onDocumentSelected(photo.toUri(), DocumentType.DriverPhoto)
        awaitMain { docs.documentLoading.value?.uploading == false }
        assertEquals(DocumentStatus.Pending, docs.documentLoading.value!!.document.status)

        val held = server.call("GET", "/admin/registrations?phone=$phone", null).asJsonObject
        val request = held.getAsJsonObject("request")
        assertEquals("Ion", request.get("firstName").asString)
        assertEquals("B123ABC", request.getAsJsonObject("vehicle").get("plate").asString)
        assertEquals(64, held.getAsJsonArray("uploads")[0].asJsonObject.get("bytes").asInt)
        assertTrue(held.getAsJsonArray("documents").any {
            it.asJsonObject.get("type").asString == "DriverPhoto" && it.asJsonObject.get("status").asString == "Pending"
        })
        assertEquals(StartLoginStatus.PENDING_APPROVAL, startupLogin().first)
    }

    @Test
    fun wrongSmsCodeIsRefused() {
        requestSms("0711222444")
        val code = server.lastSmsCode("0711222444")!!
        val wrong = (if (code == 9999) 1000 else code + 1).toString()
        typeCode(wrong)
        assertEquals(false, vm.isSmsValid())
        assertEquals(R.string.err_code_format, vm.errorMessage.get())
    }

    @Test
    fun serverRefusesRegistrationWithAnotherCode() {
        requestSms("0711222555")
        vm.driverRegister.apply {
            smsCode = if (smsCode == 9999) 1000 else smsCode!! + 1
            firstName = "A"; lastName = "B"; password = "secret123"; serviceType = DriverServiceType.Ride
        }
        val errors = vm.driverRegistrationErrorSubject.test()
        vm.registerDriverInfo()
        awaitMain { errors.valueCount() > 0 }
        assertTrue(errors.values().first() is InvalidCodeException)
        assertNull(server.driver("0711222555"))
    }

    @Test
    fun emptyPhoneIsRefusedWithoutSms() {
        vm.acceptTermsConds.set(true)
        vm.acceptPrivacyPolicy.set(true)
        vm.onClickNextPhoneFragment()
        assertEquals(R.string.err_phone_format, vm.errorMessage.get())
        vm.phoneNumber.set("0711222666")
        vm.isPhoneValid.set(true)
        vm.acceptPrivacyPolicy.set(false)
        vm.onClickNextPhoneFragment()
        assertEquals(R.string.err_agree_privacy_policy, vm.errorMessage.get())
        assertNull(server.lastSmsCode("0711222666"))
    }

    @Test
    fun knownDriverLogsInWithPassword() {
        vm.driverRegister.phone = TAXI_PHONE
        vm.driverRegister.password = TAXI_PASSWORD
        val status = vm.loginStatus.test()
        vm.driverLogin()
        awaitMain { status.valueCount() > 0 }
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
        vm.forgotPass()
        awaitMain { status.valueCount() > 0 }
        assertEquals(LoginStatus.ChangePass, status.values()[0].first)
        vm.driverRegister.password = "changed123"
        val changed = vm.resetPassStatus.test()
        vm.resetPass()
        awaitMain { changed.valueCount() > 0 }
        assertEquals(listOf(true), changed.values())
        vm.driverLogin()
        awaitMain { status.valueCount() > 1 }
        assertEquals(LoginStatus.Success, status.values()[1].first)
    }
}
