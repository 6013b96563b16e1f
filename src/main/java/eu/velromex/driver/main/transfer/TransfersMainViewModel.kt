/*
 * Keeps the chosen transfer tab, starting on MyTransfers, across configuration changes.
 */
package eu.velromex.driver.main.transfer

import androidx.lifecycle.ViewModel

class TransfersMainViewModel : ViewModel() {

    var selectedTab: TransferTab = TransferTab.MyTransfers
}
