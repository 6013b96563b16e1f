/*
 * Enum with two cases, Registration and ResetPassword, carrying no data.
 */
package eu.velromex.driver.registration.models

enum class EnterSmsScope {
    Registration,
    ResetPassword,
}
