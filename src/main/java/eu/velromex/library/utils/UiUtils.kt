package eu.velromex.library.utils

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.google.android.material.snackbar.Snackbar
import eu.velromex.library.R

/**
 * Keyboard and snackbar helpers of the library.
 */
object UiUtils {

    fun showKbd(context: Context, view: View) {
        view.requestFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Hides the keyboard shown for [view]. Returns true when it was shown and is being hidden;
     * [onHidden] then runs once it is gone.
     */
    fun hideKbd(context: Context, view: View, onHidden: (() -> Unit)? = null): Boolean {
        val receiver = onHidden?.let {
            object : ResultReceiver(Handler(Looper.getMainLooper())) {
                override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                    if (resultCode == InputMethodManager.RESULT_HIDDEN || resultCode == InputMethodManager.RESULT_UNCHANGED_HIDDEN) {
                        it()
                    }
                }
            }
        }
        return (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0, receiver)
    }

    /**
     * A snackbar on [rootLayout] showing [message] in the colours [backgroundColorRes] and
     * [textColorRes], with an "open" action that runs [onOpen]. The caller shows it.
     */
    @Suppress("UNUSED_PARAMETER")
    fun createSnackBarWithOpenOption(
        activity: Activity,
        layoutInflater: LayoutInflater,
        rootLayout: View,
        message: String,
        backgroundColorRes: Int,
        textColorRes: Int,
        onOpen: () -> Unit
    ): Snackbar {
        val textColor = ContextCompat.getColor(activity, textColorRes)
        return Snackbar.make(rootLayout, message, Snackbar.LENGTH_LONG).apply {
            ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(ContextCompat.getColor(activity, backgroundColorRes)))
            setTextColor(textColor)
            setActionTextColor(textColor)
            setAction(activity.getString(R.string.snackbar_open)) { onOpen() }
        }
    }

    /**
     * Binding adapter of a loading placeholder: shown and animated while [visible], else stopped
     * and gone.
     */
    @JvmStatic
    @androidx.databinding.BindingAdapter("shimmerVisibility")
    fun setShimmerVisibility(shimmer: com.facebook.shimmer.ShimmerFrameLayout, visible: Boolean) {
        if (visible) {
            shimmer.visibility = View.VISIBLE
            shimmer.startShimmer()
        } else {
            shimmer.stopShimmer()
            shimmer.visibility = View.GONE
        }
    }
}
