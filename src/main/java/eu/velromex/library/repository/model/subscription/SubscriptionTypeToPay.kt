package eu.velromex.library.repository.model.subscription

import java.io.Serializable

/**
 * The subscription a screen asks to pay, found by method and due type.
 */
data class SubscriptionTypeToPay(
    val method: SubscriptionType,
    val dueType: SubscriptionDueType
) : Serializable
