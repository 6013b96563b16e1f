/*
 * Builds an immutable text reading CASH in bold, for code that expects a no-argument SpannedString
 * supplier.
 */
package eu.velromex.driver.main.map

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan

internal object CashPaymentText :
    () -> SpannedString {
    override fun invoke(): SpannedString {

        val builder = SpannableStringBuilder()

        val boldSpan = StyleSpan(Typeface.BOLD)

        // start is taken before the append, so the bold span covers exactly the appended
        // characters, offsets 0 to 4.
        var start = builder.length
        builder.append("CASH")
        builder.setSpan(boldSpan, start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        return SpannedString(builder)
    }
}
