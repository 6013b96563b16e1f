package eu.velromex.library.network.dto.registration

/**
 * Answer to the update of the client's details (client app). Only the type is used by the code here.
 */
class ClientUpdateResponseDto
