package eu.velromex.library.widget.map

import eu.velromex.library.utils.ServerTime
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.sin

/**
 * Where the sun stands for a position and a moment, with the NOAA solar position equations
 * (fractional year, equation of time and declination). Sun height is the elevation above the
 * horizon in degrees: above zero it is day. Sunrise and sunset are the moments the sun's upper
 * edge crosses the horizon (zenith 90.833 degrees, refraction included).
 */
object SunriseSunsetCalculator {

    private const val SUNRISE_SUNSET_ZENITH = 90.833

    /**
     * Sun height in degrees at [latitude], [longitude] at [timeMillis] (server time by default):
     * positive by day, negative by night.
     */
    fun calculateSunHeight(latitude: Double, longitude: Double, timeMillis: Long = ServerTime.currentTimeMillis()): Double {
        val utc = utcCalendar(timeMillis)
        val gamma = fractionalYear(utc)
        val minutes = utc.get(Calendar.HOUR_OF_DAY) * 60.0 + utc.get(Calendar.MINUTE) + utc.get(Calendar.SECOND) / 60.0
        // True solar time in minutes, then the hour angle: 0 at solar noon, 15 degrees an hour.
        val trueSolarTime = minutes + equationOfTime(gamma) + 4 * longitude
        val hourAngle = Math.toRadians(trueSolarTime / 4 - 180)
        val lat = Math.toRadians(latitude)
        val decl = declination(gamma)
        val cosZenith = (sin(lat) * sin(decl) + cos(lat) * cos(decl) * cos(hourAngle)).coerceIn(-1.0, 1.0)
        return 90.0 - Math.toDegrees(acos(cosZenith))
    }

    /**
     * Sunrise on the UTC day of [timeMillis], as epoch milliseconds, or null when the sun does not
     * rise or set that day (polar day or night).
     */
    fun calculateSunrise(latitude: Double, longitude: Double, timeMillis: Long = ServerTime.currentTimeMillis()): Long? =
        sunEvent(latitude, longitude, timeMillis, rising = true)

    /** Sunset on the UTC day of [timeMillis], as epoch milliseconds, or null (see [calculateSunrise]). */
    fun calculateSunset(latitude: Double, longitude: Double, timeMillis: Long = ServerTime.currentTimeMillis()): Long? =
        sunEvent(latitude, longitude, timeMillis, rising = false)

    private fun sunEvent(latitude: Double, longitude: Double, timeMillis: Long, rising: Boolean): Long? {
        val utc = utcCalendar(timeMillis)
        // Noon of the day gives the declination and equation of time for the whole day.
        utc.set(Calendar.HOUR_OF_DAY, 12)
        utc.set(Calendar.MINUTE, 0)
        utc.set(Calendar.SECOND, 0)
        utc.set(Calendar.MILLISECOND, 0)
        val gamma = fractionalYear(utc)
        val lat = Math.toRadians(latitude)
        val decl = declination(gamma)
        val cosHourAngle = cos(Math.toRadians(SUNRISE_SUNSET_ZENITH)) / (cos(lat) * cos(decl)) - Math.tan(lat) * Math.tan(decl)
        if (cosHourAngle < -1.0 || cosHourAngle > 1.0) return null
        val hourAngle = Math.toDegrees(acos(cosHourAngle)) * if (rising) 1 else -1
        // Minutes after midnight UTC.
        val eventMinutes = 720 - 4 * (longitude + hourAngle) - equationOfTime(gamma)
        utc.set(Calendar.HOUR_OF_DAY, 0)
        return utc.timeInMillis + (eventMinutes * 60_000).toLong()
    }

    private fun utcCalendar(timeMillis: Long): Calendar =
        Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { this.timeInMillis = timeMillis }

    /** The year's angle in radians at the calendar's moment. */
    private fun fractionalYear(utc: Calendar): Double {
        val daysInYear = utc.getActualMaximum(Calendar.DAY_OF_YEAR)
        val hour = utc.get(Calendar.HOUR_OF_DAY) + utc.get(Calendar.MINUTE) / 60.0
        return 2 * Math.PI / daysInYear * (utc.get(Calendar.DAY_OF_YEAR) - 1 + (hour - 12) / 24)
    }

    /** Equation of time in minutes. */
    private fun equationOfTime(gamma: Double): Double =
        229.18 * (0.000075 + 0.001868 * cos(gamma) - 0.032077 * sin(gamma) -
            0.014615 * cos(2 * gamma) - 0.040849 * sin(2 * gamma))

    /** Solar declination in radians. */
    private fun declination(gamma: Double): Double =
        0.006918 - 0.399912 * cos(gamma) + 0.070257 * sin(gamma) - 0.006758 * cos(2 * gamma) +
            0.000907 * sin(2 * gamma) - 0.002697 * cos(3 * gamma) + 0.00148 * sin(3 * gamma)

}
