package eu.velromex.library.repository.model.payment

import java.io.Serializable

/**
 * A fuel card of the driver, from one issuer. reason explains a rejection; topUpMinVal is the
 * smallest top-up allowed.
 */
data class OilCard(
    val id: Int = 0,
    val issuer: String = "",
    val enrolled: Boolean = false,
    val reason: String? = null,
    val status: OilCardStatus = OilCardStatus.NotEnrolled,
    val topUpMinVal: Float = 0f
) : Serializable

enum class OilCardStatus {
    Active,
    PendingApproval,
    Rejected,
    NotEnrolled
}
