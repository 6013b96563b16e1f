/*
 * Top-level, stateless helpers that turn driver transfer data into display values: address
 * fallbacks, currency, color and string resource ids for events and statuses, a
 * distance-and-duration line and styled count labels. String lookups go through
 * DriverApplication.resourceProvider or SystemUtils, so those must be ready before any call. The
 * three count builders share one pattern: a bold, enlarged number followed by an unstyled "x " and
 * a singular or plural word.
 */
package eu.velromex.driver.main.transfer

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import androidx.annotation.StringRes
import eu.velromex.driver.DriverApplication
import eu.velromex.driver.R
import eu.velromex.library.network.dto.transfer.TransferStatus
import eu.velromex.library.repository.model.events.DriverEvent
import eu.velromex.library.repository.model.events.DriverNewChatMessage
import eu.velromex.library.repository.model.transfer.driver.DriverTransferAccepted
import eu.velromex.library.repository.model.transfer.driver.DriverTransferCreated
import eu.velromex.library.repository.model.transfer.driver.DriverTransferItem
import eu.velromex.library.repository.model.transfer.driver.DriverTransferLost
import eu.velromex.library.repository.model.transfer.driver.DriverTransferTimeout
import eu.velromex.library.utils.DistanceUtils
import eu.velromex.library.utils.SystemUtils
import eu.velromex.library.utils.TimeUtils

/**
 * The plain let (not ?.let) runs even when the chain is null, so a null item, null pickup, null
 * address or blank address all yield "-".
 */
fun DriverTransferItem?.pickupAddress() = this?.pickup?.address.let { if (it.isNullOrBlank()) "-" else it }

fun DriverTransferItem?.destinationAddress() = this?.destination?.address.let { if (it.isNullOrBlank()) "-" else it }

/**
 * Reads the first bid's currency only when hasBids() is true; otherwise falls back to the fixed
 * "LEI" string.
 */
fun DriverTransferItem.getCurrency() = if (hasBids()) bids!![0].currency else "LEI"

/**
 * Returns color resource ids as (snackbar color, font color); green and red fills pair with white
 * text, the rest with black. Chat messages and unlisted event types get the same yellow-on-black
 * as a created transfer.
 */
fun DriverEvent.getSnackbarColors(): Pair<Int, Int> {
    val (colorRes, fontColorRes) = when (this) {
        is DriverTransferCreated -> R.color.yellow to R.color.black
        is DriverTransferAccepted -> R.color.st_green to R.color.white
        is DriverTransferTimeout -> R.color.gray to R.color.black
        is DriverTransferLost -> R.color.st_red to R.color.white
        is DriverNewChatMessage -> R.color.yellow to R.color.black
        else -> R.color.yellow to R.color.black
    }

    return colorRes to fontColorRes
}

/**
 * Yellow covers the remaining statuses, which by the exhaustive when in getTextResId are CREATED,
 * LOST and IN_PROGRESS.
 */
fun TransferStatus.getStatusColor() = when (this) {
    TransferStatus.TIMEOUT -> R.color.darker_gray
    TransferStatus.CANCELED -> R.color.st_red
    TransferStatus.CONFIRMED, TransferStatus.COMPLETED -> R.color.st_green
    else -> R.color.yellow
}

/**
 * With no else branch this when must cover every status, so a new TransferStatus value will not
 * compile here until it gets a string. Only CREATED looks at driverHasBid, picking the bid variant
 * when true; LOST maps to the won-by-another-driver text.
 */
fun TransferStatus.getTextResId(driverHasBid: Boolean) = when (this) {
    TransferStatus.CREATED -> when (driverHasBid) {
        true -> R.string.transfer_status_created_bid
        false -> R.string.transfer_status_created
    }
    TransferStatus.TIMEOUT -> R.string.transfer_status_timeout
    TransferStatus.CANCELED -> R.string.transfer_status_canceled
    TransferStatus.CONFIRMED -> R.string.transfer_status_confirmed
    TransferStatus.COMPLETED -> R.string.transfer_status_completed
    TransferStatus.LOST -> R.string.transfer_status_won_by_other_driver
    TransferStatus.IN_PROGRESS -> R.string.transfer_status_in_progress
}

/**
 * Fills the transfer_distance_and_duration template with the rounded distance and a short duration
 * without seconds, using the default locale; a null distance or duration is shown as 0 rather than
 * left out.
 */
fun formatDistanceAndDuration(distance: Int?, duration: Int?) = String.format(
    DriverApplication.resourceProvider.getString(R.string.transfer_distance_and_duration),
    DistanceUtils.formatDistanceRounded(distance ?: 0),
    // Only the fourth and sixth parameters differ from their defaults
    TimeUtils.formatTimeShort(duration ?: 0, showSeconds = false, short = true)
)

/**
 * CONFIRMED and IN_PROGRESS get their own header titles; every other status, such as CREATED or
 * TIMEOUT, falls under the pending header.
 */
@StringRes
fun getCategoryHeaderTitleResId(transferStatus: TransferStatus) = when (transferStatus) {
    TransferStatus.CONFIRMED -> R.string.transfer_status_confirmed_many
    TransferStatus.IN_PROGRESS -> R.string.transfer_status_in_progress
    else -> R.string.transfer_status_pending
}

/**
 * For count 3 this yields "3x " plus the plural passengers string, with only "3" bold at 1.2 times
 * size. The singular is used only for exactly 1, so 0 also takes the plural.
 */
fun getPassengersCountSpannedString(count: Int): SpannedString {
    val passengersText = SpannableStringBuilder()
    val spannedFontSize = RelativeSizeSpan(1.2f)
    // Both start positions are 0 because the builder is still empty, so the two spans cover the
    // same digits.
    val fromPosCount = passengersText.length
    val spannedBold = StyleSpan(Typeface.BOLD)
    val fromPosBold = passengersText.length

    passengersText.append(count.toString())
    // INCLUSIVE_EXCLUSIVE keeps later appends such as "x " outside the span, so only the digits
    // are styled.
    passengersText.setSpan(spannedBold, fromPosBold, passengersText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    passengersText.setSpan(spannedFontSize, fromPosCount, passengersText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    passengersText.append("x ")
    passengersText.append(SystemUtils.getStringRes(if (count == 1) R.string.passenger else R.string.passengers))

    return SpannedString(passengersText)
}

/**
 * Same layout as the passenger label, using the luggage strings; count 1 gives "1x " plus the
 * singular word.
 */
fun getLuggagesCountSpannedString(count: Int): SpannedString {
    val luggagesText = SpannableStringBuilder()
    val spannedFontSize = RelativeSizeSpan(1.2f)
    val fromPosCount = luggagesText.length
    val spannedBold = StyleSpan(Typeface.BOLD)
    val fromPosBold = luggagesText.length

    luggagesText.append(count.toString())
    luggagesText.setSpan(spannedBold, fromPosBold, luggagesText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    luggagesText.setSpan(spannedFontSize, fromPosCount, luggagesText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    luggagesText.append("x ")
    luggagesText.append(SystemUtils.getStringRes(if (count == 1) R.string.luggage else R.string.luggages))

    return SpannedString(luggagesText)
}

/**
 * Same layout as the passenger label, using the child seat strings.
 */
fun getChildSeatsCountSpannedString(count: Int): SpannedString {
    val childSeatsText = SpannableStringBuilder()
    val spannedFontSize = RelativeSizeSpan(1.2f)
    val fromPosCount = childSeatsText.length
    val spannedBold = StyleSpan(Typeface.BOLD)
    val fromPosBold = childSeatsText.length

    childSeatsText.append(count.toString())
    childSeatsText.setSpan(spannedBold, fromPosBold, childSeatsText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    childSeatsText.setSpan(spannedFontSize, fromPosCount, childSeatsText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    childSeatsText.append("x ")
    childSeatsText.append(SystemUtils.getStringRes(if (count == 1) R.string.child_seat else R.string.child_seats))

    return SpannedString(childSeatsText)
}
