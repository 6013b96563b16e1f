/*
 * Turns order states, order history, live order requests, cancellation reasons and subscriptions
 * into text, colors and resource IDs for the driver UI. State extensions map OrderState to string
 * and color resources. History extensions work out fare figures, where cost feeds earnings and the
 * show-cost check, and format stop addresses with HH:mm times built from epoch seconds. Request
 * extensions build payment labels and elapsed times, and spannableDetails joins the payment label
 * with distance and duration into one styled line. Strings come either from a passed Context or
 * from DriverApplication.resourceProvider.
 */
package eu.velromex.driver.ui.adapter

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import eu.velromex.driver.DriverApplication
import eu.velromex.driver.R
import eu.velromex.library.repository.model.history.OrderHistoryItem
import eu.velromex.library.repository.model.order.OrderCanceledReason
import eu.velromex.library.repository.model.order.OrderDriverType
import eu.velromex.library.repository.model.order.OrderOption
import eu.velromex.library.repository.model.order.OrderRequest
import eu.velromex.library.repository.model.order.OrderState
import eu.velromex.library.repository.model.payment.PaymentType
import eu.velromex.library.repository.model.subscription.Subscription
import eu.velromex.library.repository.model.subscription.SubscriptionDueType
import eu.velromex.library.repository.model.subscription.SubscriptionType
import eu.velromex.library.utils.DistanceUtils
import eu.velromex.library.utils.ServerTime
import eu.velromex.library.utils.TimeUtils
import java.util.Calendar
import java.util.Date
import java.util.Locale

@StringRes
fun OrderState?.stringResId(): Int {
    // A null state shows the idle text. Unknown returns -1, which is not a resource ID, so callers
    // must check for it as string() does. Payment reuses the destination text.
    return when (this) {
        null -> R.string.st_idle
        OrderState.Unknown -> -1
        OrderState.Idle -> R.string.st_idle
        OrderState.WaitingDrivers -> R.string.st_waiting_drivers
        OrderState.DriversAnnounced -> R.string.st_pending_drivers
        OrderState.Timeout -> R.string.st_timeout
        OrderState.OnWayToClient -> R.string.st_on_way_to_client
        OrderState.ArrivedAtPickup -> R.string.st_pickup
        OrderState.ClientOnBoard -> R.string.st_client_onboard
        OrderState.Destination -> R.string.st_destination
        OrderState.Payment -> R.string.st_destination
        OrderState.Canceled -> R.string.st_canceled
    }
}

@ColorRes
fun OrderState?.textColorId(): Int {
    return when (this) {
        // The else branch covers null, ClientOnBoard, Destination and Payment, so all of them are
        // green.
        OrderState.Unknown, OrderState.Idle, OrderState.WaitingDrivers, OrderState.DriversAnnounced -> R.color.st_orange
        OrderState.Timeout -> R.color.st_burgundi
        OrderState.OnWayToClient -> R.color.st_blue
        OrderState.ArrivedAtPickup -> R.color.st_yellow
        OrderState.Canceled -> R.color.st_red
        else -> R.color.st_green
    }
}

/**
 * The -1 sentinel becomes an empty string and never reaches getString, which throws
 * Resources.NotFoundException for an invalid ID.
 */
fun OrderState?.string(context: Context): String = stringResId().let { if (it == -1) "" else context.resources.getString(it) }

/**
 * A null state gives false, so rating is allowed only while the client is on board or at the
 * destination.
 */
fun OrderState?.canBeRated() = this == OrderState.ClientOnBoard || this == OrderState.Destination

/**
 * Payment is the only finalized state. fareCost uses this to decide whether the estimate may
 * count.
 */
fun OrderState?.isFinalized() = this == OrderState.Payment

fun OrderOption.localizedString(): String {
    return DriverApplication.resourceProvider.getString(when (this) {
        OrderOption.Pet -> R.string.option_pet
        OrderOption.Ac -> R.string.option_ac
        OrderOption.Luggage -> R.string.option_luggage
        OrderOption.Vignette -> R.string.option_vignette
    })
}

// Reported fare wins over computed; the estimate only counts once the order reached payment.
fun OrderHistoryItem?.fareCost(): Double {
    if (this == null) {
        return 0.0
    }
    val fare = this.fare ?: return 0.0
    // Zero or negative values are treated as absent. Example: reported 0, computed 0, estimate 25
    // gives 25 in the Payment state but 0 in the Destination state.
    return when {
        (fare.reported > 0.0) -> fare.reported
        fare.computed > 0.0 -> fare.computed
        (state.isFinalized() && fare.estimate > 0.0) -> fare.estimate
        else -> 0.0
    }
}

fun OrderHistoryItem?.fareCharge(): Double {
    if (this == null) {
        return 0.0
    }
    val fare = this.fare ?: return 0.0
    // A missing driverCharge counts as no charge.
    return fare.driverCharge ?: 0.0
}

/**
 * Earnings are cost plus tips minus charge. For example, cost 30, tips 5 and charge 4 give 31. A
 * null item gives 0.
 */
fun OrderHistoryItem?.fareEarnings() = fareCost() + (this?.fare?.tips?.toDouble() ?: 0.0) - fareCharge()

fun OrderHistoryItem?.shouldShowCost(): Boolean {
    // Cost is shown only when it is positive and either the payment is not cash or the driver type
    // passes OrderDriverType.isRide. A null payment type counts as not cash. Positive-cost cash
    // orders of other driver types hide it.
    if (fareCost() > 0.0) {
        when {
            this?.paymentType != PaymentType.Cash -> return true
            this?.driverType?.let { OrderDriverType.isRide(it) } == true -> return true
        }
    }
    return false
}

fun OrderHistoryItem?.pickupAddress(): String {
    // A missing pickup or a blank address gives "-", unlike the stop helpers, which give "".
    return this?.pickup?.let { pickup ->
        pickup.address.takeIf { !it.isNullOrBlank() } ?: "-"
    } ?: "-"
}

fun OrderHistoryItem?.pickupAddressTs(): String {
    // The timestamp is in epoch seconds and is multiplied into milliseconds. It is read in the
    // default time zone as a 24-hour HH:mm time, for example 13:05. A missing timestamp gives "".
    return this?.pickup?.ts?.let { ts  ->
        val calendar = Calendar.getInstance(Locale.getDefault()).apply {
            time = Date(ts * 1000L)
        }
        return String.format("%1\$02d:%2\$02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE))
    } ?: return ""
}

fun OrderHistoryItem?.stop1Address(): String {
    // Uses the first stop, index 0. A missing stop list, no stop at that index, or a blank address
    // all give "".
    return this?.stops?.getOrNull(0)?.let { stop ->
        stop.address.takeIf { !it.isNullOrBlank() } ?: ""
    } ?: return ""
}

fun OrderHistoryItem?.stop1AddressTs(): String {
    // If the stop exists but has no timestamp, the inner let yields null and the elvis returns "".
    // The inner return leaves the whole function with the formatted time.
    return this?.stops?.getOrNull(0)?.let { stop  ->
        stop.ts?.let {
            val calendar = Calendar.getInstance(Locale.getDefault()).apply {
                time = Date(it * 1000L)
            }
            return String.format("%1\$02d:%2\$02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE))
        }
    } ?: return ""
}

fun OrderHistoryItem?.stop2Address(): String {
    // Second stop, index 1, with the same empty-string fallbacks as the first.
    return this?.stops?.getOrNull(1)?.let { stop ->
        stop.address.takeIf { !it.isNullOrBlank() } ?: ""
    } ?: return ""
}

fun OrderHistoryItem?.stop2AddressTs(): String {
    // Same timestamp handling as the first stop, applied to index 1.
    return this?.stops?.getOrNull(1)?.let { stop  ->
        stop.ts?.let {
            val calendar = Calendar.getInstance(Locale.getDefault()).apply {
                time = Date(it * 1000L)
            }
            return String.format("%1\$02d:%2\$02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE))
        }
    } ?: return ""
}

fun OrderHistoryItem?.stop3Address(): String {
    // Third stop, index 2. Stops after the third are not exposed by these helpers.
    return this?.stops?.getOrNull(2)?.let { stop ->
        stop.address.takeIf { !it.isNullOrBlank() } ?: ""
    } ?: return ""
}

fun OrderHistoryItem?.stop3AddressTs(): String {
    // Same timestamp handling, applied to index 2.
    return this?.stops?.getOrNull(2)?.let { stop  ->
        stop.ts?.let {
            val calendar = Calendar.getInstance(Locale.getDefault()).apply {
                time = Date(it * 1000L)
            }
            return String.format("%1\$02d:%2\$02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE))
        }
    } ?: return ""
}

fun OrderHistoryItem?.destinationAddress(): String {
    // Follows the pickup rules and falls back to "-".
    return this?.destination?.let { dest ->
        dest.address.takeIf { !it.isNullOrBlank() } ?: "-"
    } ?: "-"
}

fun OrderHistoryItem?.destinationAddressTs(): String {
    return this?.destination?.ts?.let { ts  ->
        val calendar = Calendar.getInstance(Locale.getDefault()).apply {
            time = Date(ts * 1000L)
        }
        return String.format("%1\$02d:%2\$02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE))
    } ?: return ""
}

/**
 * Corporate and airport orders are told apart only by an exact match on the client flavor string.
 * A null client gives false.
 */
val OrderRequest.isCorporate: Boolean get() =  client?.flavor == "VelroMexHotel"

val OrderRequest.isAirport: Boolean get() =  client?.flavor == "VelroMexAirport"

/**
 * The label starts from the uppercased toString of the payment type. Payment types other than
 * Cash, Card and Voucher give an empty string.
 */
fun OrderRequest.paymentMethodString(): String {
    var ret = ""
    var voucher : String
    when (this.paymentMethod) {
        PaymentType.Cash -> ret = paymentMethod.toString().uppercase()
        // A corporate card shows "VOUCHER BUSINESS". Any other card gets " IN APP" appended.
        PaymentType.Card -> ret = if (this.card?.type == eu.velromex.library.repository.model.payment.CardType.CORPORATE) "VOUCHER BUSINESS" else paymentMethod.toString().uppercase() + " IN APP"
        PaymentType.Voucher -> {
            ret = paymentMethod.toString().uppercase()
            when (this.voucher?.type) {
                eu.velromex.library.repository.model.payment.VoucherType.Fixed -> {
                    // The voucher value is truncated to Int. For example, 15.7 becomes " 15 LEI".
                    voucher = " " + this.voucher?.value?.toInt().toString() + " LEI"
                    ret += voucher
                }
                eu.velromex.library.repository.model.payment.VoucherType.Floating -> {
                    val valueTripFixed = this.voucher?.valueTripFixed!!
                    // A positive fixed trip value appends, for example, " CORP. 20LEI", with no
                    // space before LEI. Otherwise only " CORPORATE" is appended.
                    if (valueTripFixed > 0) {
                        voucher = " CORP. " + valueTripFixed.toInt().toString() + "LEI"
                        ret += voucher
                    } else {
                        voucher = " CORPORATE"
                        ret += voucher
                    }
                }
                eu.velromex.library.repository.model.payment.VoucherType.Percent -> {
                    voucher = " " + this.voucher?.value?.toInt().toString() + "%"
                    ret += voucher
                }
                else -> {}
            }
        }
        else -> {
        }
    }
    return ret
}

/**
 * Measures seconds between server time and orderTs. If the order or its timestamp is missing, the
 * current server time is read again, so both arguments are nearly the same moment.
 */
fun OrderRequest?.elapsedSecondsInOrder(): Int {
    val now = ServerTime.currentTimeSeconds()
    val orderTs = this?.orderTs ?: ServerTime.currentTimeSeconds()
    return TimeUtils.getSecondsBetween(now, orderTs)
}

/**
 * Same as elapsedSecondsInOrder, but measured from onboardTs.
 */
fun OrderRequest?.elapsedSecondsOnTrip(): Int {
    val now = ServerTime.currentTimeSeconds()
    val onboardTs = this?.onboardTs ?: ServerTime.currentTimeSeconds()
    return TimeUtils.getSecondsBetween(now, onboardTs)
}

/**
 * Builds a line of up to four segments: payment, distance, duration and distance to the
 * destination. A separator is added only when the text so far is non-blank, so the first segment
 * shown has no leading bullet.
 */
fun spannableDetails(order: OrderRequest?, distance: Double?, duration: Double?, destinationDistance: String?, includePaymentMethod: Boolean, includeDistanceDuration: Boolean, includeDistanceToDest: Boolean): SpannableString = order.run {
    val ss = SpannableStringBuilder()
    if (includePaymentMethod) {
        val paymentMethodString = this?.paymentMethodString() ?: ""
        val color = Color.parseColor("#1fc39b")
        val colorSpan = ForegroundColorSpan(color)
        // Records the start offset so the color span covers only the payment text appended next.
        val index = ss.length
        ss.append(paymentMethodString)
        ss.setSpan(colorSpan, index, ss.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }
    if (includeDistanceDuration) {
        if (distance != null) {
            // Separator checks look at the whole text. An empty payment label leaves it blank, so
            // the distance then appears without a bullet.
            if (ss.toString().isNotBlank()) {
                ss.append("  •  ")
            }
            // The distance is truncated before formatting. For example, 1234.9 is passed as 1234.
            val strDistance = DistanceUtils.formatDistance(distance.toInt())
            ss.append("$strDistance")
        }
        if (duration != null) {
            if (ss.toString().isNotBlank()) {
                ss.append("  •  ")
            }
            val strDuration = TimeUtils.formatTime(duration.toInt())
            ss.append("$strDuration")
        }
    }
    if (includeDistanceToDest && destinationDistance != null) {
        if (ss.toString().isNotBlank()) {
            ss.append("  •  ")
        }
        ss.append(destinationDistance)
        ss.append("   ")
        // The icon takes the place of the middle trailing space.
        val span = ImageSpan(DriverApplication.instance.applicationContext, R.drawable.icon_destination_distance)
        // Example: "5 km" plus three spaces gives length 7, so the span runs over 5..6.
        ss.setSpan(span, ss.length - 2, ss.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    // The builder is copied into a SpannableString to match the return type, and its spans are
    // carried over.
    SpannableString(ss)
}

/**
 * Each cancellation reason maps to its own message, read through resourceProvider.
 */
fun OrderCanceledReason.stringValue(): String = when (this) {
    OrderCanceledReason.CancelByClient -> DriverApplication.resourceProvider.getString(R.string.order_canceled_by_client)
    OrderCanceledReason.TimeoutRequest -> DriverApplication.resourceProvider.getString(R.string.order_timeout_request)
    OrderCanceledReason.WonByOtherDriver -> DriverApplication.resourceProvider.getString(R.string.order_won_by_other_driver)
}

fun Subscription.stringValue(driverType: OrderDriverType = OrderDriverType.Default): String {
    // Any method other than Airport, Card, Voucher or City falls back to the cash title.
    val title = when (this.method) {
        SubscriptionType.Airport -> R.string.subscription_airport
        SubscriptionType.Card -> R.string.subscription_card
        SubscriptionType.Voucher -> R.string.subscription_voucher
        SubscriptionType.City -> R.string.subscription_city
        else -> R.string.subscription_cash
    }
    var str = DriverApplication.resourceProvider.getString(title)
    val flexi = DriverApplication.resourceProvider.getString(R.string.flexi_name)
    val ride = DriverApplication.resourceProvider.getString(R.string.order_type_ride)
    // FLEXI adds the ride word for the RideFlexi and RideStandard driver types and the flexi name
    // for all others. MONTHLY_FLEXI puts the flexi name first instead. MONTHLY keeps the bare
    // title. Example: City with FLEXI and RideStandard gives the city title, a space, then the
    // ride word.
    when (this.dueType) {
        SubscriptionDueType.FLEXI ->
            str += if (driverType in listOf(OrderDriverType.RideFlexi, OrderDriverType.RideStandard)) " $ride" else " $flexi"
        SubscriptionDueType.MONTHLY_FLEXI ->
            str = "$flexi $str"
        SubscriptionDueType.MONTHLY -> {}
    }
    return str
}

/**
 * There is no City branch here, so City gets the cash title, unlike in stringValue.
 */
fun SubscriptionType.title(): Int = when(this) {
    SubscriptionType.Airport -> R.string.subscription_airport
    SubscriptionType.Card -> R.string.subscription_card
    SubscriptionType.Voucher -> R.string.subscription_voucher
    else -> R.string.subscription_cash
}

/**
 * Short titles follow the same mapping as title(), and City again falls to the cash short title.
 */
fun SubscriptionType.shortTitle(): Int = when(this) {
    SubscriptionType.Airport -> R.string.subscription_airport_short
    SubscriptionType.Card -> R.string.subscription_card_short
    SubscriptionType.Voucher -> R.string.subscription_voucher_short
    else -> R.string.subscription_cash_short
}
