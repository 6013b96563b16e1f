package eu.velromex.library.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.util.Patterns
import android.widget.EditText
import java.io.IOException
import java.security.MessageDigest
import java.text.Normalizer
import java.util.Locale

fun String.toMD5(): String {

    val bytes = MessageDigest
        .getInstance("MD5")
        .digest(this.toByteArray())

    // The digest is 16 bytes, so this gives 32 uppercase hex characters.
    return bytes.toHex().uppercase()

}

@Throws(IOException::class)
fun ByteArray.toHex(): String {
    // Two lowercase digits per byte. Negative bytes format as unsigned, so -1 gives "ff" and 10
    // gives "0a".
    return this.joinToString(separator = "") { "%02x".format(it) }
}

fun String.isValidEmail() = Patterns.EMAIL_ADDRESS.matcher(this).matches()

fun String.isValidPhone() = Patterns.PHONE.matcher(this).matches()

/**
 * Whitespace-only input counts as not completed.
 */
fun EditText.isCompleted() = text.toString().isNotBlank()

/**
 * Take the "string format" [this] and format it replacing "%1\$s", "%2\$s" and so on with the
 * [args].
 * It ensures that if an argument is a Spanned CharSequence, it won't be dropped and passed to
 * [String.format].
 */
fun CharSequence?.spanFormat(locale: Locale? = null, vararg args: Any): SpannedString {
    /*
     * Use a regex in order to match only the formatting directives for the [Formatter].
     */
    val pattern = "%([0-9]+\\$|<?)([^a-zA-z%]*)([[a-zA-Z%]&&[^tT]]|[tT][a-zA-Z])".toPattern()
    val ssb = SpannableStringBuilder(this)
    // Starts at -1 so the first unnumbered specifier takes args[0].
    var argIndex = -1
    var start = 0
    var end: Int

    // Scanning resumes after each inserted replacement, so a '%' inside an argument is never
    // parsed as a specifier.
    while (start < ssb.length) {
        val matcher = pattern.matcher(ssb)
        if (matcher.find(start)) {
            start = matcher.start()
            end = matcher.end()
            val argNumber = matcher.group(1)
            val flags = matcher.group(2)
            val formatType = matcher.group(3)

            val replacement = if (formatType == "%") {
                // manage %% which is equivalent of %
                "%"
            } else if (formatType == "n") {
                // manage %n which is equivalent of \n
                "\n"
            } else {
                // If the argument doesn't specify the args index (e.g. %s instead of %1$s) then we must use
                // the next argument. The next argument is each time
                // argIndex+1, unless the argument specify its index (e.g. %3$s) which then has precedence
                val replacementIndex = when (argNumber) {
                    "" -> ++argIndex
                    "<" -> argIndex // argument "<" means "use the previous argument"
                    // if the argument is %2$s for example, then get the index 1 from the "2"
                    else -> argNumber.substring(0, argNumber.length - 1).toInt() - 1
                }
                // Explicit indexes don't move argIndex, so "%2$s %s" uses args[1] then args[0].
                val argument = args[replacementIndex]
                // Flags are ignored for Spanned arguments, which are inserted as they are.
                if (formatType == "s" && argument is Spanned) {
                    //directly insert it to keep the style
                    argument
                } else if (locale == null) {
                    String.format("%" + flags + formatType, argument)
                } else {
                    String.format(locale, "%" + flags + formatType, argument)
                }
            }

            //Replace the format specifier by its value to maintain the style of the original string
            ssb.replace(start, end, replacement)

            //move the start position past the replacement to perform the next one
            start += replacement.length
        } else {
            //all arguments replaced
            break
        }
    }
    return SpannedString(ssb)
}

/**
 * 1500 gives "1.5km" and 2000 gives "2km". The decimal separator follows the default locale.
 */
fun Int.formatMetersToKm() = "${if (this % 1000 != 0) String.format("%.01f", this / 1000F) else this / 1000}km"

fun String.removeNonSpacingMarks(): String {
    // NFD splits "é" into "e" plus a combining mark, which the regex then drops.
    val normalized = Normalizer.normalize(this, Normalizer.Form.NFD)
    return "\\p{Mn}+".toRegex().replace(normalized, "")
}
