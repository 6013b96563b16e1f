package eu.velromex.library.utils

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import androidx.annotation.ColorInt
import com.google.android.material.card.MaterialCardView
import eu.velromex.library.R

/**
 * Animations of the app's own views.
 */
object AnimationUtils {

    /**
     * Grows [card] to [scale] while its background goes from [fromColor] to [toColor], over the
     * new-transfer highlight time. With [reverse] it then shrinks back and returns to [fromColor]
     * within the same time.
     */
    fun makeCardScaleUpAnimation(
        card: MaterialCardView,
        scale: Float,
        reverse: Boolean,
        @ColorInt fromColor: Int,
        @ColorInt toColor: Int
    ) {
        val evaluator = ArgbEvaluator()
        val values = if (reverse) floatArrayOf(0f, 1f, 0f) else floatArrayOf(0f, 1f)
        ValueAnimator.ofFloat(*values).apply {
            duration = card.resources.getInteger(R.integer.new_transfer_animation_duration).toLong()
            addUpdateListener {
                val fraction = it.animatedValue as Float
                val currentScale = 1f + (scale - 1f) * fraction
                card.scaleX = currentScale
                card.scaleY = currentScale
                card.setCardBackgroundColor(evaluator.evaluate(fraction, fromColor, toColor) as Int)
            }
            start()
        }
    }
}
