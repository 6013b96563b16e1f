/*
 * Serves a bound binder that reports whether Magisk seems present, first by scanning the process's
 * own mount table for blacklisted path fragments and, if none match, by asking
 * Root.checkIsMagiskPresent. The binder turns any exception from that check into a false answer.
 */
package eu.velromex.library.system.rootinspector

import android.app.ActivityManager
import android.app.Service
import android.content.Intent
import android.os.IBinder

import eu.velromex.library.IIsolatedService

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader

class IsolatedService : Service() {
    companion object {
        // Mount path fragments that indicate Magisk
        private val blackListedMountPaths = arrayOf(
            "magisk",
            "core/mirror",
            "core/img"
        )
    }

    private val mBinder: IIsolatedService.Stub = object : IIsolatedService.Stub() {
        override fun isRootPresent(): Boolean {
            // An exception from the check yields a model with detected false.
            val root = try {
                this@IsolatedService.checkMagiskPresent()
            } catch (ex: Exception) {
                RootMethodModel("", false)
            }
            return root.detected == true
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        return mBinder
    }

    override fun onUnbind(intent: Intent?): Boolean {
        return super.onUnbind(intent)
    }

    private fun checkMagiskPresent(): RootMethodModel {
        val root = Root(applicationContext.packageManager, applicationContext.getSystemService(
            ACTIVITY_SERVICE
        ) as ActivityManager)
        val magiskMethodModel = RootMethodModel("Magisk", false)
        var magiskDetectedDuringMountCheck = false;
        var ex: Exception?
        try {
            val proc = File("/proc/self/mounts")
            val fileInputStream = FileInputStream(proc)
            val br = BufferedReader(InputStreamReader(fileInputStream))
            var line: String?
            var done = false
            // Because readLine runs before the done test, one more line is read after a match
            // before the loop exits.
            while (br.readLine().also { line = it } != null && !done) {
                for (path in blackListedMountPaths) {
                    // A substring hit on any fragment counts, e.g. a mount line containing
                    // "core/mirror".
                    if (line != null && line!!.contains(path)) {
                        done = true
                        break
                    }
                }
                if (done) magiskDetectedDuringMountCheck = true
            }
            br.close()
            fileInputStream.close()
        } catch (ioe: IOException) {
        }
        // A mount match returns at once, skipping the Root check; an unreadable mount table just
        // falls through to it.
        if (magiskDetectedDuringMountCheck) {
            magiskMethodModel.detected = true
            return magiskMethodModel
        }
        ex = null
        try {
            // If this throws, detected keeps its initial false.
            magiskMethodModel.detected = root.checkIsMagiskPresent()
        } catch (foo: Exception) {
            ex = foo
        }
        return magiskMethodModel
    }
}
