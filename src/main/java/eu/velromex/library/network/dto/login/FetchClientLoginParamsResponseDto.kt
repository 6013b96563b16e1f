package eu.velromex.library.network.dto.login

/**
 * Answer with the hotel or kiosk login parameters (client app). Only the type is used by the code here.
 */
class FetchClientLoginParamsResponseDto
