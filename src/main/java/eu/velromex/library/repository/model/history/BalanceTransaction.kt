package eu.velromex.library.repository.model.history

/**
 * A movement on the driver's balance. date in server seconds; credit is set for money received.
 */
data class BalanceTransaction(
    val id: Long = 0L,
    val date: Long = 0L,
    val type: BalanceTransactionType = BalanceTransactionType(),
    val amount: Double = 0.0,
    val credit: Double? = null,
    val isPendingApproval: Boolean = false
)

/**
 * Kind of a balance movement, with the title to show.
 */
data class BalanceTransactionType(
    val title: String? = null
)
