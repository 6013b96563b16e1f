package eu.velromex.library.network.dto.payment

/**
 * Answer with the payment methods (client app). Only the type is used by the code here.
 */
class PaymentMethodsDto
