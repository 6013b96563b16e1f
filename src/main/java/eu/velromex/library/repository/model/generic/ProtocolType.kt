package eu.velromex.library.repository.model.generic

/**
 * How the app talks to the server.
 */
enum class ProtocolType {
    TCP,
    MQTT
}
