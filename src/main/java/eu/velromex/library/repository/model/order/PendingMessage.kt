package eu.velromex.library.repository.model.order

import java.io.Serializable

/**
 * Base of every message the server pushes to the driver (order requests, order updates, FSM
 * status, airport status, warnings and events). Serializable, because messages are passed on
 * through broadcasts and activity intents.
 */
abstract class PendingMessage : Serializable
