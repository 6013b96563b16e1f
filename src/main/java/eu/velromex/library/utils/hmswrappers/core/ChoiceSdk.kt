package eu.velromex.library.utils.hmswrappers.core

import android.content.Context
import android.content.pm.PackageManager

/**
 * Chooses which mobile services the library uses, Google's or Huawei's. Huawei's are chosen only
 * on a device that has Huawei Mobile Services and no Google Play services; everywhere else, and
 * before init, Google's.
 */
object ChoiceSdk {

    enum class MobileServices {
        Google,
        Huawei
    }

    private const val GOOGLE_PLAY_SERVICES_PACKAGE = "com.google.android.gms"
    private const val HUAWEI_MOBILE_SERVICES_PACKAGE = "com.huawei.hwid"

    var mobileServices: MobileServices = MobileServices.Google
        private set

    fun init(context: Context) {
        val hasGoogle = isInstalled(context, GOOGLE_PLAY_SERVICES_PACKAGE)
        val hasHuawei = isInstalled(context, HUAWEI_MOBILE_SERVICES_PACKAGE)
        mobileServices = if (!hasGoogle && hasHuawei) MobileServices.Huawei else MobileServices.Google
    }

    private fun isInstalled(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
