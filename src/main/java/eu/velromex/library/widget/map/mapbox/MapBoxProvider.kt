package eu.velromex.library.widget.map.mapbox

import android.Manifest
import android.app.Application
import androidx.fragment.app.FragmentActivity
import com.tbruyelle.rxpermissions3.RxPermissions
import io.reactivex.Completable

/**
 * Gets the map ready to follow the driver: the map shows and tracks the device's position, so
 * setup asks for location access and fails when it is refused.
 */
class MapBoxProvider(private val application: Application, private val activity: FragmentActivity) {

    /**
     * Completes when fine or coarse location is granted (asking the user first if needed); fails
     * with [SecurityException] otherwise.
     */
    fun setup(): Completable =
        RxPermissions(activity)
            .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .firstOrError()
            .flatMapCompletable {
                val permissions = RxPermissions(activity)
                if (permissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION) ||
                    permissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)
                ) {
                    Completable.complete()
                } else {
                    Completable.error(SecurityException("Location permission refused for ${application.packageName}"))
                }
            }
}
