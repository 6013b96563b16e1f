/*
 * Resolves the CreationExtras for building a view model: a supplied producer always wins,
 * otherwise the extras come from the lazily resolved owner.
 */
package eu.velromex.driver.main.transfer.details

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProvider(private val extrasProducer: (() -> CreationExtras)?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {

	override fun invoke(): CreationExtras =
		extrasProducer?.invoke()
			?: ownerDelegate.value.let { owner ->
				if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras
				else CreationExtras.Empty
			}
}
