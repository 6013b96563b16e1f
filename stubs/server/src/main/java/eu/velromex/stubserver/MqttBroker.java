// Stand-in of the app's server (not the real one): its MQTT side. An embedded Moquette broker on
// the loopback; requests published to velromex/req/<clientId> are answered in-process on
// velromex/res/<clientId>, where that client's events go too.
package eu.velromex.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptPublishMessage;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Properties;

final class MqttBroker {

    static final String REQUEST_PREFIX = "velromex/req/";
    static final String RESPONSE_PREFIX = "velromex/res/";
    private static final String SERVER_CLIENT_ID = "stubserver";

    private final Api api;
    private final Server broker = new Server();

    MqttBroker(Api api, String host, int port) throws IOException {
        this.api = api;
        Properties p = new Properties();
        p.setProperty("host", host);
        p.setProperty("port", Integer.toString(port));
        p.setProperty("websocket_port", "disabled");
        p.setProperty("allow_anonymous", "true");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("telemetry_enabled", "false");
        p.setProperty("immediate_buffer_flush", "true");
        p.setProperty("netty.mqtt.message_size", Integer.toString(4 * 1024 * 1024));
        // one interceptor thread: the requests of a client are answered in the order sent
        p.setProperty("intercept.thread_pool.size", "1");
        broker.startServer(new MemoryConfig(p), List.of(new AbstractInterceptHandler() {
            @Override
            public String getID() {
                return "stubserver-requests";
            }

            @Override
            public void onPublish(InterceptPublishMessage msg) {
                ByteBuf payload = msg.getPayload();
                try {
                    if (msg.getTopicName().startsWith(REQUEST_PREFIX)) {
                        request(msg.getTopicName().substring(REQUEST_PREFIX.length()),
                                payload.toString(StandardCharsets.UTF_8));
                    }
                } finally {
                    payload.release();
                }
            }

            @Override
            public void onSessionLoopError(Throwable error) {
                error.printStackTrace();
            }
        }));
    }

    int port() {
        return broker.getPort();
    }

    void stop() {
        broker.stopServer();
    }

    private void request(String clientId, String text) {
        Api.Peer peer = new Api.Peer() {
            @Override
            public String key() {
                return "mqtt:" + clientId;
            }

            @Override
            public void send(JsonObject frame) {
                publish(RESPONSE_PREFIX + clientId, Api.GSON.toJson(frame));
            }
        };
        JsonObject answer;
        try {
            answer = api.handle(JsonParser.parseString(text).getAsJsonObject(), peer);
        } catch (RuntimeException e) {
            answer = new JsonObject();
            answer.addProperty("error", "system_error");
        }
        peer.send(answer);
    }

    private void publish(String topic, String text) {
        broker.internalPublish(MqttMessageBuilders.publish()
                .topicName(topic)
                .retained(false)
                .qos(MqttQoS.AT_LEAST_ONCE)
                .payload(Unpooled.copiedBuffer(text, StandardCharsets.UTF_8))
                .build(), SERVER_CLIENT_ID);
    }
}
