package eu.velromex.library.network.dto

/**
 * Base of the messages sent to the server; type names the message (for example
 * "requestSmsCode").
 */
open class BaseDto(val type: String)
