package eu.velromex.library.network.dto.login

import eu.velromex.library.network.dto.BaseDto

/**
 * Records who referred the client (client app), sent with message type "recordReferral". Only the type is used by the code here.
 */
class RecordReferralDto : BaseDto(type = "recordReferral")
