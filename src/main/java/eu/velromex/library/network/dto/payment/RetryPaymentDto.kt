package eu.velromex.library.network.dto.payment

import eu.velromex.library.network.dto.BaseDto

/**
 * Request to retry a failed payment (client app), sent with message type "retryPayment". Only the type is used by the code here.
 */
class RetryPaymentDto : BaseDto(type = "retryPayment")
