/*
 * Holds the observable fields that data binding reads to show the driver's map action button. It
 * starts hidden, with the red half-button background, the cancel-order text and white text.
 * Callers change it through update.
 */
package eu.velromex.driver.main.map

import android.graphics.drawable.Drawable
import android.view.View

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

import eu.velromex.driver.DriverApplication
import eu.velromex.driver.R

data class ActionButtons(
    var visibility: ObservableInt = ObservableInt(View.GONE),
    var background: ObservableField<Drawable> = ObservableField(DriverApplication.resourceProvider.getDrawable(R.drawable.red_half_button_selector)),
    var text: ObservableField<String> = ObservableField(DriverApplication.resourceProvider.getString(R.string.cancel_order)),
    var textColor: ObservableField<Int> = ObservableField(DriverApplication.resourceProvider.getColor(R.color.white))
) {
    fun update(visibility: Int, background: Drawable?= null, text: String?= null, textColor: Int?= null) {
        this.visibility.set(visibility)
        if (background != null) this.background.set(background)
        if (text != null) this.text.set(text)
        // A null visibility argument isn't possible, but null background or text keeps the current
        // value. A null textColor resets to white, so a custom color is lost unless every call
        // passes it.
        this.textColor.set(textColor ?: DriverApplication.resourceProvider.getColor(R.color.white))
    }


}
