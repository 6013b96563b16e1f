/*
 * A no-op callback for places that require a () -> Unit.
 */
package eu.velromex.driver.main.transfer.details

internal object EmptyAction : () -> Unit {

	override fun invoke() {
	}
}
