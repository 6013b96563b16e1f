package eu.velromex.driver.main.transfer.details

import eu.velromex.driver.main.transfer.TransferTab

/**
 * Exhaustive when with no else branch, so a new OriginTab value must be mapped here.
 */
fun OriginTab.toTransferTab(): TransferTab = when (this) {
  OriginTab.MY_TRANSFERS -> TransferTab.MyTransfers
  OriginTab.INCOMING -> TransferTab.Incoming
  OriginTab.HISTORY -> TransferTab.History
}
