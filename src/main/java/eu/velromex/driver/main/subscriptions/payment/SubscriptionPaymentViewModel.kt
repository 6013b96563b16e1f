/*
 * Holds state for the subscription payment screen and adds nothing to BaseViewModel.
 */
package eu.velromex.driver.main.subscriptions.payment

import eu.velromex.driver.BaseViewModel

class SubscriptionPaymentViewModel: BaseViewModel() {

}
