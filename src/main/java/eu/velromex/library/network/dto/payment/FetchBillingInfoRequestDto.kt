package eu.velromex.library.network.dto.payment

import eu.velromex.library.network.dto.BaseDto

/**
 * Request for the billing details (client app), sent with message type "fetchBillingInfo". Only the type is used by the code here.
 */
class FetchBillingInfoRequestDto : BaseDto(type = "fetchBillingInfo")
