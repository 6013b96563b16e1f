package eu.velromex.library.network.dto.registration

import eu.velromex.library.network.dto.BaseDto

/**
 * Update of the client's details (client app), sent with message type "clientUpdate". Only the type is used by the code here.
 */
class ClientUpdateRequestDto : BaseDto(type = "clientUpdate")
