/*
 * Looks up the factory again on every call, so the fragment must be attached to an activity at
 * that moment or requireActivity throws.
 */
package eu.velromex.driver.main.map

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Returns the activity's default [ViewModelProvider.Factory].
 */
class ActivityViewModelFactoryProvider(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
