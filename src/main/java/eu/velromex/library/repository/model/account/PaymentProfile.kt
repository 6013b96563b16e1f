package eu.velromex.library.repository.model.account

import java.io.Serializable

/**
 * The client's payment profile (client app); value is what the account stores.
 */
data class PaymentProfile(
    val value: String? = null
) : Serializable
