package eu.velromex.library.network.dto.login

/**
 * Answer with the active campaigns (client app). Only the type is used by the code here.
 */
class FetchActiveCampaignsResponseDto
