package eu.velromex.library.network.dto.account

/**
 * Answer to the client's account deletion request (client app). Only the type is used by the code here.
 */
class DeleteClientResponseDto
