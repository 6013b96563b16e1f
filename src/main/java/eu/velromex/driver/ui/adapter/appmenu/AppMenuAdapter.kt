/*
 * Shows a fixed list of menu entries as RecyclerView cells, tints each from its entry's color
 * resources, and plays a staggered grow, fade and slide animation whenever a cell is bound. After
 * the parent has laid out, onCreateViewHolder resizes each new cell so that about three fit across
 * the parent's shorter side. Each bound cell's AnimatorSet is kept by position in animationSets,
 * and playReverseAnimation later walks that map to reverse every set in the opposite order. Clicks
 * go through the view holder to itemClickListener with the entry last bound to that holder.
 */
package eu.velromex.driver.ui.adapter.appmenu

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.PorterDuff
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import eu.velromex.driver.databinding.AppMenuViewItemBinding
import kotlin.math.min

class AppMenuAdapter(
    val items: List<AppMenuItem>,
    val itemClickListener: (AppMenuItem) -> Unit
) : RecyclerView.Adapter<AppMenuAdapter.AppMenuViewHolder>() {

    private var mRecyclerView: RecyclerView? = null
    /**
     * Keyed by adapter position; rebinding a position overwrites its entry, so the map holds at
     * most one set per position that has been bound.
     */
    private val animationSets = mutableMapOf<Int, AnimatorSet>()

    init {
        // Ids come from navId through getItemId, so two entries with the same navId would share
        // one id.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        val item = items[position]
        return item.navId.toLong()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppMenuViewHolder {
        val binding =
            AppMenuViewItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Posted so that it runs after the parent has a size; before layout, its width and height
        // would still be 0.
        parent.post {
            binding.root.layoutParams.let {
                val params = (it as ViewGroup.MarginLayoutParams)
                parent.measure(0, 0)
                val originalWidth = params.width
                val marginWidth = params.leftMargin + params.rightMargin
                // Example: a 900x1500 parent with 8 px margins on each side gives 900 / 3 - 16 =
                // 284 px.
                val newItemWidth = (min(parent.width, parent.height) / 3) - marginWidth
                // The width falls back to the layout's own value when newItemWidth is 0, which
                // also avoids a division by zero. It also falls back when more than five cells
                // would fit across: a 3000x300 parent gives 84 px, and 3000 / 84 = 35.
                params.width = if (newItemWidth != 0 && (parent.width / newItemWidth) <= 5) {
                    newItemWidth
                } else originalWidth
                binding.root.layoutParams = params
            }
        }
        return AppMenuViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AppMenuViewHolder, position: Int) {
        // Binding restarts the entry animation and replaces the stored set for this position.
        holder.bind(items[position], position)
    }

    fun playReverseAnimation(callback: () -> Unit) {
        // AnimatorSet.reverse exists only from API 26, so older devices skip the animation and run
        // callback at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            animationSets.forEach { (position, animation) ->
                animation.startDelay = (animationSets.size - position - 1) * 20L
                animation.childAnimations.forEach {
                    // Changes the stored sets in place, so 600 ms becomes 200 ms, and a second
                    // call would shorten them again.
                    it.duration = it.duration / 3
                }

                // Each reverse is posted to the main thread after that set's own delay, which
                // produces the stagger.
                Handler(Looper.getMainLooper()).postDelayed({
                    // Only position 0's set, whose reverse is posted last, gets the listener, so
                    // callback runs once. If no set is stored for position 0, callback is not
                    // invoked.
                    if (position == 0) {
                        animation.addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {}
                            override fun onAnimationEnd(animation: Animator) {
                                callback()
                            }

                            override fun onAnimationCancel(animation: Animator) {}
                            override fun onAnimationRepeat(animation: Animator) {}
                        })
                    }
                    animation.reverse()
                }, animation.startDelay)
            }
        } else {
            callback()
        }
    }

    inner class AppMenuViewHolder(
        val binding: AppMenuViewItemBinding
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        /**
         * Stays null until bind, so a click before binding does nothing.
         */
        private var appMenuItem: AppMenuItem? = null

        init {
            binding.root.setOnClickListener(this)
        }

        override fun onClick(v: View) {
           appMenuItem?.let {
               itemClickListener(it)
           }
        }

        fun bind(appMenuItem: AppMenuItem, position: Int) {
            this.appMenuItem = appMenuItem
            binding.apply {
                title.text = root.context.getText(appMenuItem.title)
                title.setTextColor(ContextCompat.getColor(root.context, appMenuItem.badgeColorRes))

                icon.setImageDrawable(
                    AppCompatResources.getDrawable(
                        root.context,
                        appMenuItem.iconRes
                    )
                )
                // SRC_IN keeps the icon's shape but replaces its colors with the given color.
                icon.setColorFilter(
                    ContextCompat.getColor(root.context, appMenuItem.cardBackgroundColorRes),
                    PorterDuff.Mode.SRC_IN
                )
            }

            animateViews(binding, position)
        }

        private fun animateViews(binding: AppMenuViewItemBinding, position: Int) {
            val animationSet = AnimatorSet()
            // Staggers the cells in position order: position 3 starts 60 ms after position 0.
            animationSet.startDelay = position * 20L

            // Create PropertyValuesHolder for each view and property
            val backgroundScaleX = PropertyValuesHolder.ofFloat("scaleX", 0f, 1.2f)
            val backgroundScaleY = PropertyValuesHolder.ofFloat("scaleY", 0f, 1.2f)
            // These overshoot-then-settle holders take the badge back from 1.2 to 1 and the icon
            // from 0.83 to 1.
            val backgroundScaleXReverse = PropertyValuesHolder.ofFloat("scaleX", 1.2f, 1f)
            val backgroundScaleYReverse = PropertyValuesHolder.ofFloat("scaleY", 1.2f, 1f)
            val iconTranslationScaleX = PropertyValuesHolder.ofFloat("scaleX", 0.83f, 1f)
            val iconTranslationScaleY = PropertyValuesHolder.ofFloat("scaleY", 0.83f, 1f)
            val titleScaleX = PropertyValuesHolder.ofFloat("scaleX", 0f, 1f)
            val titleScaleY = PropertyValuesHolder.ofFloat("scaleY", 0f, 1f)
            val iconAlpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1f)
            val iconTranslationY = PropertyValuesHolder.ofFloat("translationY", 50f, 0f)

            // Create ObjectAnimator for the badge layout
            val backgroundAnimator = ObjectAnimator.ofPropertyValuesHolder(
                binding.badgeLayout,
                backgroundScaleX,
                backgroundScaleY
            ).apply {
                duration = 300
                repeatCount = 0
                startDelay = 0
            }

            // Create ObjectAnimator for the icon
            val iconAnimator = ObjectAnimator.ofPropertyValuesHolder(
                binding.icon,
                iconAlpha,
                iconTranslationY
            ).apply {
                duration = 200
                repeatCount = 0
                // The icon and title wait until the badge has finished its 300 ms grow, then run
                // from 300 to 500 ms.
                startDelay = 300
            }

            // Create ObjectAnimator for the title
            val titleFontScale = ObjectAnimator.ofPropertyValuesHolder(
                binding.title,
                titleScaleX,
                titleScaleY
            ).apply {
                duration = 200
                repeatCount = 0
                startDelay = 300
            }

            // Starting at 500 ms, this settles the badge over 600 ms, so each set lasts about 1100
            // ms plus its position delay.
            val badgeReverseAnimator = ObjectAnimator.ofPropertyValuesHolder(
                binding.badgeLayout,
                backgroundScaleXReverse,
                backgroundScaleYReverse
            ).apply {
                duration = 600
                repeatCount = 0
                startDelay = 500
            }

            // Runs in the same 500 to 1100 ms window as the badge settle.
            val iconTranslationAnimator = ObjectAnimator.ofPropertyValuesHolder(
                binding.icon,
                iconTranslationScaleX,
                iconTranslationScaleY
            ).apply {
                duration = 600
                repeatCount = 0
                startDelay = 500
            }

            // Play all animations together
            animationSet.playTogether(
                backgroundAnimator,
                iconAnimator,
                titleFontScale,
                badgeReverseAnimator,
                iconTranslationAnimator
            )

            // Start the animationSet
            animationSet.start()

            // Stored after starting. A set already stored for this position is replaced without
            // being cancelled.
            animationSets[position] = animationSet
        }
    }
}
