/*
 * Provides a labelled counter whose minus and plus buttons step an integer within bounds read from
 * XML attributes. Button presses, setValue and setMinValue all pass through onValueChange, which
 * ignores values outside minValue..maxValue and otherwise shows the number and grays the button at
 * a reached bound. In the layout editor only the plain layout is inflated and binding stays unset.
 */
package eu.velromex.driver.ui.widget

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import eu.velromex.driver.R
import eu.velromex.driver.databinding.TransferOptionNumberPickerBinding

class TransferOptionNumberPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(
    context, attrs, defStyleAttr
) {

    private lateinit var binding: TransferOptionNumberPickerBinding

    var currentValue = 0
        private set
    private var minValue = 0
    private var maxValue = 0

    init {
        if (isInEditMode) {
            inflate(context, R.layout.transfer_option_number_picker, this)
        } else {
            binding = TransferOptionNumberPickerBinding.inflate(LayoutInflater.from(context), this, true)
            val array = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.TransferNumberPicker,
                0, 0
            )

            // Label, number and both icons share one color, white when the attribute is absent.
            val color: Int =
                array.getColor(R.styleable.TransferNumberPicker_transferValueColor, context.resources.getColor(R.color.white))
            binding.label.text = array.getString(R.styleable.TransferNumberPicker_transferLabel)
            binding.label.setTextColor(color)
            // Both bounds default to 0, so without attributes the range is only 0 and both buttons
            // start grayed.
            minValue = array.getInt(R.styleable.TransferNumberPicker_transferMinValue, 0)
            maxValue = array.getInt(R.styleable.TransferNumberPicker_transferMaxValue, 0)
            binding.value.text = minValue.toString()
            binding.value.setTextColor(color)
            binding.minusBtn.setOnClickListener { onValueChange(currentValue - 1) }
            binding.minusBtn.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            binding.plusBtn.setOnClickListener { onValueChange(currentValue + 1) }
            binding.plusBtn.setColorFilter(color, PorterDuff.Mode.SRC_IN)
            array.recycle()
            onValueChange(minValue)
        }
    }

    fun setLabel(label: String) {
        binding.label.text = label
    }

    fun setMinValue(value: Int) {
        minValue = value
        onValueChange(minValue)
        binding.value.text = currentValue.toString()

    }

    /**
     * Only stores the bound; currentValue and the button tints are recalculated at the next
     * onValueChange.
     */
    fun setMaxValue(value: Int) {
        maxValue = value
    }

    fun setValue(newValue: Int) {
        onValueChange(newValue)
    }

    /**
     * Changes only the icon tint; the click listeners stay active, and the range check in
     * onValueChange is what stops the value passing a bound.
     */
    private fun toggleBtnEnabled(imgView: ImageView, enabled: Boolean) {
        val color = if (enabled) R.color.white else R.color.darker_gray
        imgView.imageTintList = ContextCompat.getColorStateList(context, color)
    }

    /**
     * With bounds 1 and 3, pressing plus at 3 passes 4, which is ignored, while 2 is accepted and
     * tints both buttons white again.
     */
    private fun onValueChange(newValue: Int) {
        if (newValue >= minValue && newValue <= maxValue) {
            toggleBtnEnabled(binding.minusBtn, newValue != minValue)
            toggleBtnEnabled(binding.plusBtn, newValue != maxValue)
            currentValue = newValue
            binding.value.text = currentValue.toString()
        }
    }
}
