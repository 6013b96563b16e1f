/*
 * Hands out the host activity's ViewModelStore, so view models resolved through it are shared with
 * that activity.
 */
package eu.velromex.driver.main.map

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }

}
