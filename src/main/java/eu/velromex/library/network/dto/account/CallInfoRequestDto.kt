package eu.velromex.library.network.dto.account

import eu.velromex.library.network.dto.BaseDto

/**
 * Request for the number to call about an order (client app), sent with message type "fetchCallInfo". Only the type is used by the code here.
 */
class CallInfoRequestDto : BaseDto(type = "fetchCallInfo")
