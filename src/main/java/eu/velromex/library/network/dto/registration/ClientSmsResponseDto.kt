package eu.velromex.library.network.dto.registration

/**
 * Answer to the client's SMS code request (client app). Only the type is used by the code here.
 */
class ClientSmsResponseDto
