/*
 * Shows an OK/Cancel dialog about an unpaid subscription from the map fragment. The title and
 * button labels come from string resources, and the styled message comes from a caller-supplied
 * function. The positive button runs ToSubscriptionsAction, which clears the notification and
 * opens the subscriptions screen. The negative button runs DismissSubscriptionDialogAction, which
 * only marks the dialog as no longer visible. The nested let calls just name each value before the
 * single showOkCancelDialog call.
 */
package eu.velromex.driver.main.map

import android.text.SpannedString
import eu.velromex.driver.R
import eu.velromex.driver.ui.dialog.DialogUtil

/**
 * getSpannedMessage is called again on every invocation, so the message reflects whatever its
 * supplier returns at the moment the dialog opens.
 */
internal class UnpaidSubscriptionDialogAction(
    private val fragment: MapFragment,
    private val getSpannedMessage: () -> SpannedString
) : () -> Unit {
    /**
     * The dialog is shown through the fragment manager that holds the map fragment, not through
     * the map fragment's own child manager.
     */
    override fun invoke() {
        fragment.let { mapFragment ->
            mapFragment.getString(R.string.menu_subscriptions).let { title ->
                getSpannedMessage.invoke().let { spannedString ->
                    mapFragment.getString(R.string.subscription_goto_payment_btn_yes)
                        .let { positiveButtonText ->
                            mapFragment.getString(R.string.subscription_goto_payment_btn_no)
                                .let { negativeButtonText ->
                                    mapFragment.parentFragmentManager.let { fragmentManager ->
                                        ToSubscriptionsAction(mapFragment).let { onPositive ->
                                            DismissSubscriptionDialogAction(
                                                mapFragment
                                            ).let { onNegative ->
                                                DialogUtil.showOkCancelDialog(
                                                    title,
                                                    messageSpanned = spannedString,
                                                    positiveActionText = positiveButtonText,
                                                    negativeActionText = negativeButtonText,
                                                    callbackPositive = onPositive,
                                                    callbackNegative = onNegative,
                                                    fragmentManager = fragmentManager
                                                )
                                            }
                                        }
                                    }
                                }
                        }
                }
            }
        }
    }
}
