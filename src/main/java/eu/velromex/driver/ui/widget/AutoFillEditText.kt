/*
 * Edit text that intercepts autofilled text and, for phone-like input with a "+" prefix and more
 * than ten characters, keeps only the last nine characters as the field text. It reports the split
 * country code and mobile number through a registered callback. The callback fires before the
 * field receives the value.
 */
package eu.velromex.driver.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.Patterns
import android.view.autofill.AutofillValue

import androidx.appcompat.widget.AppCompatEditText

@SuppressLint("AppCompatCustomView")
class AutoFillEditText @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * Only one listener is kept; each call to setAutoFillCallback replaces the previous one.
     */
    private var autoFillCallback: ((countrycode: String, mobile: String) -> Unit)? = null

    override fun autofill(value: AutofillValue) {
        if (value.isText) {
            val filledVal = sanitizeAutoFillValue(value.textValue)
            super.autofill(AutofillValue.forText(filledVal))
        } else {
            super.autofill(value)
        }
    }

    fun setAutoFillCallback(callback: ((countrycode: String, mobile: String) -> Unit)) {
        autoFillCallback = callback
    }

    private fun sanitizeAutoFillValue(input: CharSequence) : CharSequence {
        if (Patterns.PHONE.matcher(input).matches()) {
            // Example: "+421912345678" has 13 characters, so the mobile part is "912345678" and
            // the country code is "+421". Input that fails either test is returned unchanged.
            if (input.contains("+") && input.length > 10) {
                val mobile = input.subSequence(input.length - 9, input.length).toString()
                val countryCode = input.subSequence(0, input.length - 9).toString()
                autoFillCallback?.invoke(countryCode, mobile)
                return mobile
            }
        }
        return input
    }
}
