/*
 * View model for the payment screen, with no members beyond BaseViewModel.
 */
package eu.velromex.driver.main.cardoil.payment

import eu.velromex.driver.BaseViewModel

class CardOilPaymentViewModel: BaseViewModel() {

}
