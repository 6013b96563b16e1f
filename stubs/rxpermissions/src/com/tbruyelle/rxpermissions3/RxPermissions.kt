// Stand-in for RxPermissions (com.tbruyelle.rxpermissions3), not the real library: it checks the
// real permission state and asks for missing permissions through a headless fragment added to the
// activity, as the library does. Unlike the real rxpermissions3 (RxJava 3), it hands back the
// app's RxJava 2 types.
package com.tbruyelle.rxpermissions3

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable

class RxPermissions(private val activity: FragmentActivity) {

    fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    fun isRevoked(permission: String): Boolean =
        activity.packageManager.isPermissionRevokedByPolicy(permission, activity.packageName)

    /**
     * Emits once: true when every permission is granted, after asking the user for those that are
     * not.
     */
    fun request(vararg permissions: String): Observable<Boolean> =
        Observable.defer {
            val missing = permissions.filterNot { isGranted(it) }
            if (missing.isEmpty()) {
                Observable.just(true)
            } else {
                fragment().request(missing.toTypedArray())
                    .map { results -> results.all { it } && permissions.all { isGranted(it) } }
            }
        }

    private fun fragment(): RxPermissionsFragment {
        val fragmentManager = activity.supportFragmentManager
        (fragmentManager.findFragmentByTag(TAG) as? RxPermissionsFragment)?.let { return it }
        return RxPermissionsFragment().also {
            fragmentManager.beginTransaction().add(it, TAG).commitNow()
        }
    }

    private companion object {
        const val TAG = "RxPermissions"
    }
}
