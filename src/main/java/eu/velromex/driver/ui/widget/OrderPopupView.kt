/*
 * Fills the bound views from the order request and adds the root as an overlay window through the
 * given WindowManager. The shown flag makes a repeated show add no second view. A repeated dismiss
 * neither removes the view twice nor calls onDismiss again.
 */
package eu.velromex.driver.ui.widget

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import eu.velromex.driver.databinding.OrderPopupViewItemBinding
import eu.velromex.driver.ui.UiUtils
import eu.velromex.driver.ui.adapter.paymentMethodString
import eu.velromex.library.repository.model.order.OrderRequest
import kotlin.math.roundToInt

/**
 * An order request shown over other apps while the app is in the background: client, payment,
 * pickup, distance and the time to the pickup. Tapping the ETA opens the app on the order; cancel
 * closes the popup. [onDismiss] runs once the popup is gone.
 */
class OrderPopupView(
    private val windowManager: WindowManager,
    context: Context,
    val orderRequest: OrderRequest,
    private val onDismiss: () -> Unit,
) {
    private val appContext = context.applicationContext
    private val binding = OrderPopupViewItemBinding.inflate(LayoutInflater.from(context))
    private var shown = false

    fun showPopup() {
        if (shown) return
        val pickup = orderRequest.pickup
        binding.name.text = orderRequest.client?.firstName.orEmpty()
        binding.paymentType.text = orderRequest.paymentMethodString()
        binding.address.text = pickup?.address.orEmpty()
        // The distance is divided by 1000 and shown with one decimal, so 2350 gives 2.4 km, with
        // the decimal mark of the default locale. With no pickup or distance the text stays empty.
        binding.distance.text = pickup?.distance?.let { "%.1f km".format(it / 1000.0) }.orEmpty()
        // The duration is divided by 60 and rounded, so 150 gives 3 minutes (2.5 rounds up). With
        // no duration the ETA row is hidden.
        val minutes = pickup?.duration?.let { (it / 60.0).roundToInt() }
        binding.eta.text = minutes?.toString().orEmpty()
        binding.layoutEta.visibility = if (minutes == null) View.GONE else View.VISIBLE
        binding.layoutEta.setOnClickListener {
            dismissPopup()
            UiUtils.bringAppToFront(appContext, orderRequest = orderRequest, etaClicked = true)
        }
        binding.cancelBtn.setOnClickListener { dismissPopup() }

        // From Android 8.0, windows over other apps use TYPE_APPLICATION_OVERLAY; older versions
        // use TYPE_PHONE.
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        else
            @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE
        // The full-width window sits at the top and takes no key focus, so input still reaches the
        // app behind. The translucent format lets the layout's transparency show.
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            type,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        ).apply { gravity = Gravity.TOP }
        windowManager.addView(binding.root, params)
        // Set only after addView returns, so an add that throws leaves the popup counted as not
        // shown.
        shown = true
    }

    fun dismissPopup() {
        if (!shown) return
        shown = false
        windowManager.removeView(binding.root)
        onDismiss()
    }
}
