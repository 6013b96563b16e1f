package eu.velromex.library.network.dto.login

import eu.velromex.library.network.dto.BaseDto

/**
 * Request for the active campaigns (client app), sent with message type "fetchActiveCampaigns". Only the type is used by the code here.
 */
class FetchActiveCampaignsRequestDto : BaseDto(type = "fetchActiveCampaigns")
