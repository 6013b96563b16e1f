package eu.velromex.library.network.dto.payment

import eu.velromex.library.network.dto.BaseDto

/**
 * Request to delete the billing details (client app), sent with message type "deleteBillingInfo". Only the type is used by the code here.
 */
class DeleteBillingInfoRequestDto : BaseDto(type = "deleteBillingInfo")
