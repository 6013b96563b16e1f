package eu.velromex.library.repository.model.payment

import java.io.Serializable

/**
 * A saved payment method of the client (client app). Only the type is used by the code here.
 */
class PaymentMethod : Serializable
