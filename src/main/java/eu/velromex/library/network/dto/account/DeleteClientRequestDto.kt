package eu.velromex.library.network.dto.account

import eu.velromex.library.network.dto.BaseDto

/**
 * Request to delete the client's account (client app), sent with message type "deleteClient". Only the type is used by the code here.
 */
class DeleteClientRequestDto : BaseDto(type = "deleteClient")
