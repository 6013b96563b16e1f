/*
 * Holds LiveData for one tutorial page's image, title and body. The image starts as the big logo
 * and the texts start empty until saveConfig replaces all three.
 */
package eu.velromex.driver.flavorpicker.details

import android.graphics.drawable.Drawable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import eu.velromex.driver.DriverApplication
import eu.velromex.driver.R

internal class TutorialPageViewModel : ViewModel() {
    var liveImageRes : MutableLiveData<Drawable> = MutableLiveData(DriverApplication.resourceProvider.getDrawable(R.drawable.ic_go_cab_logo_big))
    var liveTitle : MutableLiveData<String> = MutableLiveData("")
    var liveBody : MutableLiveData<String> = MutableLiveData("")

    fun saveConfig(imageRes : Int, title : String, body : String) {
        // Setting value requires the main thread, and the resource id is resolved to a Drawable
        // right away.
        liveImageRes.value = DriverApplication.resourceProvider.getDrawable(imageRes)
        liveTitle.value = title
        liveBody.value = body
    }


}
