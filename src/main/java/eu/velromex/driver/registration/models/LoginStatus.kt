/*
 * Enum of four login results, from Success to InvalidVersion.
 */
package eu.velromex.driver.registration.models

enum class LoginStatus {
    Success,
    WrongPass,
    ChangePass,
    InvalidVersion
}
