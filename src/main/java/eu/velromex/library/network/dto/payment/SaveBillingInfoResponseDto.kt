package eu.velromex.library.network.dto.payment

/**
 * Answer to saving the billing details (client app). Only the type is used by the code here.
 */
class SaveBillingInfoResponseDto
