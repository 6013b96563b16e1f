/*
 * Lists the registration screens, each tagged with a progress index. The common steps all share 0,
 * and the taxi and ride-sharing flows number their own steps. As a result, indexes repeat across
 * flows, for example DISPATCH_INFO and RIDE_COMPANY_INFO are both 3.
 */
package eu.velromex.driver.registration.fragments

enum class RegistrationStep(val index: Int) {
    // Common steps
    WELCOME(0),
    PHONE_NUMBER(0),
    SMS(0),
    LOGIN(0),
    CHANGE_PASS(0),
    SERVICE_TYPE(0),
    DISPATCH(0),

    // Taxi registration steps
    USER_INFO(1),
    VEHICLE_INFO(2),
    DISPATCH_INFO(3),
    TAXI_COMPANY_INFO(4),
    SCAN_TAXI_DRIVER_DOCS(5),
    SCAN_TAXI_VEHICLE_DOCS(6),
    SCAN_TAXI_VEHICLE_PHOTOS(7),
    SCAN_TAXI_LICENSES_DOCS(8),

    // Ride Sharing registration steps
    RIDE_COMPANY_INFO(3),
    SCAN_RS_DRIVER_DOCS(4),
    SCAN_RS_VEHICLE_DOCS(5),
    SCAN_RS_VEHICLE_PHOTOS(6),
    SCAN_RS_COMPANY_DOCS(7)
}
