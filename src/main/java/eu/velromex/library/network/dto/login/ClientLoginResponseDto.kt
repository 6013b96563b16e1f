package eu.velromex.library.network.dto.login

/**
 * Answer to a client, dispatcher or kiosk login (client app). Only the type is used by the code here.
 */
class ClientLoginResponseDto
