/*
 * Base for transfer list fragments; each subclass must implement reloadData.
 */
package eu.velromex.driver.main.transfer

abstract class TransferListBaseFragment : TransferBaseFragment() {
    abstract fun reloadData()

}
