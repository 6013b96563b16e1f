package eu.velromex.stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hivemq.client.mqtt.MqttGlobalPublishFilter;
import com.hivemq.client.mqtt.datatypes.MqttQos;
import com.hivemq.client.mqtt.mqtt3.Mqtt3BlockingClient;
import com.hivemq.client.mqtt.mqtt3.Mqtt3Client;
import com.hivemq.client.mqtt.mqtt3.message.publish.Mqtt3Publish;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** A request published on velromex/req/<clientId> is answered on velromex/res/<clientId>. */
public class StubServerMqttTest {

    @Test
    public void requestGetsItsResponse() throws Exception {
        StubServerProcess server = StubServerProcess.fresh();
        Mqtt3BlockingClient client = Mqtt3Client.builder().identifier("drv-test")
                .serverHost(server.host()).serverPort(server.mqttPort).buildBlocking();
        client.connect();
        try (Mqtt3BlockingClient.Mqtt3Publishes publishes = client.publishes(MqttGlobalPublishFilter.ALL)) {
            client.subscribeWith().topicFilter("velromex/res/drv-test").qos(MqttQos.AT_LEAST_ONCE).send();
            String request = "{\"id\":7,\"method\":\"driverLogin\",\"session\":null,\"params\":{\"versionCode\":5,"
                    + "\"loginModel\":{\"phone\":\"+40700000002\",\"password\":\"" + Api.md5("ride1234") + "\"}}}";
            client.publishWith().topic("velromex/req/drv-test").qos(MqttQos.AT_LEAST_ONCE)
                    .payload(request.getBytes(StandardCharsets.UTF_8)).send();
            Mqtt3Publish answer = publishes.receive(20, TimeUnit.SECONDS).orElseThrow();
            JsonObject frame = JsonParser.parseString(new String(answer.getPayloadAsBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            assertEquals(7, frame.get("id").getAsInt());
            assertEquals("Ride", frame.getAsJsonObject("result").get("serviceType").getAsString());
            assertTrue(frame.has("session"));
        } finally {
            client.disconnect();
        }
    }
}
