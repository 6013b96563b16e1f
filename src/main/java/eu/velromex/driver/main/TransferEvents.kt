/*
 * How a transfer event is presented: a snackbar or a dialog, with or without navigation.
 */
package eu.velromex.driver.main

enum class TransferEvents {
    SHOW_SNACKBAR_AND_NAVIGATE,
    SHOW_DIALOG,
    SHOW_DIALOG_AND_NAVIGATE
}
