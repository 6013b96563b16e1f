/*
 * Carries the app's request and answer frames over MQTT, and also offers topic subscriptions as Rx
 * streams on the same client. open connects, subscribes to the answer topic and passes each
 * payload to onFrame, while send publishes to the request topic; both use the one connection that
 * connectBlocking opens at most once. The connected flag, the stored onClosed callback and the set
 * of listen emitters are shared state. onDisconnected, reached from close or from the client's
 * disconnect listener, resets the flag once, calls onClosed and ends every listen stream. Each
 * client future is waited on by await, so these calls block the thread they run on.
 */
package eu.velromex.library.network.mqtt

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.hivemq.client.mqtt.MqttClient
import com.hivemq.client.mqtt.datatypes.MqttQos
import com.hivemq.client.mqtt.mqtt3.Mqtt3AsyncClient

import eu.velromex.library.network.Transport
import eu.velromex.library.system.logging.Logger

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter

import java.io.IOException
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * The MQTT 3.1.1 transport (HiveMQ's client): a broker at hostname:port, the requests published to
 * velromex/req/<clientId> (QoS 1), the answers and events received on velromex/res/<clientId>.
 * keepAliveMillis and connectTimeoutMillis are in milliseconds. The other members (connect,
 * disconnect, listen) serve the topics of the advertise service.
 */
class MqttService(
    private val hostname: String,
    private val port: Int,
    private val clientId: String,
    private val keepAliveMillis: Int,
    private val connectTimeoutMillis: Int
) : Transport {

    /**
     * One client per instance; its disconnected listener passes unexpected losses, with their
     * cause, to onDisconnected.
     */
    private val client: Mqtt3AsyncClient = MqttClient.builder()
        .useMqttVersion3()
        .identifier(clientId)
        .serverHost(hostname)
        .serverPort(port)
        .transportConfig()
        .socketConnectTimeout(connectTimeoutMillis.toLong(), TimeUnit.MILLISECONDS)
        .mqttConnectTimeout(connectTimeoutMillis.toLong(), TimeUnit.MILLISECONDS)
        .applyTransportConfig()
        .addDisconnectedListener { context -> onDisconnected(context.cause) }
        .buildAsync()

    private val requestTopic = "velromex/req/$clientId"
    private val responseTopic = "velromex/res/$clientId"

    @Volatile
    private var connected = false
    /**
     * onClosed of the last open; it is cleared before it is called, so it runs at most once per
     * open.
     */
    private var closedListener: ((Throwable?) -> Unit)? = null
    /** The open listen streams; a lost connection ends them, as the broker drops their subscriptions. */
    private val listeners = CopyOnWriteArraySet<FlowableEmitter<JsonElement>>()

    override fun open(onFrame: (String) -> Unit, onClosed: (Throwable?) -> Unit) {
        connectBlocking(null)
        try {
            await(
                client.subscribeWith()
                    .topicFilter(responseTopic)
                    .qos(MqttQos.AT_LEAST_ONCE)
                    .callback { publish -> onFrame(String(publish.payloadAsBytes, Charsets.UTF_8)) }
                    .send()
            )
        } catch (e: IOException) {
            // Drops the connection opened above, which also completes any listen stream sharing
            // it.
            close()
            throw e
        }
        // Registered only after the subscription succeeded, so failures before this point surface
        // only as the thrown IOException.
        closedListener = onClosed
        Logger.d("[MQTT] connected to $hostname:$port as $clientId")
    }

    override fun send(frame: String) {
        // Fails at once while disconnected instead of queueing; otherwise it blocks until the
        // publish future completes or await times out.
        if (!connected) throw IOException("not connected")
        await(
            client.publishWith()
                .topic(requestTopic)
                .qos(MqttQos.AT_LEAST_ONCE)
                .payload(frame.toByteArray(Charsets.UTF_8))
                .send()
        )
    }

    override fun close() {
        if (connected) {
            try {
                await(client.disconnect())
            } catch (e: IOException) {
                Logger.d("[MQTT] disconnect: ${e.message}")
            }
        }
        // Runs even after a failed disconnect, so the state resets. A null cause completes the
        // listen streams instead of failing them, and nothing happens when the disconnect listener
        // already handled the loss.
        onDisconnected(null)
    }

    /**
     * Connects to the broker, with username as the login when it is not empty. Completes at once
     * when already connected.
     */
    fun connect(username: String): Completable = Completable.fromAction { connectBlocking(username) }

    /**
     * Closes the whole shared connection, so the transport opened by open and every listen stream
     * end too.
     */
    fun disconnect(username: String): Completable = Completable.fromAction { close() }

    /**
     * The JSON messages published on topic, from the subscription on; connects first when needed.
     * Disposing unsubscribes. The stream completes on disconnect and fails when the connection is lost.
     */
    fun listen(username: String, topic: String): Flowable<JsonElement> =
        Flowable.create<JsonElement>({ emitter ->
            try {
                connectBlocking(username)
                await(
                    client.subscribeWith()
                        .topicFilter(topic)
                        .qos(MqttQos.AT_LEAST_ONCE)
                        .callback { publish ->
                            try {
                                // Runs on the client's callback thread; a payload that is not JSON
                                // is logged and dropped, and the stream stays open.
                                emitter.onNext(JsonParser.parseString(String(publish.payloadAsBytes, Charsets.UTF_8)))
                            } catch (e: RuntimeException) {
                                Logger.e(e, "[MQTT] unreadable message on $topic")
                            }
                        }
                        .send()
                )
                listeners.add(emitter)
                emitter.setCancellable {
                    listeners.remove(emitter)
                    // The unsubscribe is not awaited, so disposing never blocks. This also runs
                    // when the emitter completes or fails.
                    client.unsubscribeWith().topicFilter(topic).send()
                }
            } catch (e: IOException) {
                emitter.tryOnError(e)
            }
        }, BackpressureStrategy.BUFFER)

    /**
     * Synchronized so that open and listen on different threads connect once; the later caller
     * sees connected and returns.
     */
    @Synchronized
    private fun connectBlocking(username: String?) {
        if (connected) return
        val connect = client.connectWith()
            .cleanSession(true)
            .keepAlive(maxOf(1, keepAliveMillis / 1000))
        if (!username.isNullOrEmpty()) {
            connect.simpleAuth().username(username).applySimpleAuth()
        }
        await(connect.send())
        // Set only after the broker accepted the connect; a failure leaves it false, so the next
        // call tries again.
        connected = true
    }

    private fun onDisconnected(cause: Throwable?) {
        if (connected) {
            connected = false
            Logger.d("[MQTT] disconnected from $hostname:$port ${cause?.message ?: ""}")
            val listener = closedListener
            closedListener = null
            listener?.invoke(cause)
            // The copy-on-write set is walked as a snapshot while each ended emitter's cancellable
            // removes it from the set.
            listeners.forEach { if (cause == null) it.onComplete() else it.tryOnError(IOException(cause)) }
        }
    }

    /**
     * Waits for one of the client's futures, turning its failure into an IOException.
     */
    private fun <T> await(future: java.util.concurrent.CompletableFuture<T>): T {
        try {
            // Waits at most twice the connect timeout for connects, subscribes, publishes and
            // disconnects alike; for example, 5000 ms gives 10000 ms.
            return future.get(connectTimeoutMillis.toLong() * 2, TimeUnit.MILLISECONDS)
        } catch (e: ExecutionException) {
            throw IOException(e.cause?.message ?: "MQTT failure", e.cause)
        } catch (e: TimeoutException) {
            throw IOException("MQTT timeout", e)
        } catch (e: InterruptedException) {
            // Restores the interrupt flag, which the interrupted wait cleared, before reporting
            // the interruption as an IOException.
            Thread.currentThread().interrupt()
            throw IOException("interrupted", e)
        }
    }
}
