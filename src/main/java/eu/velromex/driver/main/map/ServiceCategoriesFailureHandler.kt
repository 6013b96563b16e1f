/*
 * On failure, reports false to the callback and drops the error unlogged.
 */
package eu.velromex.driver.main.map

internal class ServiceCategoriesFailureHandler(
    private val callback: (Boolean) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        callback.invoke(false)
    }

}
