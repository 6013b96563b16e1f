/*
 * A Runnable reposts itself every STEP_MS to move the lit index and redraw. Attaching to a window
 * starts the loop and detaching removes it. The measured width fits DOTS dots with a dot-wide gap
 * between neighbours, and drawing spreads them across the actual width.
 */
package eu.velromex.driver.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import eu.velromex.driver.R

/**
 * A row of three dots, one of them lit, the lit one moving on every 300 ms while the view is shown:
 * the waiting indicator of the registration's last screen.
 */
class DotProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var lit = 0
    private val step = object : Runnable {
        override fun run() {
            // With three dots the index wraps 0, 1, 2, 0.
            lit = (lit + 1) % DOTS
            invalidate()
            postDelayed(this, STEP_MS)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        postDelayed(step, STEP_MS)
    }

    override fun onDetachedFromWindow() {
        // Removes the pending step, so the self-posting loop ends with the view.
        removeCallbacks(step)
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = (resources.displayMetrics.density * DOT_DP).toInt()
        // At density 2, size is 20 px and the wanted width is 20 × 5 = 100 px; resolveSize lets
        // the parent's spec cap or fix both.
        setMeasuredDimension(resolveSize(size * (2 * DOTS - 1), widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = height / 2f
        // Centres run from radius to width − radius: at 100 × 20 px the gap is (100 − 20) / 2 =
        // 40, giving centres at 10, 50 and 90.
        val gap = if (DOTS > 1) (width - 2 * radius) / (DOTS - 1) else 0f
        for (i in 0 until DOTS) {
            paint.color = ContextCompat.getColor(context, if (i == lit) R.color.colorPrimary else R.color.gray)
            canvas.drawCircle(radius + i * gap, radius, radius, paint)
        }
    }

    private companion object {
        const val DOTS = 3
        const val DOT_DP = 10
        const val STEP_MS = 300L
    }
}
