package eu.velromex.library.network.dto.payment

import eu.velromex.library.network.dto.BaseDto

/**
 * Request for a floating voucher (client app), sent with message type "requestFloatingVoucher". Only the type is used by the code here.
 */
class RequestFloatingVoucherDto : BaseDto(type = "requestFloatingVoucher")
