package eu.velromex.library.repository.model.account

import java.io.Serializable

/**
 * The campaigns running now and the referral campaign, if any.
 */
data class ActiveCampaigns(
    val campaigns: List<Campaign>? = null,
    val referralCampaign: ReferralCampaign? = null
) : Serializable
