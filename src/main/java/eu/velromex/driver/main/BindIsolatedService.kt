/*
 * Starts the isolated service and then binds to it, so that the activity's view model can check
 * for root through the service's binder interface once the connection arrives. Any exception
 * thrown during that check is logged rather than passed on. The connection is unbound in every
 * case after the one check, so each call makes a single check per binding.
 */
package eu.velromex.driver.main

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder

import eu.velromex.library.IIsolatedService
import eu.velromex.library.system.rootinspector.IsolatedService

import timber.log.Timber

internal fun MainActivity.bindIsolatedService() {
    val intent = Intent(applicationContext, IsolatedService::class.java)
    // Limits the intent to this app's own package.
    intent.`package` = packageName
    startService(intent)

    val bind =
        applicationContext.bindService(intent, object : ServiceConnection {
            override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
                Timber.d("Service bound")

                try {
                    viewModel.evaluateRoot(IIsolatedService.Stub.asInterface(iBinder))
                } catch (e: Exception) {
                    Timber.e(e)
                } finally {
                    // The service is started, so the binder stays usable after the binding is
                    // released.
                    applicationContext.unbindService(this)
                }
            }

            override fun onServiceDisconnected(componentName: ComponentName) {
                Timber.d("Service unbound")
            }
        }, Context.BIND_AUTO_CREATE)

    // bindService returns false when the system could not bind; the result is only logged here,
    // not acted on.
    Timber.d("Service bind success: $bind")
}
