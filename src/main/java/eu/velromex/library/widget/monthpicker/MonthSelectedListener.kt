package eu.velromex.library.widget.monthpicker

/**
 * Told the month the picker shows: its first and last moment, in epoch milliseconds.
 */
interface MonthSelectedListener {
    fun onMonthSelected(startDate: Long, endDate: Long)
}
