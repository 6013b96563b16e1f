package eu.velromex.library.repository.model.balance

import eu.velromex.library.repository.model.order.PendingMessage

/**
 * The driver's balance is low: the current amount and how many cash trips are left before orders
 * stop.
 */
data class BalanceWarning(
    val warningLevel: BalanceWarningLevel? = null,
    val currentAmount: Double = 0.0,
    val remainingCashTrips: Int = 0
) : PendingMessage()
