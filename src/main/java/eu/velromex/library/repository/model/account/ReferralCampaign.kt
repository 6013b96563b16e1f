package eu.velromex.library.repository.model.account

import java.io.Serializable

/**
 * The referral campaign: message (HTML) describes it, inviteMessage is shared with the driver's
 * code, refCount counts the drivers referred so far. beginTs and endTs are in seconds.
 */
data class ReferralCampaign(
    val message: String = "",
    val inviteMessage: String = "",
    val code: String? = null,
    val refCount: Int = 0,
    val beginTs: Int = 0,
    val endTs: Int = 0
) : Serializable {

    /**
     * True while the current time lies between beginTs and endTs (both included).
     */
    fun isValid(): Boolean {
        val now = System.currentTimeMillis() / 1000
        return now in beginTs.toLong()..endTs.toLong()
    }
}
