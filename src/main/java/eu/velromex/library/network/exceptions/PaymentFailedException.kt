package eu.velromex.library.network.exceptions

/**
 * The server's answer when a payment failed, with the payment provider's response code.
 */
class PaymentFailedException(val paymentResponseCode: Int) : GenericException()
