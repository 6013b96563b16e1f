package eu.velromex.library.network.dto.login

import eu.velromex.library.network.dto.BaseDto

/**
 * Kiosk login (client app), sent with message type "kioskLogin". Only the type is used by the code here.
 */
class KioskLoginDto : BaseDto(type = "kioskLogin")
