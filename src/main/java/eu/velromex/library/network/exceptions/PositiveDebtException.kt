package eu.velromex.library.network.exceptions

/**
 * The server's answer when the driver has a debt to pay: value, to be paid with paymentId.
 */
class PositiveDebtException(val paymentId: Long, val value: Double) : GenericException()
