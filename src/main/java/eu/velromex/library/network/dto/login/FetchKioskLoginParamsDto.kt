package eu.velromex.library.network.dto.login

import eu.velromex.library.network.dto.BaseDto

/**
 * Request for the kiosk login parameters (client app), sent with message type "fetchKioskLoginParams". Only the type is used by the code here.
 */
class FetchKioskLoginParamsDto : BaseDto(type = "fetchKioskLoginParams")
