package eu.velromex.driver.ui.dialog

/**
 * Base of the small message dialogs (info, ok/cancel, wait, cost...): a [BaseDialogFragment]
 * that the back key does not close.
 */
open class BaseMessageDialogFragment : BaseDialogFragment()
