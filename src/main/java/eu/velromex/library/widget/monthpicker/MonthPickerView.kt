/*
 * Shows a row of months in a ViewPager, stepped only with a left and a right arrow button, and
 * reports the start and end of whichever month becomes current. Setup in init runs in order:
 * inflate, configure pager visuals, register the page listener, then attach the adapter and jump
 * to its end. Each page selection looks up the adapter item for that position, passes its
 * startDate and endDate to the listener, and shows or hides each arrow depending on whether a
 * neighbour page exists. getSelectedMonthInterval reads the same adapter item for the current
 * position on demand.
 */
package eu.velromex.library.widget.monthpicker

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import eu.velromex.library.R
import kotlin.math.abs
import kotlin.math.pow

class MonthPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Null until setOnItemSelectedListener is called; selections made before that are not reported
     * anywhere.
     */
    private var selectedListener: MonthSelectedListener? = null
    private lateinit var viewPager: ViewPager
    private lateinit var viewPagerAdapter: MonthPickerAdapter

    init {
        val view = View.inflate(context, R.layout.month_picker_layout, this)
        val leftButton = view.findViewById<ImageButton>(R.id.button_left)
        val rightButton = view.findViewById<ImageButton>(R.id.button_right)
        viewPager = view.findViewById(R.id.view_pager)

        setPageTransformerAndProperties(viewPager)

        viewPager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // For example, with 12 items, position 0 hides the left arrow and position 11 hides
            // the right arrow.
            override fun onPageSelected(position: Int) {
                val item = viewPagerAdapter.getItem(position)
                selectedListener?.onMonthSelected(item.startDate, item.endDate)

                leftButton.visibility = if(position > 0) View.VISIBLE else View.INVISIBLE
                rightButton.visibility = if(position < viewPagerAdapter.count - 1) View.VISIBLE else View.INVISIBLE
            }
        })

        viewPagerAdapter = MonthPickerAdapter()
        viewPager.adapter = viewPagerAdapter
        // ViewPager clamps an index past the end to count - 1, so the pager starts on the last
        // item.
        viewPager.currentItem = viewPagerAdapter.count

        // Returning true consumes every touch, so swiping is disabled and the arrow buttons are
        // the only way to change page.
        viewPager.setOnTouchListener { _, _ -> true }

        leftButton.setOnClickListener {
            viewPager.arrowScroll(View.FOCUS_LEFT)
        }

        rightButton.setOnClickListener {
            viewPager.arrowScroll(View.FOCUS_RIGHT)
        }
    }

    fun setOnItemSelectedListener(listener: MonthSelectedListener) {
        this.selectedListener = listener
    }

    /**
     * Reads the adapter item at the current page, so it must not be called before init has
     * attached the adapter.
     */
    fun getSelectedMonthInterval() : Pair<Long, Long> {
        val item = viewPagerAdapter.getItem(viewPager.currentItem)
        return Pair(item.startDate, item.endDate)
    }

    /**
     * With the defaults, no side pages show and factor 1.0 gives a scale of 1 at every position.
     */
    private fun setPageTransformerAndProperties(viewPager: ViewPager, sidePageVisibleWidth: Int = 0, factor: Double = 1.0) {
        viewPager.setPageTransformer(false) { page, position ->
            page.scaleX = factor.pow(abs(position.toDouble())).toFloat()
            // Pages shrink by factor per page of distance from the centre, e.g. factor 0.8 at
            // position 1 gives 0.8 and at 2 gives 0.64.
            page.scaleY = factor.pow(abs(position.toDouble())).toFloat()
        }

        // Briefly fake-drag the pager once its adapter has pages
        Handler(Looper.getMainLooper()).postDelayed({
            // Runs on the main looper 100 ms later, after init has attached the adapter; the
            // one-pixel drag is skipped if the adapter is empty.
            viewPager.adapter?.takeIf { it.count > 0 }?.also {
                viewPager.beginFakeDrag()
                viewPager.fakeDragBy(1f)
                viewPager.endFakeDrag()
            }
        }, 100)

        // Resets to the first page only when the pager already has child page views.
        if (viewPager.childCount > 0) {
            viewPager.currentItem = 0
        }

        // View pager properties
        viewPager.clipToPadding = false
        // With clipping off, neighbouring pages can draw into the side padding set below.
        viewPager.clipChildren = false
        viewPager.pageMargin = ResolutionHelper.transformDpToPx(10, viewPager.context)
        viewPager.setPadding(
            ResolutionHelper.transformDpToPx(sidePageVisibleWidth, viewPager.context),
            0,
            ResolutionHelper.transformDpToPx(sidePageVisibleWidth, viewPager.context),
            0
        )
    }
}
