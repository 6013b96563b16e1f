/*
 * Builds a bold, red CASH label whose size is scaled by the given factor relative to the text size
 * of the view that shows it. The red color is read from the application's resource provider each
 * time the label is built.
 */
package eu.velromex.driver.main.map

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import eu.velromex.driver.DriverApplication
import eu.velromex.driver.R

internal object CashPaymentTextRed :
    (Float) -> SpannedString {
    /**
     * scale is a multiplier: for example, 1.5f draws the label at 150% of the surrounding text
     * size, and 1f leaves the size unchanged.
     */
    override fun invoke(scale: Float): SpannedString {

        val builder = SpannableStringBuilder()

        val redSpan =
            ForegroundColorSpan(DriverApplication.resourceProvider.getColor(R.color.text_red))

        var start = builder.length
        val boldSpan = StyleSpan(Typeface.BOLD)

        start = builder.length
        val sizeRel = RelativeSizeSpan(scale)

        // All three spans share this range, 0 to 4, so size, weight and color apply to the same
        // four characters.
        start = builder.length
        builder.append("CASH")
        builder.setSpan(sizeRel, start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.setSpan(boldSpan, start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.setSpan(redSpan, start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        // The builder's content and spans are copied into an immutable SpannedString before it is
        // returned.
        return SpannedString(builder)
    }
}
