/*
 * Frame layout that erases a right-angled triangle from the bottom-right corner of whatever its
 * children draw. The triangle is 50 dp high and spans the full width, giving a diagonal cut along
 * the bottom edge.
 */
package eu.velromex.driver.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Xfermode
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout

class DiagonalCutLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val pdMode: Xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    private val path = Path()

    override fun dispatchDraw(canvas: Canvas) {
        // An offscreen layer confines the CLEAR mode to this view's pixels, making the triangle
        // transparent instead of black.
        val sc: Int = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null, Canvas.ALL_SAVE_FLAG)
        super.dispatchDraw(canvas)
        paint.xfermode = pdMode
        path.reset()
        // The triangle runs from bottom-left to bottom-right, then up 50 dp on the right edge,
        // converted to pixels for the current display density.
        path.moveTo(0f, height.toFloat())
        path.lineTo(width.toFloat(), height.toFloat())
        path.lineTo(width.toFloat(), height.toFloat() - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, resources.displayMetrics))
        path.close()
        canvas.drawPath(path, paint)
        canvas.restoreToCount(sc)
        // The paint mode is reset after the layer is merged back.
        paint.xfermode = null
    }
}
