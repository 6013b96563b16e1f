package eu.velromex.library.repository.model.transfer.driver

/**
 * The driver's application to take transfers: the vehicle's seats and child seats, whether it has
 * air conditioning and wifi, and the addresses of its four uploaded photos.
 */
data class DriverTransfersRegisterRequest(
    var seatsNo: Int = 0,
    var ac: Boolean = false,
    var wifi: Boolean = false,
    var childSeatNo: Int = 0,
    var frontPhoto: String = "",
    var backPhoto: String = "",
    var leftPhoto: String = "",
    var rightPhoto: String = ""
)
