/*
 * Lets the driver pick an order distance range on a Compose slider, backed by the activity-scoped
 * MapViewModel. onCreateView inflates the binding, hosts RangePicker built from the view model's
 * min/max/step config and current range, then applies the orientation layout. The slider callback
 * stores the pick in lastRangeSelected, which the OK button reads to either just dismiss or send
 * the range through setDriverOrderDistanceRange. The three callbacks of that request toggle the
 * loading and error views. Back presses and outside touches cannot cancel the dialog.
 */
package eu.velromex.driver.main.orderrange

import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import eu.velromex.driver.R
import eu.velromex.driver.databinding.DialogOrderRangeSelectorBinding
import eu.velromex.driver.main.map.MapViewModel
import eu.velromex.driver.ui.dialog.BaseMessageDialogFragment
import eu.velromex.library.utils.formatMetersToKm

class OrderRangeSelectorDialog(
    var title: String? = null,
    val drawable: Drawable? = null,
    val action: String? = null,
    val callback: (() -> Unit)? = null
) : BaseMessageDialogFragment() {

    /* ViewBinding */
    private lateinit var binding: DialogOrderRangeSelectorBinding

    private val viewModel: MapViewModel by activityViewModels()
    /**
     * Stays null until the slider reports a value, so pressing OK without moving the slider
     * dismisses without sending any request.
     */
    private var lastRangeSelected: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing title falls back to the app name; this runs before onCreateView.
        if (title == null) {
            title = getString(R.string.app_name)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogOrderRangeSelectorBinding.inflate(inflater, container, false)
        // DialogFragment creates its dialog before onCreateView when shown as a dialog, which the
        // non-null assertion relies on.
        dialog!!.window?.setBackgroundDrawableResource(R.drawable.bg_white_rounded)
        binding.composeView.apply {
            // Disposes the composition with the fragment's view lifecycle, so a recreated view
            // composes RangePicker again from the current view model values.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                RangePicker(getOrderDistanceRageConfig(), viewModel.currentOrderDistanceRange)
            }
        }
        // The initial configuration does not arrive through onConfigurationChanged, so it is
        // applied here by hand. It must run after binding is assigned.
        context?.resources?.configuration?.let {
            onConfigurationChanged(it)
        }
        return binding.root
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val orientation = newConfig.orientation
        // In landscape, hiding the animation and title leaves room for the slider and buttons.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // landscape changes
            binding.lottieAnimation.visibility = View.GONE
            binding.titleTv.visibility = View.GONE
        } else {
            // portrait changes
            binding.lottieAnimation.visibility = View.VISIBLE
            binding.titleTv.visibility = View.VISIBLE
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupDialog()

        binding.okBtn.setOnClickListener {
            // With no slider pick, the run block dismisses and its Unit result ends the listener.
            val newRange = lastRangeSelected ?: return@setOnClickListener run { dismiss() }

            //If the same range is selected there is no need to change it
            if (viewModel.currentOrderDistanceRange != null && newRange == viewModel.currentOrderDistanceRange) {
                return@setOnClickListener run { dismiss() }
            }
            // Set Driver order distance range
            viewModel.setDriverOrderDistanceRange(newRange, {
                showLoading()
                hideError()
            }, {
                dismiss()
            }, {
                hideLoading()
                showError(getString(R.string.generic_server_error))

            })
        }

        binding.cancelBtn.setOnClickListener {
            dismiss()
        }
    }

    private fun showError(msg: String) {
        binding.errTv.visibility = View.VISIBLE
        binding.errTv.text = msg
    }

    private fun hideError() {
        binding.errTv.visibility = View.GONE
    }

    private fun hideLoading() {
        binding.layoutProgress.visibility = View.GONE
    }

    private fun showLoading() {
        binding.layoutProgress.visibility = View.VISIBLE
    }


    /**
     * Get distance range for the order, in meters, from min to max
     * using the configured step, each mapped to its formatted km label
     *
     * @return Map of distance range for order, or null if not configured
     */
    private fun getOrderDistanceRageConfig(): Map<Int, String>? {
        return viewModel.driverOrderDistanceRange?.let {
            // Example: min 1000, max 5000, step 1000 gives keys 1000, 2000, 3000, 4000 and 5000.
            // With max 4500 the last key is 4000. Any null field throws, and a step of zero or
            // less makes step throw.
            val list = ((it.min!!..it.max!! step it.step!!).toList())
            list.associateWith { distance -> formatMetersToKm(distance) }
        }
    }

    @Composable
    private fun RangePicker(config: Map<Int, String>?, initRange: Int?) {
        // Without both a config and a current range nothing can be placed on the slider, so only
        // the error text is shown.
        if (config == null || initRange == null) {
            return Text(
                text = getString(R.string.generic_server_error),
                color = Color.Red,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body2
            )
        }

        // remember keeps the position across recompositions, so the bold label below follows the
        // slider live. lastRangeSelected separately feeds the OK button.
        var sliderPos by remember { mutableStateOf(initRange) }


        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The lambda receives the value the slider reports.
            RangeSlider(
                config,
                initRange
            ) {
                sliderPos = it
                lastRangeSelected = it
            }

            Spacer(modifier = Modifier.height(32.dp))

            val title = buildAnnotatedString {
                append(getString(R.string.order_range_distance_msg1))
                append("\n")
                append("\n")
                withStyle(SpanStyle(fontWeight = FontWeight.Bold, fontSize = MaterialTheme.typography.h5.fontSize)) {
                    append(formatMetersToKm(sliderPos))
                }
            }

            Text(
                modifier = Modifier.padding(8.dp),
                text = title,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1
            )
        }
    }

    private fun setupDialog() {
        dialog?.apply {
            // Cancelling is disabled both on the dialog and through the fragment's isCancelable
            // flag, which DialogFragment applies to its dialog.
            setCancelable(false)
            setCanceledOnTouchOutside(false)

            window!!.apply {
                // Keeps the screen on while the dialog is shown.
                addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }

        isCancelable = false
    }

}
