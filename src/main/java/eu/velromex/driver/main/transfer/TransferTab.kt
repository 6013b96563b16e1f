/*
 * Defines the three transfer tabs as singleton objects. Each tab carries its fragment class, title
 * and position. The companion's get looks up a tab by pager position.
 */
package eu.velromex.driver.main.transfer

import androidx.fragment.app.Fragment

import eu.velromex.driver.DriverApplication
import eu.velromex.driver.R
import eu.velromex.driver.main.transfer.history.TransfersHistoryFragment
import eu.velromex.driver.main.transfer.incoming.IncomingTransfersFragment
import eu.velromex.driver.main.transfer.mytransfers.MyTransfersFragment

import kotlin.reflect.KClass

sealed class TransferTab(val type: KClass<out Fragment>, val tabTitle: String, val position: Int) {

    companion object {

        private fun getAllTabs() = listOf(MyTransfers, Incoming, History)

        /**
         * Returns null for any position other than 0, 1 or 2.
         */
        fun get(position: Int): TransferTab? {
            return getAllTabs().firstOrNull { it.position == position }
        }
    }


    /**
     * The title is read from DriverApplication.resourceProvider when the object is first accessed,
     * and it is then kept in the val for the object's lifetime.
     */
    object MyTransfers : TransferTab(
        MyTransfersFragment::class,
        DriverApplication.resourceProvider.getString(R.string.my_transfers_tab_title),
        0
    )

    object Incoming : TransferTab(
        IncomingTransfersFragment::class,
        DriverApplication.resourceProvider.getString(R.string.incoming_transfers_tab_title),
        1
    )

    object History : TransferTab(
        TransfersHistoryFragment::class,
        DriverApplication.resourceProvider.getString(R.string.transfers_history_tab_title),
        2
    )

}
