/*
 * Supplies the fragment's arguments bundle on demand, throwing IllegalStateException when the
 * fragment has none.
 */
package eu.velromex.driver.main.transfer.details

import android.os.Bundle
import androidx.fragment.app.Fragment

internal class ArgumentsBundleProvider(private val fragment: Fragment) : () -> Bundle {

	override fun invoke(): Bundle =
		fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
