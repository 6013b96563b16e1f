package eu.velromex.library.network.dto.registration

/**
 * Answer to the client registration (client app). Only the type is used by the code here.
 */
class ClientRegisterResponseDto
