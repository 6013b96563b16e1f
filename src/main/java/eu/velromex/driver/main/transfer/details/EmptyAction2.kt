/*
 * A no-op callback, usable wherever a () -> Unit is required.
 */
package eu.velromex.driver.main.transfer.details

internal object EmptyAction2 : () -> Unit {

	override fun invoke() {
	}
}
