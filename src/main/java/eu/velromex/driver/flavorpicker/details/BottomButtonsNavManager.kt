package eu.velromex.driver.flavorpicker.details

import android.view.View
import android.widget.Button
import androidx.viewpager2.widget.ViewPager2
import eu.velromex.driver.R

/**
 * Drives a pager's previous / next buttons: previous is hidden on the first page, next turns into
 * finish on the last page (when showFinishOnLastPage). The listener hears each press and page
 * change with the page it happened on.
 */
class BottomButtonsNavManager(
    private val prevBtn: Button,
    private val nextBtn: Button,
    private val viewPager: ViewPager2,
    private val pageCount: Int,
    private val listener: BottomButtonsListener,
    private val showFinishOnLastPage: Boolean = false
) {
    init {
        prevBtn.setText(R.string.tutorial_previous)
        prevBtn.setOnClickListener {
            val current = viewPager.currentItem
            listener.onPrevPressed(current)
            if (current > 0) viewPager.currentItem = current - 1
        }
        nextBtn.setOnClickListener {
            val current = viewPager.currentItem
            if (isLastPage(current) && showFinishOnLastPage) {
                listener.onFinishPressed(current)
            } else {
                listener.onNextPressed(current)
                if (current < pageCount - 1) viewPager.currentItem = current + 1
            }
        }
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateButtons(position)
                listener.onPageChanged(position)
            }
        })
        updateButtons(viewPager.currentItem)
    }

    private fun isLastPage(position: Int) = position >= pageCount - 1

    private fun updateButtons(position: Int) {
        prevBtn.visibility = if (position > 0) View.VISIBLE else View.INVISIBLE
        nextBtn.setText(
            if (isLastPage(position) && showFinishOnLastPage) R.string.tutorial_finish else R.string.tutorial_next
        )
    }
}
