package eu.velromex.library.repository.model.account

import java.io.Serializable

/**
 * An active campaign shown to the driver; beginTs and endTs are in seconds.
 */
data class Campaign(
    val id: Long = 0,
    val title: String? = null,
    val summary: String? = null,
    val description: String? = null,
    val beginTs: Int = 0,
    val endTs: Int = 0
) : Serializable
