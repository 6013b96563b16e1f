package eu.velromex.library.repository.model.history

/**
 * The driver's balance and revenues for a period. Amounts in LEI; elapsedOnline in seconds.
 */
data class BalanceTotalizer(
    val currentBalance: Double = 0.0,
    val flexiTopupThreshold: Double = 0.0,
    val manualWithdrawEnabled: Boolean = false,
    val manualPayoutButtonVisible: Boolean = false,
    val manualWithdrawMinLimit: Int = 0,
    val manualWithdrawFee: Double = 0.0,
    val cashIncome: Double = 0.0,
    val voucherIncome: Double = 0.0,
    val cardIncome: Double = 0.0,
    val promoIncome: Double = 0.0,
    val tipsIncome: Double = 0.0,
    val cancellationIncome: Double = 0.0,
    val settledAmount: Double = 0.0,
    val tripIncomePendingApproval: Double = 0.0,
    val serviceCharge: Double = 0.0,
    val tripsCompletedTotal: Int = 0,
    val elapsedOnline: Long = 0L
)
