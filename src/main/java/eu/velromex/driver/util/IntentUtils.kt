/*
 * Holds two fixed integer request codes as compile-time constants.
 */
package eu.velromex.driver.util

class IntentUtils {
    companion object {
        const val REQUEST_PHONE_NUMBER = 5566
        const val REQUEST_REGISTER_FOR_TRANSFERS = 5560
    }
}
