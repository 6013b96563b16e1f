package eu.velromex.library.repository.model.account

/**
 * Why the driver goes offline, sent with the offline report.
 */
enum class UserOfflineReason {
    UserExit,
    DriverLogout,
    DeviceLogout,
    ForceClose
}
