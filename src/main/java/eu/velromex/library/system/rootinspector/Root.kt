/*
 * Combines three signals into one answer: a package lookup, existence checks over a fixed path
 * list, and a scan of running process names.
 */
package eu.velromex.library.system.rootinspector

import android.app.ActivityManager
import android.content.pm.PackageManager
import java.io.File

/**
 * Looks for Magisk from inside the isolated process: its manager app, its files and its processes.
 */
class Root(private val packageManager: PackageManager, private val activityManager: ActivityManager) {

    companion object {
        private const val MAGISK_PACKAGE = "com.topjohnwu.magisk"

        private val magiskPaths = arrayOf(
            "/sbin/.magisk",
            "/cache/.disable_magisk",
            "/dev/.magisk.unblock",
            "/data/adb/magisk",
            "/data/adb/magisk.db",
            "/system/bin/magisk",
            "/system/xbin/magisk",
            "/sbin/magisk"
        )
    }

    /**
     * Short-circuits left to right: the file checks run only if the lookup fails, and the process
     * scan only if no path exists.
     */
    fun checkIsMagiskPresent(): Boolean =
        isMagiskPackageInstalled() || magiskPaths.any { File(it).exists() } || isMagiskProcessRunning()

    private fun isMagiskPackageInstalled(): Boolean = try {
        packageManager.getPackageInfo(MAGISK_PACKAGE, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        // Only NameNotFoundException means absent; other exceptions from the lookup reach the
        // caller.
        false
    }

    /**
     * A null process list becomes no match; the substring test is case-sensitive.
     */
    private fun isMagiskProcessRunning(): Boolean =
        activityManager.runningAppProcesses.orEmpty().any { it.processName.contains("magisk") }
}
