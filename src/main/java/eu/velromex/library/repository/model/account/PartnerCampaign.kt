package eu.velromex.library.repository.model.account

import java.io.Serializable

/**
 * A partner's campaign (the fuel card offer): tags lists the card issuers, comma separated, and
 * tcUrl the page with its terms and conditions.
 */
data class PartnerCampaign(
    val title: String? = null,
    val description: String? = null,
    val tags: String = "",
    val tcUrl: String = ""
) : Serializable
