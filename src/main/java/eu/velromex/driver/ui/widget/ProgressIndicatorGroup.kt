/*
 * Shows a row of radio-button step indicators, hiding the surplus ones and checking those up to
 * the current step.
 */
package eu.velromex.driver.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import eu.velromex.driver.R

class ProgressIndicatorGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(
    context, attrs, defStyleAttr
) {

    private val mLinearLayout: LinearLayout

    init {
        val layoutInflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns this view itself, so child 0 is the inflated
        // layout holding the indicators.
        mLinearLayout = layoutInflater.inflate(R.layout.progress_indicator_layout, this, true) as LinearLayout
    }

    private val stepCount: Int
        get() {
            val rootLayout = mLinearLayout.getChildAt(0) as LinearLayout
            return rootLayout.childCount
        }

    /**
     * Hides indicators from the last one down to index count: with 5 indicators and count 3,
     * indices 4 and 3 become GONE; a count above the total hides none.
     */
    private fun setStepsCount(count: Int) {
        val stepCount = this.stepCount
        if(count<=stepCount) {
            for (i in (stepCount - 1) downTo count) {
                val indicator = (mLinearLayout.getChildAt(0) as LinearLayout).getChildAt(i) as RadioButton
                indicator.visibility = View.GONE
            }
        }
    }

    fun setStep(stepCount: Int, currentStep: Int) {
        setStepsCount(stepCount)

        // Checks indices 0 until currentStep, e.g. 4 steps at step 2 checks 0 and 1; a currentStep
        // of 0 or above stepCount checks none, and none are unchecked.
        if(currentStep <= stepCount && currentStep > 0)
            for (i in 0 until currentStep) {
                val indicator = (mLinearLayout.getChildAt(0) as LinearLayout).getChildAt(i) as RadioButton
                indicator.isChecked = true
            }

    }

}
