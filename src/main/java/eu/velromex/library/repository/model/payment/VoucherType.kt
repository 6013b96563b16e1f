package eu.velromex.library.repository.model.payment

/**
 * Kind of voucher: a fixed amount, a floating (corporate) voucher, or a percentage discount.
 */
enum class VoucherType {
    Fixed,
    Floating,
    Percent
}
