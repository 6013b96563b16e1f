/*
 * Holds the observable visibility, background, label and text color for a data-bound action
 * button. By default the button is hidden, with the red half-button background, the cancel-order
 * label and white text. update changes all four in one call. Visibility is always set, while
 * background and text keep their current values when passed null.
 */
package eu.velromex.driver.main.map.bottomsheet

import android.graphics.drawable.Drawable
import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import eu.velromex.driver.DriverApplication
import eu.velromex.driver.R

data class ActionButtons(
    var visibility: ObservableInt = ObservableInt(View.GONE),
    var background: ObservableField<Drawable> = ObservableField(
        DriverApplication.resourceProvider.getDrawable(
            R.drawable.red_half_button_selector
        )
    ),
    var text: ObservableField<String> = ObservableField(
        DriverApplication.resourceProvider.getString(
            R.string.cancel_order
        )
    ),
    var textColor: ObservableField<Int> = ObservableField(
        DriverApplication.resourceProvider.getColor(R.color.white)
    ),
) {
    // Text color falls back to white when none is given
    fun update(viewVisibility: Int, buttonBackground: Drawable? = null, text: String? = null, textColor: Int? = null) {
        this.visibility.set(viewVisibility)
        // A null background leaves the previous drawable in place, while textColor below is reset
        // instead.
        buttonBackground?.let { this.background.set(it) }
        text?.let { this.text.set(it) }
        this.textColor.set(textColor ?: DriverApplication.resourceProvider.getColor(R.color.white))
    }
}
