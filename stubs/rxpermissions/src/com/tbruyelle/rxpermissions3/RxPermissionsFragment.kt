// Stand-in for RxPermissions (com.tbruyelle.rxpermissions3), not the real library: the headless
// fragment that asks the system for permissions and hands back the answers.
package com.tbruyelle.rxpermissions3

import android.content.pm.PackageManager
import androidx.fragment.app.Fragment
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class RxPermissionsFragment : Fragment() {

    private val pending = mutableMapOf<Int, PublishSubject<List<Boolean>>>()
    private var nextRequestCode = 42

    init {
        retainInstance = true
    }

    /** Emits once with, for each permission, whether it was granted. */
    fun request(permissions: Array<String>): Observable<List<Boolean>> {
        val subject = PublishSubject.create<List<Boolean>>()
        val requestCode = nextRequestCode++ and 0xff
        pending[requestCode] = subject
        return subject.take(1).doOnSubscribe {
            @Suppress("DEPRECATION")
            requestPermissions(permissions, requestCode)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        @Suppress("DEPRECATION")
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        pending.remove(requestCode)?.onNext(
            permissions.indices.map { grantResults.getOrNull(it) == PackageManager.PERMISSION_GRANTED }
        )
    }
}
