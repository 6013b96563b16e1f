package eu.velromex.library.repository.model.commissions

import eu.velromex.library.repository.model.payment.PaymentType
import java.io.Serializable

/**
 * Commission charged per ride-sharing trip paid with paymentType.
 */
data class RideCommission(
    val dueType: RideCommissionDueType? = null,
    val paymentType: PaymentType? = null,
    val type: RideCommissionType? = null,
    val value: Double = 0.0
) : Serializable
