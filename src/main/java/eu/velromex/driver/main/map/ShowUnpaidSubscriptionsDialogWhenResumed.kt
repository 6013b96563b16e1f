/*
 * Waits until the fragment's lifecycle is at least RESUMED, then shows an OK/Cancel subscriptions
 * dialog on the parent fragment manager.
 */
package eu.velromex.driver.main.map

import android.text.SpannedString

import androidx.lifecycle.withResumed

import eu.velromex.driver.R
import eu.velromex.driver.ui.dialog.DialogUtil

/**
 * Shows the unpaid subscriptions dialog once the fragment is at least resumed.
 */
internal suspend fun MapFragment.showUnpaidSubscriptionsDialogWhenResumed(getSpannedMessage: () -> SpannedString) {
    // The block runs at once if the fragment is already resumed and is not suspending, so the
    // dialog opens while the fragment is still resumed.
    lifecycle.withResumed {
        // The message builder is only called here, after the wait.
        DialogUtil.showOkCancelDialog(
            title = getString(R.string.menu_subscriptions),
            messageSpanned = getSpannedMessage(),
            positiveActionText = getString(R.string.subscription_goto_payment_btn_yes),
            negativeActionText = getString(R.string.subscription_goto_payment_btn_no),
            callbackPositive = ToSubscriptionsAction(this),
            callbackNegative = DismissSubscriptionDialogAction(this),
            fragmentManager = parentFragmentManager
        )
    }
}
