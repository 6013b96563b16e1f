/*
 * Inflates the order bottom sheet layout into this ConstraintLayout and binds it to an
 * OrderBottomSheetViewModel. Once the view is attached, animationState drives a background tint
 * pulse on the content layout. A true value starts an endless white-to-green reversing animation,
 * and false cancels it and restores white. Detaching cancels the pulse, and reattaching restarts
 * it only if the state is still true.
 */
package eu.velromex.driver.main.map.bottomsheet

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.doOnAttach
import androidx.lifecycle.findViewTreeLifecycleOwner
import eu.velromex.driver.R
import eu.velromex.driver.databinding.OrderBottomSheetBinding

class OrderBottomSheet @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Stays null until the first pulse starts. It remains non-null after cancel, which lets
     * onAttachedToWindow recognise a view that has pulsed before.
     */
    private var backgroundPulse: ValueAnimator? = null

    internal lateinit var viewModel: OrderBottomSheetViewModel

    private val binding: OrderBottomSheetBinding =
        OrderBottomSheetBinding.inflate(LayoutInflater.from(context), this, true)

    fun setViewModel(orderBottomSheetViewModel: OrderBottomSheetViewModel) {
        viewModel = orderBottomSheetViewModel
        binding.viewModel = viewModel
        // The lifecycle owner is looked up from the attached hierarchy, and LiveData stops
        // delivering once that owner is destroyed.
        doOnAttach {
            findViewTreeLifecycleOwner()?.apply {
                viewModel.animationState.observe(this) {
                    when (it) {
                        true -> animateIncomingState()
                        false -> stopAnimation()
                    }
                }
            }
        }

    }

    private fun animateIncomingState() {
        val startColor = ContextCompat.getColor(context, R.color.white)
        val endColor = ContextCompat.getColor(context, R.color.st_green)
        // ArgbEvaluator blends the two colors channel by channel. With a 500 ms duration and
        // REVERSE mode, one white-to-green-to-white cycle takes 1000 ms.
        backgroundPulse = ValueAnimator.ofObject(ArgbEvaluator(), startColor, endColor).apply {
            this.duration = 500
            this.repeatCount = ValueAnimator.INFINITE
            this.repeatMode = ValueAnimator.REVERSE
            addUpdateListener { binding.contentLayout.backgroundTintList = ColorStateList.valueOf(it.animatedValue as Int) }
        }
        backgroundPulse?.start()
    }

    private fun stopAnimation() {
        backgroundPulse?.apply {
            // The tint is reset to white only on cancel. The listener is added before cancel() so
            // that it receives this cancellation.
            this.addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {
                    binding.contentLayout.backgroundTintList =
                        ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white))
                }
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
            })
            cancel()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A pulse stopped by a previous detach resumes if the incoming state is still active.
        if (backgroundPulse != null && viewModel.animationState.value == true) {
            animateIncomingState()
        }
    }

    /**
     * Cancelling stops the infinite animator while the view is off screen, and the kept reference
     * lets onAttachedToWindow restart it.
     */
    override fun onDetachedFromWindow() {
        stopAnimation()
        super.onDetachedFromWindow()
    }
}
