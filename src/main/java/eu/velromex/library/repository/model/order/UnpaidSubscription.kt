package eu.velromex.library.repository.model.order

import eu.velromex.library.repository.model.subscription.SubscriptionDueType
import eu.velromex.library.repository.model.subscription.SubscriptionType

/**
 * A subscription the driver has not paid.
 */
data class UnpaidSubscription(
    val type: SubscriptionType = SubscriptionType.Cash,
    val dueDate: SubscriptionDueType? = null
) : PendingMessage()
