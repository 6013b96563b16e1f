package eu.velromex.library.network.dto.registration

import eu.velromex.library.network.dto.BaseDto

/**
 * Client registration (client app), sent with message type "clientRegister". Only the type is used by the code here.
 */
class ClientRegisterRequestDto : BaseDto(type = "clientRegister")
