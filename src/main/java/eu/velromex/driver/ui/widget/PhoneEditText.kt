/*
 * Combines a country code picker and a phone text field into one view that exposes the full
 * international number and its validity to two-way data binding. The text field is registered with
 * the picker, so the reported number joins the chosen country code with the typed digits. Text
 * edits and country changes push that number to the single value listener, and the picker's
 * validity callback feeds the single validity listener. The companion's adapters install those
 * listeners so each change calls binding's onChange, which then reads value or isPhoneValid back.
 */
package eu.velromex.driver.ui.widget

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import com.hbb20.CountryCodePicker
import eu.velromex.driver.R

class PhoneEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(
    context, attrs, defStyleAttr
) {

    companion object {

        @InverseBindingAdapter(attribute = "isPhoneValid")
        @JvmStatic
        fun getIsPhoneValid(phoneEditText: PhoneEditText) = phoneEditText.isPhoneValid

        @InverseBindingAdapter(attribute = "phoneNumber")
        @JvmStatic
        fun getSelectedValue(phoneEditText: PhoneEditText) = phoneEditText.value

        @BindingAdapter("isPhoneValid")
        @JvmStatic
        fun setPhoneValidValue(phoneEditText: PhoneEditText, value: Boolean) {
            phoneEditText.isPhoneValid = value
        }

        @BindingAdapter("phoneNumber")
        @JvmStatic
        fun setSelectedValue(phoneEditText: PhoneEditText, value: String) {
            phoneEditText.value = value
        }

        /**
         * Replaces any validity listener already set, since the view keeps only one; the Boolean
         * is dropped because binding re-reads validity through getIsPhoneValid.
         */
        @BindingAdapter("app:isPhoneValidAttrChanged")
        @JvmStatic
        fun setValidityListener(
            phoneEditText: PhoneEditText,
            attrChange: InverseBindingListener
        ) {

            phoneEditText.setOnValidityChangeListener(object : OnValidityChangedListener {
                override fun onValidityChanged(value: Boolean) {
                    attrChange.onChange()
                }
            })
        }

        @BindingAdapter("app:phoneNumberAttrChanged")
        @JvmStatic
        fun setValueListener(phoneEditText: PhoneEditText, attrChange: InverseBindingListener) {

            phoneEditText.setOnValueChangeListener(object : OnValueChangedListener {
                override fun onValueChanged(value: String) {
                    attrChange.onChange()
                }
            })
        }
    }

    interface OnValueChangedListener {
        fun onValueChanged(value: String)
    }

    interface OnValidityChangedListener {
        fun onValidityChanged(value: Boolean)
    }

    /**
     * Each slot holds at most one listener, and a later setter call overwrites the earlier one.
     */
    private var mValueChangedListener: OnValueChangedListener? = null
    private var mValidityChangedListener: OnValidityChangedListener? = null

    val phoneInput: AutoFillEditText
    private val countryCodePicker: CountryCodePicker

    init {
        val view = inflate(context, R.layout.phone_edit_text, this)
        countryCodePicker = view.findViewById(R.id.countryCodePicker)
        phoneInput = view.findViewById(R.id.phoneEditText)

        // Lets the picker parse and validate the typed digits together with its selected country.
        countryCodePicker.registerCarrierNumberEditText(phoneInput)

        // Replacing the plus with 0 before parsing gives the numeric dial code, e.g. "+48" becomes
        // "048" and then 48.
        phoneInput.setAutoFillCallback { code, phone ->
            countryCodePicker.setCountryForPhoneCode(code.replace("+", "0").toInt())
        }

        phoneInput.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Sends the picker's combined number rather than the raw text, so the listener always
            // sees the country code prefixed.
            override fun afterTextChanged(s: Editable?) {
                mValueChangedListener?.onValueChanged(countryCodePicker.getFullNumberWithPlus())
            }
        })

        // A country change alters the full number without any text edit, so it must notify the
        // value listener as well.
        countryCodePicker.setOnCountryChangeListener {
            mValueChangedListener?.onValueChanged(countryCodePicker.getFullNumberWithPlus())
        }

        countryCodePicker.setPhoneNumberValidityChangeListener {
            mValidityChangedListener?.onValidityChanged(it)
        }

        countryCodePicker.setDialogEventsListener(object :
            CountryCodePicker.DialogEventsListener {
            // Replaces the picker dialog's title with this app's string each time the dialog
            // opens.
            override fun onCcpDialogOpen(dialog: Dialog?) {
                val dialogTitle = dialog!!.findViewById<View>(R.id.textView_title) as TextView
                dialogTitle.text = context.getText(R.string.select_country_code_title)
            }

            override fun onCcpDialogCancel(dialogInterface: DialogInterface?) {
            }

            override fun onCcpDialogDismiss(dialogInterface: DialogInterface?) {
            }
        })

    }

    fun setOnValueChangeListener(listener: OnValueChangedListener) {
        mValueChangedListener = listener
    }

    fun setOnValidityChangeListener(listener: OnValidityChangedListener) {
        mValidityChangedListener = listener
    }

    var value: String
        get() = countryCodePicker.fullNumberWithPlus
        set(phoneNumber) {
            // Skips rewriting the field, and re-firing afterTextChanged, when binding pushes back
            // the same number it just read from the view.
            if (countryCodePicker.fullNumberWithPlus != phoneNumber)
                countryCodePicker.setFullNumber(phoneNumber)
        }

    // Validity is derived from the picker; the setter only exists for data binding.
    var isPhoneValid: Boolean
        get() = countryCodePicker.isValidFullNumber
        set(valid) {

        }
}
