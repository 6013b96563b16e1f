package eu.velromex.library.utils

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs

/**
 * Formats durations (in seconds) and server timestamps for display, and gives the bounds of the
 * usual report periods (today, yesterday, this and last week) in epoch seconds, in the device's
 * time zone with weeks starting on Monday.
 */
object TimeUtils {

    private const val SECONDS_IN_MINUTE = 60
    private const val SECONDS_IN_HOUR = 3600
    private const val SECONDS_IN_DAY = 86400

    /** Whole minutes, rounded up: 61 seconds is 2 minutes. Negative values give 0. */
    fun secondsToMinutes(seconds: Int): Int =
        if (seconds <= 0) 0 else (seconds + SECONDS_IN_MINUTE - 1) / SECONDS_IN_MINUTE

    /** Seconds from one timestamp (seconds) to the other, whichever comes first. */
    fun getSecondsBetween(first: Int, second: Int): Int = abs(first - second)

    /** A duration as hours and minutes, for instance "1 h 5 min" or "12 min". */
    fun formatTime(seconds: Int): String =
        formatTimeShort(seconds, showSeconds = false, short = true).toString()

    /** Time online as "12H 05M". */
    fun formatStatisticsTime(seconds: Long): String {
        val total = if (seconds < 0) 0 else seconds
        val hours = total / SECONDS_IN_HOUR
        val minutes = (total % SECONDS_IN_HOUR) / SECONDS_IN_MINUTE
        return String.format(Locale.ROOT, "%dH %02dM", hours, minutes)
    }

    /**
     * A duration in units: days (with [showDays]), hours (folded into minutes with [hideHours]),
     * minutes and seconds (with [showSeconds]), as "1 h 5 min 30 s". Leading zero units are left
     * out, and with [short] every zero unit. A
     * negative duration (a time already passed) starts with "-". [boldTime] makes the numbers bold.
     */
    fun formatTimeShort(
        seconds: Int,
        hideHours: Boolean = false,
        boldTime: Boolean = false,
        showSeconds: Boolean = true,
        showDays: Boolean = false,
        short: Boolean = false
    ): CharSequence {
        var rest = abs(seconds)
        val days = if (showDays && !hideHours) rest / SECONDS_IN_DAY else 0
        rest -= days * SECONDS_IN_DAY
        val hours = if (hideHours) 0 else rest / SECONDS_IN_HOUR
        rest -= hours * SECONDS_IN_HOUR
        val minutes = rest / SECONDS_IN_MINUTE
        val secs = rest % SECONDS_IN_MINUTE

        val units = mutableListOf<Pair<Int, String>>()
        if (showDays && !hideHours) units.add(days to "d")
        if (!hideHours) units.add(hours to "h")
        units.add(minutes to "min")
        if (showSeconds) units.add(secs to "s")
        // Leading zero units are always dropped ("5 min 3 s", not "0 h 5 min 3 s"); short drops
        // every zero unit. At least the smallest unit is kept ("0 min").
        val parts = (if (short) units.filter { it.first > 0 } else units.dropWhile { it.first == 0 })
            .ifEmpty { listOf(units.last()) }

        val builder = SpannableStringBuilder()
        if (seconds < 0) builder.append("-")
        parts.forEachIndexed { index, (value, unit) ->
            if (index > 0) builder.append(" ")
            val start = builder.length
            builder.append(value.toString())
            if (boldTime) builder.setSpan(StyleSpan(Typeface.BOLD), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(" ").append(unit)
        }
        return builder
    }

    /** "dd.MM.yyyy" of an epoch time in milliseconds. */
    fun getFormattedDate(timeMillis: Long): String = format("dd.MM.yyyy", timeMillis)

    /**
     * Date and time of an epoch time in milliseconds: "dd.MM.yyyy HH:mm", or "dd.MM.yyyy HH:mm:ss"
     * with [showSeconds].
     */
    fun getFormattedDateTime(timeMillis: Long, showSeconds: Boolean = false): String =
        format(if (showSeconds) "dd.MM.yyyy HH:mm:ss" else "dd.MM.yyyy HH:mm", timeMillis)

    /** "HH:mm" of an epoch time in milliseconds, or "hh:mm a" when not [is24Hours]. */
    fun getFormattedHourAndMinute(timeMillis: Long, is24Hours: Boolean): String =
        format(if (is24Hours) "HH:mm" else "hh:mm a", timeMillis)

    /** A transfer's pickup time (epoch seconds) as "EEE dd.MM HH:mm". */
    fun getTransferFormattedTime(ts: Int): String = format("EEE dd.MM HH:mm", ts * 1000L)

    fun getTodayStartEndAsSeconds(): Pair<Long, Long> = dayBounds(0)

    fun getYesterdayStartEndAsSeconds(): Pair<Long, Long> = dayBounds(-1)

    fun getCurrentWeekStartEndAsSeconds(): Pair<Long, Long> = weekBounds(0)

    fun getLastWeekStartEndAsSeconds(): Pair<Long, Long> = weekBounds(-1)

    private fun format(pattern: String, timeMillis: Long): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(timeMillis))

    /** Start (00:00:00) and end (23:59:59) of the day [dayOffset] days from today. */
    private fun dayBounds(dayOffset: Int): Pair<Long, Long> {
        val start = startOfToday().apply { add(Calendar.DAY_OF_YEAR, dayOffset) }
        val end = (start.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, 1) }
        return start.timeInMillis / 1000 to end.timeInMillis / 1000 - 1
    }

    /** Monday 00:00:00 to Sunday 23:59:59 of the week [weekOffset] weeks from this one. */
    private fun weekBounds(weekOffset: Int): Pair<Long, Long> {
        val start = startOfToday().apply {
            val daysSinceMonday = (get(Calendar.DAY_OF_WEEK) - Calendar.MONDAY + 7) % 7
            add(Calendar.DAY_OF_YEAR, -daysSinceMonday + 7 * weekOffset)
        }
        val end = (start.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, 7) }
        return start.timeInMillis / 1000 to end.timeInMillis / 1000 - 1
    }

    private fun startOfToday(): Calendar = Calendar.getInstance().apply {
        timeInMillis = ServerTime.currentTimeMillis()
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
}
