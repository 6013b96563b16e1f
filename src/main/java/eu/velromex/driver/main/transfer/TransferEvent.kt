/*
 * Names the transfer events: creation, cancellations, acceptance, loss, timeout, new chat message,
 * plus UNKNOWN.
 */
package eu.velromex.driver.main.transfer

enum class TransferEvent {
    TRANSFER_CREATED,
    TRANSFER_CANCELED,
    TRANSFER_REQUEST_CANCELED,
    TRANSFER_ACCEPTED,
    TRANSFER_LOST,
    TRANSFER_TIMEOUT,
    TRANSFER_NEW_CHAT_MESSAGE,
    UNKNOWN
}
