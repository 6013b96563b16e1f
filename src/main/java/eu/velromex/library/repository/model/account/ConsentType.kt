package eu.velromex.library.repository.model.account

/**
 * Which documents have a new version the driver still has to accept: the terms and conditions,
 * the privacy policy, or both.
 */
enum class ConsentType {
    TC,
    PP,
    TC_AND_PP
}
