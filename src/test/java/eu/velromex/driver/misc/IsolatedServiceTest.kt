package eu.velromex.driver.misc

import android.app.Application
import android.content.Intent
import android.os.Binder
import android.os.Parcel
import androidx.test.core.app.ApplicationProvider
import eu.velromex.library.IIsolatedService
import eu.velromex.library.system.rootinspector.IsolatedService
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The root inspector runs in its own isolated process (no app there): it is bound and asked
 * through IIsolatedService, in process and across the binder (Proxy).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IsolatedServiceTest {

    private fun bind(): IIsolatedService.Stub {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val intent = Intent(context, IsolatedService::class.java).setPackage(context.packageName)
        val binder = Robolectric.buildService(IsolatedService::class.java, intent).create().get().onBind(intent)
        return binder as IIsolatedService.Stub
    }

    @Test
    fun boundServiceAnswersWhetherRootIsPresent() {
        val stub = bind()
        val local = IIsolatedService.Stub.asInterface(stub)
        assertSame(stub, local)
        // the machine running the tests has no Magisk
        assertFalse(local.isRootPresent)
    }

    @Test
    fun answerCrossesTheBinderThroughTheProxy() {
        val stub = bind()
        // a binder of another process: no local interface, so asInterface gives the Proxy
        val remote = object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean =
                stub.transact(code, data, reply, flags)
        }
        val proxy = IIsolatedService.Stub.asInterface(remote)
        assertNotSame(stub, proxy)
        assertSame(remote, proxy.asBinder())
        assertFalse(proxy.isRootPresent)
        val rooted = object : IIsolatedService.Stub() {
            override fun isRootPresent() = true
        }
        assertTrue(IIsolatedService.Stub.asInterface(object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean =
                rooted.transact(code, data, reply, flags)
        }).isRootPresent)
    }
}
