package eu.velromex.library.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Process

import androidx.annotation.StringRes

import eu.velromex.library.di.VelroMexLibrary

import timber.log.Timber

/**
 * Helpers over the Android system: the app's state and name, other installed apps, the store page,
 * finishing an activity and the library context's strings.
 */
object SystemUtils {

    private const val GOOGLE_PLAY_SERVICES_PACKAGE = "com.google.android.gms"

    /**
     * A string of the app's resources, read through the library's context (needs
     * VelroMexLibrary.setup to have run).
     */
    fun getStringRes(@StringRes resId: Int): String = VelroMexLibrary.context.getString(resId)

    fun getApplicationName(context: Context): String =
        context.applicationInfo.loadLabel(context.packageManager).toString()

    /**
     * True when this app's process is the one in the foreground.
     */
    fun applicationInForeground(context: Context): Boolean {
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
        val myPid = Process.myPid()
        return activityManager.runningAppProcesses.orEmpty().any {
            it.pid == myPid &&
                    it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        }
    }

    /**
     * False for a null context.
     */
    fun isAppInstalled(context: Context?, packageName: String): Boolean {
        if (context == null) return false
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * True when Google Play services are installed and enabled on the device.
     */
    fun isGooglePlayServicesAvailable(context: Context): Boolean = try {
        context.packageManager.getApplicationInfo(GOOGLE_PLAY_SERVICES_PACKAGE, 0).enabled
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /**
     * Opens the app's page in the store app, or in the browser when no store app takes it, then
     * calls onOpened (also when neither could be opened).
     */
    fun openAppInGooglePlay(context: Context, packageName: String, onOpened: () -> Unit) {
        val flags = if (context is Activity) 0 else Intent.FLAG_ACTIVITY_NEW_TASK
        try {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
                    .addFlags(flags)
            )
        } catch (e: ActivityNotFoundException) {
            try {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                    ).addFlags(flags)
                )
            } catch (e: ActivityNotFoundException) {
                Timber.e(e)
            }
        }
        onOpened()
    }

    /**
     * excludeFromRecent also removes the activity's task from the recent apps.
     */
    fun finishActivity(activity: Activity, excludeFromRecent: Boolean = false) {
        if (excludeFromRecent) {
            activity.finishAndRemoveTask()
        } else {
            activity.finish()
        }
    }
}
