package eu.velromex.library.network.dto.login

import eu.velromex.library.network.dto.BaseDto

/**
 * Request for the hotel login parameters (client app), sent with message type "fetchHotelLoginParams". Only the type is used by the code here.
 */
class FetchHotelLoginParamsDto : BaseDto(type = "fetchHotelLoginParams")
