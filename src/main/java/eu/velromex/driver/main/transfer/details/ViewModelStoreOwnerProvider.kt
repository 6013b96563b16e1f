/*
 * Delegates to the wrapped producer, returning whatever store owner it yields on each call.
 */
package eu.velromex.driver.main.transfer.details

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {

	override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
