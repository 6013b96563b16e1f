/*
 * Reactive contract for an MQTT messaging channel. Connection is opened and closed per username,
 * and topics are subscribed, listened to, unsubscribed and published to. Lifecycle calls return
 * Completables, and incoming messages arrive as a Flowable of JSON elements.
 */
package eu.velromex.library.network.service

import com.google.gson.JsonElement
import com.hivemq.client.mqtt.datatypes.MqttQos

import io.reactivex.Completable
import io.reactivex.Flowable

interface AdvertiseService {
    fun connect(username: String): Completable

    fun disconnect(username: String): Completable

    /**
     * QoS defaults to AT_MOST_ONCE here and in publish; overriding implementations inherit these
     * defaults and cannot redeclare them.
     */
    fun subscribe(topic: String,
               qos: MqttQos = MqttQos.AT_MOST_ONCE
               ): Completable

    fun listen(
            topic: String): Flowable<JsonElement>

    fun unsubscribe(
            topic: String): Completable

    fun publish(topic: String, message: String,
                qos: MqttQos = MqttQos.AT_MOST_ONCE): Completable
}
