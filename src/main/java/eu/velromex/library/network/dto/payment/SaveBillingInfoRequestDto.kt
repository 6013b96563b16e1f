package eu.velromex.library.network.dto.payment

import eu.velromex.library.network.dto.BaseDto

/**
 * Request to save the billing details (client app), sent with message type "saveBillingInfo". Only the type is used by the code here.
 */
class SaveBillingInfoRequestDto : BaseDto(type = "saveBillingInfo")
