package eu.velromex.library.repository.model.payment

/**
 * How the driver's earnings are paid out.
 */
enum class CompanyPaymentType {
    Card,
    BankTransfer,
    Cash,
    Fleet
}
