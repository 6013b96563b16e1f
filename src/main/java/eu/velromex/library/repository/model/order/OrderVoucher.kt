package eu.velromex.library.repository.model.order

import eu.velromex.library.repository.model.payment.VoucherType
import java.io.Serializable

/**
 * Voucher an order is paid with. value is an amount or a percentage depending on type;
 * valueTripFixed is the fixed trip price of a floating voucher.
 */
data class OrderVoucher(
    val type: VoucherType? = null,
    val value: Double = 0.0,
    val valueTripFixed: Double? = null
) : Serializable
