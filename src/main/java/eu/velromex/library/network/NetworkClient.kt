package eu.velromex.library.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser

import eu.velromex.library.di.VelroMexConfig
import eu.velromex.library.network.exceptions.GenericException
import eu.velromex.library.network.mqtt.MqttService
import eu.velromex.library.network.tcp.TcpService
import eu.velromex.library.system.logging.Logger

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.processors.FlowableProcessor
import io.reactivex.processors.PublishProcessor
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

import java.io.IOException
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

/**
 * The library's one connection to the server (see the protocol notes): requests with their
 * answers, and the events the server pushes. It talks TCP to hostname:port, or MQTT to
 * hostname:mqttPort when mqttMode is on; mqttClientId is the install's MQTT client id.
 *
 * The connection is opened on demand: a request made while disconnected connects first, and a
 * lost connection fails the requests still waiting and is opened again by the next one. The
 * session token the server gives with the login is sent with every later request.
 */
class NetworkClient(
    private val config: VelroMexConfig,
    private val mqttClientId: String
) {

    /**
     * One event frame: its name and its data (JsonNull when it has none).
     */
    class ServerEvent(val name: String, val data: JsonElement)

    private class Call(val transport: Transport, val emitter: SingleEmitter<JsonObject>)

    private val lock = Any()
    private var transport: Transport? = null
    private val calls = ConcurrentHashMap<Long, Call>()
    private val nextId = AtomicLong(1)
    private val events: FlowableProcessor<ServerEvent> = PublishProcessor.create<ServerEvent>().toSerialized()

    @Volatile
    var session: String? = null

    /**
     * The Gson the requests are written and the answers read with.
     */
    val gson: Gson = GsonBuilder().registerTypeAdapter(android.location.Location::class.java, LocationTypeAdapter()).create()

    /**
     * Sends the request and gives the response frame: its "result", and "session" when the
     * server gave one. An "error" frame fails with the exception GenericException.parseErrorMessage
     * makes of it; a lost connection or no answer in time with an IOException or a TimeoutException.
     */
    fun request(method: String, params: JsonObject): Single<JsonObject> =
        Single.create<JsonObject> { emitter ->
            val id = nextId.getAndIncrement()
            try {
                val transport = connectedTransport()
                calls[id] = Call(transport, emitter)
                emitter.setCancellable { calls.remove(id) }
                val frame = JsonObject().apply {
                    addProperty("id", id)
                    addProperty("method", method)
                    session?.let { addProperty("session", it) }
                    add("params", params)
                }
                Logger.d { "[NET] -> $method #$id" }
                transport.send(gson.toJson(frame))
            } catch (e: Exception) {
                calls.remove(id)
                emitter.tryOnError(e)
            }
        }
            .subscribeOn(Schedulers.io())
            .timeout(REQUEST_TIMEOUT_SECONDS, TimeUnit.SECONDS, Schedulers.io())

    /**
     * The request's result (JsonNull for a null result).
     */
    fun call(method: String, params: JsonObject): Single<JsonElement> =
        request(method, params).map { it.get("result") ?: JsonNull.INSTANCE }

    /**
     * The request's result read as type.
     */
    fun <T : Any> call(method: String, params: JsonObject, type: Type): Single<T> =
        call(method, params).map { result ->
            gson.fromJson<T>(result, type) ?: throw IOException("$method: empty result")
        }

    /**
     * The request, for its success alone.
     */
    fun complete(method: String, params: JsonObject): Completable = call(method, params).ignoreElement()

    /**
     * The events the server pushes, from the subscription on, over every connection made while
     * subscribed. Never ends nor fails.
     */
    fun events(): Flowable<ServerEvent> = events.onBackpressureBuffer()

    /**
     * Opens the connection now, when it is not open.
     */
    fun connect(): Completable = Completable.fromAction { connectedTransport() }.subscribeOn(Schedulers.io())

    /**
     * Closes the connection; a later request opens it again.
     */
    fun disconnect() {
        val current = synchronized(lock) { transport.also { transport = null } }
        current?.close()
    }

    /**
     * Turns arguments into request params by their names, each value as Gson writes it (null values
     * are left out).
     */
    fun params(vararg args: Pair<String, Any?>): JsonObject = JsonObject().apply {
        args.forEach { (name, value) ->
            if (value != null) add(name, if (value is JsonElement) value else gson.toJsonTree(value))
        }
    }

    private fun connectedTransport(): Transport = synchronized(lock) {
        transport ?: newTransport().also { created ->
            created.open(
                onFrame = { onFrame(it) },
                onClosed = { cause -> onClosed(created, cause) }
            )
            transport = created
        }
    }

    private fun newTransport(): Transport =
        if (config.mqttMode) {
            MqttService(config.hostname, config.mqttPort, mqttClientId, config.mqttKeepAlive, config.mqttConnectTimeout)
        } else {
            TcpService(config.hostname, config.port, config.mqttConnectTimeout)
        }

    private fun onClosed(closed: Transport, cause: Throwable?) {
        synchronized(lock) {
            if (transport === closed) transport = null
        }
        val error = IOException("connection closed", cause)
        calls.entries.filter { it.value.transport === closed }.forEach { entry ->
            calls.remove(entry.key)?.emitter?.tryOnError(error)
        }
    }

    private fun onFrame(text: String) {
        val frame = try {
            JsonParser.parseString(text).asJsonObject
        } catch (e: RuntimeException) {
            Logger.e(e, "[NET] unreadable frame")
            return
        }
        val event = frame.get("event")
        if (event != null && event.isJsonPrimitive) {
            Logger.d { "[NET] <- event ${event.asString}" }
            events.onNext(ServerEvent(event.asString, frame.get("data") ?: JsonNull.INSTANCE))
            return
        }
        val id = frame.get("id")?.takeIf { it.isJsonPrimitive }?.asLong ?: return
        val call = calls.remove(id) ?: return
        if (frame.has("error")) {
            val error: Throwable = try {
                GenericException().parseErrorMessage(JSONObject(text))
            } catch (e: Exception) {
                e
            }
            Logger.d { "[NET] <- #$id error ${frame.get("error")}" }
            call.emitter.tryOnError(error)
        } else {
            frame.get("session")?.takeIf { it.isJsonPrimitive }?.let { session = it.asString }
            Logger.d { "[NET] <- #$id" }
            call.emitter.onSuccess(frame)
        }
    }

    companion object {
        const val REQUEST_TIMEOUT_SECONDS = 30L
    }
}
