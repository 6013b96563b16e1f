package eu.velromex.library.repository.model.payment

import java.io.Serializable

/**
 * Destinations a voucher may be used for (client app). Only the type is used by the code here.
 */
class VoucherDestinations : Serializable
