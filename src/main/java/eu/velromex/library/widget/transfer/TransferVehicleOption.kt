/*
 * Shows a vehicle icon, optionally followed by a vehicle count, both settable from layout
 * attributes or code. The binding is created only outside edit mode, so setIcon and
 * setIconAndNumber depend on it being present.
 */
package eu.velromex.library.widget.transfer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.scale
import eu.velromex.library.R
import eu.velromex.library.databinding.TransferVehicleOptionBinding

class TransferVehicleOption @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: TransferVehicleOptionBinding

    init {
        // The layout editor gets a plain inflation with no binding and no attribute handling.
        if (isInEditMode) {
            inflate(context, R.layout.transfer_vehicle_option, this)
        } else {
            binding = TransferVehicleOptionBinding.inflate(LayoutInflater.from(context), this, true)

            val typedArray = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.TransferVehicleOption,
                0, 0
            )

            // Uses -1 to mean the attribute is unset.
            val iconAttr = typedArray.getResourceId(R.styleable.TransferVehicleOption_icon, -1)
            val valueAttr = typedArray.getInt(R.styleable.TransferVehicleOption_value, -1)

            // A value given without an icon is ignored; only an icon, or an icon plus a value,
            // changes the view.
            if (iconAttr != -1 && valueAttr != -1) {
                setIconAndNumber(iconAttr, valueAttr)
            } else if (iconAttr != -1) {
                setIcon(iconAttr)
            }

            // Recycled only after both attributes have been read.
            typedArray.recycle()
        }
    }

    fun setIcon(@DrawableRes iconResId: Int) {
        binding.icon.apply {
            setImageResource(iconResId)
            visibility = View.VISIBLE
        }
    }

    fun setIconAndNumber(@DrawableRes iconResId: Int, totalVehicles: Int) {
        setIcon(iconResId)

        binding.numberTv.apply {
            // For example, 3 renders as a bold "3" followed by an "x" at 70% of the text size.
            text = buildSpannedString {
                bold {
                    append(totalVehicles.toString())
                }

                scale(0.7f) {
                    append('x')
                }
            }

            visibility = View.VISIBLE
        }
    }
}
