package eu.velromex.library.repository.model.payment

import java.io.Serializable

/**
 * How the driver's earnings are paid out: the company, the payout method and the cards on file,
 * which payout kinds are allowed, which requests are still pending, and a note to show (infoMessage,
 * where "\n" written as two characters stands for a line break).
 */
data class PaymentMethods(
    val company: Company = Company(),
    val method: CompanyPaymentType = CompanyPaymentType.Cash,
    val cards: List<Card>? = null,
    val isCardPayoutEnabled: Boolean = false,
    val isBankPayoutEnabled: Boolean = false,
    val isCardPayoutRequestPending: Boolean = false,
    val isBankTransferRequestPending: Boolean = false,
    val isClearWithdrawMethodEnabled: Boolean = false,
    val infoMessage: String = ""
) : Serializable
