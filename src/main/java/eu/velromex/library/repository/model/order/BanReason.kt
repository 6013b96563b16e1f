package eu.velromex.library.repository.model.order

import java.io.Serializable

/**
 * Why the driver was banned; shown to the driver as its text.
 */
data class BanReason(
    val reason: String? = null
) : Serializable {
    override fun toString(): String = reason ?: ""
}
