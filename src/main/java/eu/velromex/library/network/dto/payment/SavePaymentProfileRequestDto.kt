package eu.velromex.library.network.dto.payment

import eu.velromex.library.network.dto.BaseDto

/**
 * Request to save the payment profile (client app), sent with message type "savePaymentProfile". Only the type is used by the code here.
 */
class SavePaymentProfileRequestDto : BaseDto(type = "savePaymentProfile")
