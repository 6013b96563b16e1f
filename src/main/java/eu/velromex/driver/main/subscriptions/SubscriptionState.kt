/*
 * Enumerates four states for subscription fetching, payment dialogs and payment success.
 */
package eu.velromex.driver.main.subscriptions

enum class SubscriptionState {
    SHOW_PAYMENT_DIALOG, SHOW_CARD_PAYMENT,
    SUBSCRIPTIONS_FETCHED, PAYMENT_SUCCESS
}
