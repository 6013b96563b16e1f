package eu.velromex.library.network.dto.account

/**
 * Answer with the number to call about an order (client app). Only the type is used by the code here.
 */
class CallInfoResponseDto
