package eu.velromex.library.repository.model.account

/**
 * Data gathered by the registration steps and sent to register the driver. smsCode is the code the
 * server sent by SMS, checked against the one the driver types.
 */
data class DriverRegisterRequest(
    var smsCode: Int? = null,
    var phone: String? = null,
    var password: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var email: String? = null,
    var city: String? = null,
    var vehicle: VehicleModel? = null,
    var serviceType: DriverServiceType? = null,
    var dispatchName: String? = null,
    var tariff: String? = null,
    var companyId: Int? = null,
    var utr: String? = null,
    var referralCode: String? = null
)
