package eu.velromex.driver.main.map

/**
 * Returns subscription name prefixed by bullet point.
 */
internal object SubscriptionBulletFormatter : (String) -> CharSequence {
    override fun invoke(subscriptionName: String): CharSequence {
        // For example, "Premium" becomes "● Premium", with a single space after the bullet.
        return "\u25cf $subscriptionName"
    }
}
