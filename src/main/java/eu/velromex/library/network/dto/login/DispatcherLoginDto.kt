package eu.velromex.library.network.dto.login

import eu.velromex.library.network.dto.BaseDto

/**
 * Dispatcher login (client app), sent with message type "dispatcherLogin". Only the type is used by the code here.
 */
class DispatcherLoginDto : BaseDto(type = "dispatcherLogin")
