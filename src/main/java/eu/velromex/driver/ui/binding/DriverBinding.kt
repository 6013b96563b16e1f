/*
 * Data binding adapters that pass layout attributes on to custom widgets and plain views. The
 * two-way bottomSheetState binding has three parts: setState pushes a value into the sheet's
 * BottomSheetBehavior, setStateListener tells data binding that the state changed, and getState is
 * then read back into the bound property.
 */
package eu.velromex.driver.ui.binding

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import eu.velromex.driver.main.map.bottomsheet.OrderBottomSheet
import eu.velromex.driver.ui.behaviour.CustomBottomSheetBehaviour
import eu.velromex.library.widget.DocumentSelectedCallback
import eu.velromex.library.widget.DocumentUploadButton
import eu.velromex.library.widget.TransferDocumentUploadButton
import eu.velromex.library.widget.autocomplete.AddressSearchView

object DriverBinding {

    @BindingAdapter("app:imageSelectedListener")
    @JvmStatic
    fun setImageSelectedListener(documentUploadButton: TransferDocumentUploadButton, listener: DocumentSelectedCallback) {
        documentUploadButton.imageSelectedListener = listener
    }

    @BindingAdapter("app:imageSelectedListener")
    @JvmStatic
    fun setImageSelectedListener(documentUploadButton: DocumentUploadButton, listener: DocumentSelectedCallback) {
        documentUploadButton.setImageSelectedListener(listener)
    }

    @BindingAdapter("bottomSheetState")
    @JvmStatic
    fun setState(orderBottomSheet: OrderBottomSheet, state: Int) {
        // BottomSheetBehavior.from throws unless OrderBottomSheet is a CoordinatorLayout child
        // whose layout params carry a BottomSheetBehavior.
        BottomSheetBehavior.from(orderBottomSheet).state = state
    }

    @InverseBindingAdapter(attribute = "bottomSheetState")
    @JvmStatic
    fun getState(orderBottomSheet: OrderBottomSheet) = BottomSheetBehavior.from(orderBottomSheet).state

    @BindingAdapter("app:bottomSheetStateAttrChanged")
    @JvmStatic
    fun setStateListener(orderBottomSheet: OrderBottomSheet, attrChange: InverseBindingListener) {
        BottomSheetBehavior.from(orderBottomSheet).apply {
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Settling is a passing state, so it is not reported, while every other new
                    // state is reported.
                    if (newState != BottomSheetBehavior.STATE_SETTLING) {
                        attrChange.onChange()
                    }
                    // Once the sheet rests expanded or collapsed, a CustomBottomSheetBehaviour is
                    // locked and the sheet is laid out again. With any other behavior the safe
                    // cast gives null, and nothing happens.
                    if (newState == BottomSheetBehavior.STATE_EXPANDED || newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        (this@apply as? CustomBottomSheetBehaviour<*>)?.let {
                            it.setLocked(true)
                            bottomSheet.requestLayout()
                        }
                    }
                }
            })
        }
    }

    @BindingAdapter("app:addressSelectedListener")
    @JvmStatic
    fun setAddressSelectedListener(addressSearchView: AddressSearchView, listener: AddressSearchView.AddressSelectedListener) {
        addressSearchView.addressSelectedListener = listener
    }

    @BindingAdapter("layoutMarginTop")
    @JvmStatic
    fun setLayoutMarginTop(view: View, dimen: Float) {
        (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // The cast throws when the parent's layout params have no margins. The float is
            // truncated, so 8.9 gives a margin of 8 pixels.
            topMargin = dimen.toInt()
        }.also {
            // Assigning the params back asks for a new layout, which changing topMargin alone
            // would not do.
            view.layoutParams = it
        }
    }

    @BindingAdapter("layoutPaddingTop")
    @JvmStatic
    fun setLayoutPaddingTop(view: View, dimen: Float) {
        view.setPadding(view.paddingLeft, dimen.toInt(), view.paddingRight, view.paddingBottom)
    }

    @BindingAdapter("drawableStart")
    @JvmStatic
    fun setDrawableStart(view: TextView, drawable: Int) {
        // The resource id goes into the left slot and clears the other three, and 0 clears the
        // left one as well.
        view.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0)
    }

    @BindingAdapter("drawableTint")
    @JvmStatic
    fun setDrawableTint(view: TextView, color: Int) {
        // The color resource is resolved for each drawable. Only drawables already set are tinted,
        // so one set later stays untinted.
        view.compoundDrawables.filterNotNull().forEach { drawable ->
            DrawableCompat.setTint(drawable, ContextCompat.getColor(view.context, color))
        }
    }

}
