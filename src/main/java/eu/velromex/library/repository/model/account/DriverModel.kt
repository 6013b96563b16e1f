package eu.velromex.library.repository.model.account

import eu.velromex.library.repository.model.commissions.RideCommission
import eu.velromex.library.repository.model.order.OrderDistanceRange
import eu.velromex.library.repository.model.order.OrderDriverType
import eu.velromex.library.repository.model.partner.LocalizedUrl

/**
 * The logged-in driver, as the login answers it. orderToResume is the id of an order still in
 * progress and suspendedUntil the end of a suspension (seconds); 0 means none. termsCondsNewV and
 * privacyPolicyNewV are true when a new version waits to be accepted.
 */
data class DriverModel(
    val userId: Long? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val phone: String? = null,
    val email: String? = null,
    val photoUrl: String? = null,
    val rating: Float? = null,
    val type: OrderDriverType? = null,
    val serviceType: DriverServiceType? = null,
    val serviceCategory: ServiceCategory? = null,
    val dispatch: String? = null,
    val orderToResume: Long = 0L,
    val suspendedUntil: Int = 0,
    val termsCondsNewV: Boolean? = null,
    val privacyPolicyNewV: Boolean? = null,
    val flexiDriver: Boolean? = null,
    val rideCosts: RideCosts? = null,
    val flexiCommissions: List<FlexiCommission> = emptyList(),
    val rideCommissions: List<RideCommission> = emptyList(),
    val orderDistanceRange: OrderDistanceRange? = null,
    val maxReportedDeviation: Double? = null,
    val minCardPaymentCharge: Double? = null,
    val cancelReasons: List<String>? = null,
    val chatSuggestions: List<String>? = null,
    val welcomeBanner: LocalizedUrl? = null
)

/**
 * True for a ride-sharing driver: the service type is Ride or the driver type is a ride type.
 */
fun DriverModel.isDriverRide(): Boolean =
    serviceType == DriverServiceType.Ride || type?.let { OrderDriverType.isRide(it) } == true

/**
 * The driver type, or when the account has none, RideStandard for ride-sharing drivers and Default
 * for the others.
 */
fun DriverModel.requireDriverType(): OrderDriverType =
    type ?: if (serviceType == DriverServiceType.Ride) OrderDriverType.RideStandard else OrderDriverType.Default

/**
 * Same as [DriverModel.requireDriverType]; a missing driver gives Default.
 */
@JvmName("requireDriverTypeOf")
fun requireDriverType(driver: DriverModel?): OrderDriverType =
    driver?.requireDriverType() ?: OrderDriverType.Default

/**
 * The service category, or when the account has none, RideComfort for ride-sharing drivers and
 * Taxi for the others.
 */
fun DriverModel.requireDriverServiceCategory(): ServiceCategory =
    serviceCategory ?: if (isDriverRide()) ServiceCategory.RideComfort else ServiceCategory.Taxi
