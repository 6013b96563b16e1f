package eu.velromex.library.network.dto.login

import eu.velromex.library.network.dto.BaseDto

/**
 * Reports the client going offline (client app), sent with message type "userOffline". Only the type is used by the code here.
 */
class UserOfflineDto : BaseDto(type = "userOffline")
