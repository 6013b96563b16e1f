package eu.velromex.library.repository.model.subscription

import java.io.Serializable

/**
 * A subscription the driver can buy or has bought. Dates are in seconds and period (the length of
 * a monthly subscription) too. amount is its price, made positive by the app for FLEXI top-ups.
 */
data class Subscription(
    val id: Long = 0L,
    val method: SubscriptionType = SubscriptionType.Cash,
    val dueType: SubscriptionDueType = SubscriptionDueType.MONTHLY,
    var amount: Double = 0.0,
    val active: Boolean = false,
    val period: Long? = null,
    val purchaseDate: Long? = null,
    val startDate: Long? = null,
    val endDate: Long? = null,
    val invoiceUrl: String? = null
) : Serializable
