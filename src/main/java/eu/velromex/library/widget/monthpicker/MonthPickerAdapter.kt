/*
 * Builds the list of month ranges once, when the adapter is constructed, and serves it as
 * ViewPager pages. Each page is a centered TextView showing the month title. instantiateItem adds
 * that view to the container and returns it as the page key, so isViewFromObject compares by
 * identity and destroyItem removes the same view. The ranges never change afterwards, even if the
 * month turns while the picker is open.
 */
package eu.velromex.library.widget.monthpicker

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import eu.velromex.library.utils.ServerTime
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The pages of the month picker: the last [monthCount] months, oldest first, the current month
 * (by server time) last. Each page shows the month's name and year.
 */
class MonthPickerAdapter(private val monthCount: Int = 12) : PagerAdapter() {

    /** A month from its first millisecond to its last. */
    data class MonthItem(val startDate: Long, val endDate: Long, val title: String)

    private val items: List<MonthItem> = buildMonths()

    /**
     * Out-of-range positions are clamped: with 12 months, -1 gives the oldest month and 20 gives
     * the current one.
     */
    fun getItem(position: Int): MonthItem = items[position.coerceIn(0, items.size - 1)]

    override fun getCount(): Int = items.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        TextView(container.context).apply {
            text = items[position].title
            gravity = Gravity.CENTER
            container.addView(this)
        }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getPageTitle(position: Int): CharSequence = items[position].title

    private fun buildMonths(): List<MonthItem> {
        val format = SimpleDateFormat("LLLL yyyy", Locale.getDefault())
        return (monthCount - 1 downTo 0).map { monthsBack ->
            val start = Calendar.getInstance().apply {
                timeInMillis = ServerTime.currentTimeMillis()
                set(Calendar.DAY_OF_MONTH, 1)
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
                // The day is set to 1 before going back, so subtracting months never lands on a
                // day the target month lacks.
                add(Calendar.MONTH, -monthsBack)
            }
            // The end is the next month's first millisecond minus one.
            val end = (start.clone() as Calendar).apply { add(Calendar.MONTH, 1) }
            MonthItem(start.timeInMillis, end.timeInMillis - 1, format.format(start.time))
        }
    }
}
