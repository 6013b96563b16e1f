package eu.velromex.library.repository.model.events

import java.io.Serializable

/**
 * Base of the events pushed to a client account.
 */
abstract class ClientEvent : Serializable
