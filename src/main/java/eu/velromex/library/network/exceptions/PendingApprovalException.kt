package eu.velromex.library.network.exceptions

/**
 * The server's answer when the driver's account still waits for approval.
 */
class PendingApprovalException : GenericException()
