/*
 * A compound toggle view: the constructors inflate online_toggle_button into this RelativeLayout
 * and keep its toggle, spinner and overlay views. Data binding uses the "checked" attribute in
 * both directions. setCheckedValue calls setChecked, which swaps the background and notifies the
 * single stored listener when the value differs. The listener from setCheckedListener calls
 * onChange, so binding reads the value back through getCheckedValue. setLoading shows the spinner
 * and overlay and disables this view.
 */
package eu.velromex.driver.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ToggleButton
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import eu.velromex.driver.R

class OnlineToggleButton : RelativeLayout {

    companion object {

        /**
         * The listener set here takes the same single slot as setOnCheckedChangedListener, so
         * registering one replaces the other.
         */
        @JvmStatic
        @BindingAdapter("app:checkedAttrChanged")
        fun setCheckedListener(button: OnlineToggleButton, attrChange: InverseBindingListener) {
            button.setOnCheckedChangedListener(object : OnCheckedChangedListener {
                override fun onCheckedChanged(checked: Boolean) {

                    attrChange.onChange()


                }
            })

        }

        /**
         * setChecked notifies only on an actual change, so a bound value that already matches does
         * not trigger onChange again and the two-way binding does not loop.
         */
        @JvmStatic
        @BindingAdapter(value = ["checked"])
        fun setCheckedValue(button: OnlineToggleButton, checked: Boolean) {
            button.setChecked(checked)
        }

        @JvmStatic
        @InverseBindingAdapter(attribute = "checked")
        fun getCheckedValue(button: OnlineToggleButton): Boolean {
            return button.isChecked()
        }
    }
    private var mCheckedChangedListener: OnCheckedChangedListener? = null
    interface OnCheckedChangedListener {
        fun onCheckedChanged(checked: Boolean)
    }

    private var layout: RelativeLayout
    private var toggle: ToggleButton
    private var loading: ProgressBar
    private var viewLoading: View


    constructor(context: Context) : this(context, null) {

    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {

    }

    /**
     * Both shorter constructors chain to this one. With a root given, inflate returns this view,
     * so the lookups search the freshly inflated children.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val layoutInflater = inflate(context, R.layout.online_toggle_button, this)

        layout = layoutInflater.findViewById(R.id.rootLayout)
        toggle = layoutInflater.findViewById(R.id.online_button_toggle)
        loading = layoutInflater.findViewById(R.id.loading)
        viewLoading = layoutInflater.findViewById(R.id.viewLoading)
    }

    fun isChecked(): Boolean {
        return toggle.isChecked
    }

    /**
     * A checked state gets the btn_off_line background and an unchecked one gets btn_on_line. The
     * listener fires only when the value changes.
     */
    fun setChecked(checked: Boolean) {
        if (checked) {
            layout.setBackgroundResource(R.drawable.btn_off_line)

        } else if (!checked) {
            layout.setBackgroundResource(R.drawable.btn_on_line)
        }
        // This is computed before the assignment, which would otherwise make it always false. For
        // example, a toggle that is on with checked false gives changed true, and the listener
        // receives false.
        val changed = toggle.isChecked != checked
        toggle.isChecked = checked

        if (changed && mCheckedChangedListener != null) {
            mCheckedChangedListener!!.onCheckedChanged(checked)
        }
    }

    /**
     * The inner toggle takes no touch (not clickable), so disabling this layout stops the taps
     * while loading.
     */
    fun setLoading(show: Boolean) {
        if (show) {
            loading.visibility = View.VISIBLE
            viewLoading.visibility = View.VISIBLE
            this.isEnabled = false
        } else {
            loading.visibility = View.GONE
            viewLoading.visibility = View.GONE
            this.isEnabled = true
        }
    }

    fun setOnCheckedChangedListener(listener: OnCheckedChangedListener) {
        this.mCheckedChangedListener = listener
    }

}
