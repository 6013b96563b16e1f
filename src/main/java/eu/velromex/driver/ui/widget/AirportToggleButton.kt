/*
 * Draws an airport toggle whose look follows a DriverAirportState passed to setChecked, either
 * directly or through the "checked" data-binding adapter. When subscribed it shows up to two
 * counter entries and a background chosen by proximity; otherwise it shows the unsubscribed layout
 * and clears the counters. Each call compares against the previous state kept in lastState, so
 * counter changes play a sound and pulse the changed counts. setLoading overlays a spinner and
 * disables the view independently of the checked state.
 */
package eu.velromex.driver.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.databinding.BindingAdapter

import eu.velromex.driver.R
import eu.velromex.driver.databinding.AirportToggleButtonBinding
import eu.velromex.driver.ui.UiUtils
import eu.velromex.library.repository.model.order.DriverAirportState

class AirportToggleButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val binding: AirportToggleButtonBinding

    init {
        binding = AirportToggleButtonBinding.inflate(LayoutInflater.from(context), this, true)
    }

    companion object {

        @BindingAdapter("checked")
        @JvmStatic
        fun setCheckedValue(button: AirportToggleButton, airportState: DriverAirportState) =
                button.setChecked(airportState)

        /**
         * Sets only the bottom margin and keeps the other three. It does nothing when the layout
         * params are not MarginLayoutParams, including when they are null. The float is truncated,
         * so 12.7 becomes 12 pixels.
         */
        @JvmStatic
        @BindingAdapter("bind:layout_marginBottom")
        fun setLayoutMarginBottom(view: AirportToggleButton, marginBottom: Float) {
            if (view.layoutParams is ViewGroup.MarginLayoutParams) {
                val p = view.layoutParams as ViewGroup.MarginLayoutParams
                p.setMargins(p.leftMargin, p.topMargin, p.rightMargin, marginBottom.toInt())
                // Changing the params in place does not relayout by itself, so a new layout pass
                // is requested.
                view.requestLayout()
            }
        }
    }

    /**
     * Snapshot of the previously applied state, read by the change detection in setChecked.
     */
    private var lastState: DriverAirportState =
        DriverAirportState(false, false, false, false, mapOf("" to 0), false)

    @SuppressLint("SetTextI18n")
    fun setChecked(airportState: DriverAirportState) {
        if (airportState.subscribed) {
            binding.rootLayout.setBackgroundResource(
                if (airportState.inAirportProximity) {
                    R.drawable.airport_toggle_selector_checked_inside
                } else {
                    R.drawable.airport_toggle_selector_checked_outside
                }
            )
            binding.layoutUnsubscribed.visibility = View.GONE
            // Counters are read by position: entry 0 fills the primary row and entry 1 fills the
            // secondary row.
            binding.tvCounterPrimaryLabel.text = airportState.counter.entries.elementAtOrNull(0)?.key
            binding.tvCounterPrimaryCount.text =
                    airportState.counter.entries.elementAtOrNull(0)?.value.toString()
            binding.tvCounterSecondaryLabel.text =
                    airportState.counter.entries.elementAtOrNull(1)?.key
            binding.tvCounterSecondaryCount.text =
                    airportState.counter.entries.elementAtOrNull(1)?.value.toString()
            // With a single-entry counter the secondary row is hidden, even though its label and
            // count were already set above.
            if (airportState.counter.size > 1) {
                binding.layoutCounterSecondary.visibility = View.VISIBLE
            } else {
                binding.layoutCounterSecondary.visibility = View.GONE
            }
            binding.layoutSubscribed.visibility = View.VISIBLE

        } else if (!airportState.subscribed) {
            binding.rootLayout.setBackgroundResource(R.drawable.airport_toggle_selector_unchecked)

            binding.layoutUnsubscribed.visibility = View.VISIBLE
            // Clearing the counter texts here means that stale values do not reappear when the
            // subscribed layout is shown again.
            binding.tvCounterPrimaryLabel.text = ""
            binding.tvCounterPrimaryCount.text = ""
            binding.tvCounterSecondaryLabel.text = ""
            binding.tvCounterSecondaryCount.text = ""
            binding.layoutSubscribed.visibility = View.GONE
        }

        // animate text changes
        if (lastState.subscribed && lastState.counter != airportState.counter) {
            UiUtils.playAirplaneDingSound()

            if (lastState.counter.values.elementAtOrNull(0) != airportState.counter.values.elementAtOrNull(
                    0
                )
            ) {
                // scaleXBy adds to the current scale, so from 1 the count grows to 2.1 over 300
                // ms, and the end action returns it to 1 over another 300 ms.
                binding.tvCounterPrimaryCount.animate()
                    .scaleXBy(1.1f)
                    .scaleYBy(1.1f)
                    .setDuration(300)
                    .withEndAction {
                        binding.tvCounterPrimaryCount.animate()
                            .scaleX(1f)
                            .scaleY(1f)
                            .setDuration(300)
                            .start()
                    }
                    .start()
            }
            if (lastState.counter.values.elementAtOrNull(1) != airportState.counter.values.elementAtOrNull(
                    1
                )
            ) {
                binding.tvCounterSecondaryCount.animate()
                    .scaleXBy(1.1f)
                    .scaleYBy(1.1f)
                    .setDuration(300)
                    .withEndAction {
                        binding.tvCounterSecondaryCount.animate()
                            .scaleX(1f)
                            .scaleY(1f)
                            .setDuration(300)
                            .start()
                    }
                    .start()
            }
        }

        // Assigned after the comparisons so that they see the old state. A copy is stored rather
        // than the passed instance.
        lastState = airportState.copy()
    }

    fun setLoading(show: Boolean) {
        if (show) {
            binding.loading.visibility = View.VISIBLE
            binding.viewLoading.visibility = View.VISIBLE
            // Disabled while loading, and re-enabled unconditionally when loading ends.
            isEnabled = false
        } else {
            binding.loading.visibility = View.GONE
            binding.viewLoading.visibility = View.GONE
            isEnabled = true
        }
    }
}
