/*
 * Returns the view model store of the lazily resolved owner, resolving that owner on first call.
 */
package eu.velromex.driver.main.transfer.details

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {

	override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
