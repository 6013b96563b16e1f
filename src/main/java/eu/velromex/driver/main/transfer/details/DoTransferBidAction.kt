package eu.velromex.driver.main.transfer.details

import kotlin.Triple

/**
 * Places the bid using the triple's third element as a Float; other types throw
 * ClassCastException.
 */
internal class DoTransferBidAction(private val fragment: TransferDetailsFragment, private val triple: Triple<TransferActions, *, *>) : (Boolean) -> Unit {

	override fun invoke(flag: Boolean) {
		fragment.viewModel.doTransferBid(triple.third as Float)
	}
}
