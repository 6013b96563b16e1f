package eu.velromex.library.network.dto.registration

import eu.velromex.library.network.dto.BaseDto

/**
 * Request for an upload address (client app), sent with message type "fetchUploadUrl". Only the type is used by the code here.
 */
class FetchUploadUrlDto : BaseDto(type = "fetchUploadUrl")
