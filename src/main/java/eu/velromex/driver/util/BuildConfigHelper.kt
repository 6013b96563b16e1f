/*
 * Returns fixed build facts as constants: version name and code, flavor name, and debug,
 * production and flavor flags.
 */
package eu.velromex.driver.util

object BuildConfigHelper {
    fun versionName(): String {
        return "3.4.3"
    }

    fun versionCode(): Int {
        // Drops the dots and parses the rest, so "3.4.3" becomes the integer 343.
        return  "3.4.3".replace(".", "").toInt()
    }

    fun flavor(): String {
        return "VelroMex"
    }

    fun isDebug(): Boolean {
        return false
    }

    fun isProduction(): Boolean {
        return true
    }

    fun isVelroMex(): Boolean {
        return true
    }
}
