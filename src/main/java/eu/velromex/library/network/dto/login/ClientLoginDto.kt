package eu.velromex.library.network.dto.login

import eu.velromex.library.network.dto.BaseDto

/**
 * Client login (client app), sent with message type "clientLogin". Only the type is used by the code here.
 */
class ClientLoginDto : BaseDto(type = "clientLogin")
