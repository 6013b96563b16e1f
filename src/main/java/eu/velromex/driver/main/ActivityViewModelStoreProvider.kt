/*
 * Supplies the activity's ViewModelStore lazily, reading it from the activity again on each
 * invocation.
 */
package eu.velromex.driver.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

private class ActivityViewModelStoreProvider(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
