package eu.velromex.library.repository.model.transfer

import java.io.Serializable

/**
 * Cancellation penalties of a transfer: currentPenalty applies if the driver cancels now,
 * penalties lists every step of the policy.
 */
data class TransferPenaltiesListModel(
    val currentPenalty: TransferPenaltyModel = TransferPenaltyModel(),
    val penalties: List<TransferPenaltyModel> = emptyList()
) : Serializable

/**
 * One penalty step: amount (in currency) charged for a cancellation made between startTs and
 * endTs (seconds).
 */
data class TransferPenaltyModel(
    val amount: Float = 0f,
    val currency: String? = null,
    val startTs: Int? = null,
    val endTs: Int? = null
) : Serializable
