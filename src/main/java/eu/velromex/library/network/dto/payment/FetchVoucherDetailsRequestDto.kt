package eu.velromex.library.network.dto.payment

import eu.velromex.library.network.dto.BaseDto

/**
 * Request for a voucher's destinations (client app), sent with message type "fetchAddressDestinations". Only the type is used by the code here.
 */
class FetchVoucherDetailsRequestDto : BaseDto(type = "fetchAddressDestinations")
