/*
 * Enumerates the outcomes a driver login attempt reports, from success to an unclassified failure.
 */
package eu.velromex.driver.startup

enum class LoginStatus {
    SUCCESS,
    PENDING_APPROVAL,
    MISSING_LOGIN_DETAILS,
    MISSING_CONSENT,
    INVALID_VERSION,
    OTHER,
}
