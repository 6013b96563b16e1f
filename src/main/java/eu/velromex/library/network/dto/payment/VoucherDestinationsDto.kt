package eu.velromex.library.network.dto.payment

/**
 * Answer with a voucher's destinations (client app). Only the type is used by the code here.
 */
class VoucherDestinationsDto
