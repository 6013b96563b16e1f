package eu.velromex.library.network.dto.payment

/**
 * Answer with the billing details (client app). Only the type is used by the code here.
 */
class FetchBillingInfoResponseDto
