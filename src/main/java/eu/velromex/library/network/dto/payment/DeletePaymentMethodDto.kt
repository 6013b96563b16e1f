package eu.velromex.library.network.dto.payment

import eu.velromex.library.network.dto.BaseDto

/**
 * Request to delete a payment method (client app), sent with message type "deletePaymentMethod". Only the type is used by the code here.
 */
class DeletePaymentMethodDto : BaseDto(type = "deletePaymentMethod")
