package eu.velromex.library.network.dto.payment

import eu.velromex.library.network.dto.BaseDto

/**
 * Request to save a payment method (client app), sent with message type "savePaymentMethod". Only the type is used by the code here.
 */
class SavePaymentMethodDto : BaseDto(type = "savePaymentMethod")
