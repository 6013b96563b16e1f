package eu.velromex.library.utils

import android.text.SpannedString
import java.util.Locale

/**
 * [format] with its "%1\$s"-style (or plain "%s") directives replaced by [args], keeping the
 * styles of the format and of Spanned arguments. Same as [CharSequence.spanFormat], for callers
 * that pass the format as the first argument.
 */
fun spanFormat(format: CharSequence?, locale: Locale?, vararg args: Any): SpannedString =
    format.spanFormat(locale, *args)

/**
 * 1500 gives "1.5km" and 2000 gives "2km". Same as [Int.formatMetersToKm], called as a function.
 */
fun formatMetersToKm(meters: Int): String = meters.formatMetersToKm()
