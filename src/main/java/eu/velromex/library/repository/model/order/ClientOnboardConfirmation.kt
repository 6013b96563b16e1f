package eu.velromex.library.repository.model.order

/**
 * The client confirmed being on board.
 */
class ClientOnboardConfirmation : PendingMessage()
