/*
 * A no-argument function that returns false on every call.
 */
package eu.velromex.driver.main

private object AppBarDefaultFalse : Function0<Boolean> {
    override fun invoke(): Boolean = false
}
