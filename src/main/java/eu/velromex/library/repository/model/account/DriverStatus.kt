package eu.velromex.library.repository.model.account

/**
 * Account status reported for a phone number when the registration SMS is requested.
 */
enum class DriverStatus {
    RegistrationStarted,
    RegistrationRejected,
    PendingApproval,
    PendingApprovalMissingCompany,
    Active,
    Inactive,
    InvalidVersion
}
