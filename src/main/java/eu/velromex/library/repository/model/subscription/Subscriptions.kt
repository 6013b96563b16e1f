package eu.velromex.library.repository.model.subscription

/**
 * The subscriptions the driver can buy and those bought before.
 */
data class Subscriptions(
    val available: List<Subscription> = emptyList(),
    val history: List<Subscription> = emptyList()
)
