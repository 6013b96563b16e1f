/*
 * Returns the fragment it was built with, as a producer function.
 */
package eu.velromex.driver.main.transfer.details

import androidx.fragment.app.Fragment

internal class FragmentProvider(private val fragment: Fragment) : () -> Fragment {

	override fun invoke(): Fragment = fragment
}
