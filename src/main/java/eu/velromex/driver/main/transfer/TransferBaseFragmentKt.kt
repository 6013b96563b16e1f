/*
 * Converts a driver event into a TransferEvent constant by checking its runtime type. The first
 * matching branch wins, and any other DriverEvent maps to UNKNOWN instead of failing. JvmName sets
 * the Java-facing class name to TransferBaseFragmentKt.
 */
@file:JvmName("TransferBaseFragmentKt")

package eu.velromex.driver.main.transfer

import eu.velromex.library.repository.model.events.DriverEvent
import eu.velromex.library.repository.model.events.DriverNewChatMessage
import eu.velromex.library.repository.model.transfer.driver.DriverTransferAccepted
import eu.velromex.library.repository.model.transfer.driver.DriverTransferCanceled
import eu.velromex.library.repository.model.transfer.driver.DriverTransferCreated
import eu.velromex.library.repository.model.transfer.driver.DriverTransferLost
import eu.velromex.library.repository.model.transfer.driver.DriverTransferRequestCanceled
import eu.velromex.library.repository.model.transfer.driver.DriverTransferTimeout

/**
 * This only silences the cyclomatic-complexity warning raised by the eight-branch when; it has no
 * runtime effect.
 */
@Suppress("CyclomaticComplexMethod")
fun DriverEvent.toTransferEvent(): TransferEvent =
    when (this) {
        is DriverTransferCreated -> TransferEvent.TRANSFER_CREATED
        is DriverTransferCanceled -> TransferEvent.TRANSFER_CANCELED
        is DriverTransferRequestCanceled -> TransferEvent.TRANSFER_REQUEST_CANCELED
        is DriverTransferAccepted -> TransferEvent.TRANSFER_ACCEPTED
        is DriverTransferLost -> TransferEvent.TRANSFER_LOST
        is DriverTransferTimeout -> TransferEvent.TRANSFER_TIMEOUT
        is DriverNewChatMessage -> TransferEvent.TRANSFER_NEW_CHAT_MESSAGE
        else -> TransferEvent.UNKNOWN
    }
