/*
 * Implements AdvertiseService on top of MqttService. connect, disconnect and listen are forwarded
 * to it. subscribe, unsubscribe and publish return an already completed Completable without
 * calling MqttService, so their arguments, including qos, have no effect.
 */
package eu.velromex.library.network.service

import com.google.gson.JsonElement
import com.hivemq.client.mqtt.datatypes.MqttQos

import eu.velromex.library.network.mqtt.MqttService

import io.reactivex.Completable
import io.reactivex.Flowable

class AdvertiseServiceImplementation(private val mqttService: MqttService)
    : AdvertiseService {

    override fun connect(username: String): Completable =
            mqttService.connect(username)

    override fun disconnect(username: String): Completable =
            mqttService.disconnect(username)

    override fun subscribe(topic: String, qos: MqttQos): Completable =
            Completable.complete()

    /**
     * Each item from mqttService.listen for this topic is mapped through
     * AdvertiseServiceImplementationListen. Errors and completion from that stream pass through
     * the map unchanged.
     */
    override fun listen(topic: String): Flowable<JsonElement> =
            mqttService.listen("", topic).map(::AdvertiseServiceImplementationListen)

    override fun unsubscribe(topic: String): Completable =
            Completable.complete()

    override fun publish(topic: String, message: String, qos: MqttQos): Completable =
            Completable.complete()

}
