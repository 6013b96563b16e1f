package eu.velromex.library.repository.model.partner

import java.io.Serializable

/**
 * One address per app language: en for English, ro for Romanian.
 */
data class LocalizedUrl(
    val en: String = "",
    val ro: String = ""
) : Serializable
