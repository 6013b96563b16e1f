package eu.velromex.library.network.dto.payment

import eu.velromex.library.network.dto.BaseDto

/**
 * Request for the payment methods (client app), sent with message type "fetchPaymentMethods". Only the type is used by the code here.
 */
class FetchPaymentMethodDto : BaseDto(type = "fetchPaymentMethods")
