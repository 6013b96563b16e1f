package eu.velromex.library.network.exceptions

/**
 * The server's answer when the driver's account waits for approval and has no company yet.
 */
class PendingApprovalMissingCompanyException : GenericException()
