/*
 * Holds the address chosen in a map picker as LiveData. setIsSearching replaces it with a
 * text-only address at 0,0. getGeocodeAddress reverse-geocodes a point off the main thread and
 * posts a formatted address with that point's coordinates.
 */
package eu.velromex.driver.main.debug

import android.location.Geocoder
import android.location.Location
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import eu.velromex.driver.BaseViewModel
import eu.velromex.driver.DriverApplication
import eu.velromex.library.repository.model.order.Address
import eu.velromex.library.utils.hmswrappers.maps.common.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

class PickMapAddressViewModel : BaseViewModel() {

     val emptyAddress = Address("", "", 0.0, 0.0)


    val selectedAddress = MutableLiveData<Address>(emptyAddress)
    var locationData=  MutableLiveData<Location>()

    fun setIsSearching(string: String) {
        // Only the name is kept. The second field and both coordinates are reset.
        selectedAddress.value = Address(string, "", 0.0, 0.0)
    }

    fun getGeocodeAddress(latLng: LatLng) {
        // Skip geocoding when either coordinate is zero
        if(latLng.latitude * latLng.longitude == 0.0) return
        // The Geocoder lookup blocks, so it runs on IO. viewModelScope cancels it when the model
        // is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            // runCatching turns Geocoder exceptions into a failed result, which is printed at the
            // end instead of crashing the coroutine.
            val result = kotlin.runCatching {
                val geocoder = Geocoder(DriverApplication.instance, Locale.ENGLISH)
                geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1)
            }
            if (result.isSuccess) {
                val value = result.getOrNull()

                // A null or empty result leaves selectedAddress unchanged.
                if (value != null && value.size > 0) {
                    val first = value.first()
                    // For example, thoroughfare "Main Street", subThoroughfare "12" and locality
                    // "Springfield" give "Main Street 12, Springfield". With no thoroughfare,
                    // featureName is used instead.
                    val address =
                        (first.thoroughfare ?: first.featureName) +
                            (if (first.subThoroughfare.isNullOrEmpty()) "" else " ${first.subThoroughfare}") +
                            ", " + first.locality
                    // postValue is used because this runs on a background thread, where setValue
                    // would throw.
                    selectedAddress.postValue(
                        Address(
                            address,
                            "",
                            latLng.latitude,
                            latLng.longitude
                        )
                    )
                }
            }
            result.exceptionOrNull()?.printStackTrace()
        }
    }
}
