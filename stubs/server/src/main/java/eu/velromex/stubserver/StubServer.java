// Stand-in of the app's server (not the real one): one small program on this machine's loopback
// that answers the library over TCP (one JSON frame a line) and MQTT (its own broker), and takes
// the admin/test calls over HTTP. See notes/protocol.md.
package eu.velromex.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public final class StubServer {

    private final Api api;
    private final ServerSocket tcp;
    private final MqttBroker mqtt;
    private final HttpServer http;
    private final AtomicLong connections = new AtomicLong();

    /** Port 0 picks a free port; the ports taken are read back from the getters. */
    public StubServer(int tcpPort, int mqttPort, int httpPort, Path seedFile) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        api = new Api(seedFile);
        tcp = new ServerSocket(tcpPort, 50, loopback);
        Thread acceptor = new Thread(this::acceptLoop, "stub-tcp");
        acceptor.setDaemon(true);
        acceptor.start();
        mqtt = new MqttBroker(api, loopback.getHostAddress(), mqttPort);
        http = HttpServer.create(new InetSocketAddress(loopback, httpPort), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/admin/", this::admin);
        // payment pages (payment URL = http://<host>:<port>/pay or the bare port): answered by the modules
        http.createContext("/pay/", this::admin);
        http.createContext("/api/", this::admin);
        // the welcome banner's page, in English or Romanian (lang=ro)
        http.createContext("/welcome", StubServer::welcome);
        api.httpUrl = "http://" + loopback.getHostAddress() + ":" + http.getAddress().getPort();
        http.createContext("/", ex -> reply(ex, 404, error("not_found")));
        http.start();
    }

    public int tcpPort() {
        return tcp.getLocalPort();
    }

    public int mqttPort() {
        return mqtt.port();
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        mqtt.stop();
        try {
            tcp.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Arguments: [tcpPort mqttPort httpPort [seedFile]] [--watch-stdin]. Ports default to 0 (a free
     * one), the seed file to stubs/server/seed.json under the working folder; --watch-stdin ends the
     * program when its standard input closes (the test JVM that started it is gone). Prints
     * "STUBSERVER tcp=<p> mqtt=<p> http=<p>" once listening.
     */
    public static void main(String[] args) throws IOException {
        List<String> plain = new ArrayList<>();
        boolean watchStdin = false;
        for (String a : args) {
            if ("--watch-stdin".equals(a)) {
                watchStdin = true;
            } else {
                plain.add(a);
            }
        }
        int tcpPort = plain.size() > 0 ? Integer.parseInt(plain.get(0)) : 0;
        int mqttPort = plain.size() > 1 ? Integer.parseInt(plain.get(1)) : 0;
        int httpPort = plain.size() > 2 ? Integer.parseInt(plain.get(2)) : 0;
        Path seed = Path.of(plain.size() > 3 ? plain.get(3) : "stubs/server/seed.json");
        StubServer server = new StubServer(tcpPort, mqttPort, httpPort, seed);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("STUBSERVER tcp=" + server.tcpPort() + " mqtt=" + server.mqttPort()
                + " http=" + server.httpPort());
        System.out.flush();
        if (watchStdin) {
            while (System.in.read() >= 0) {
                // nothing: only the end of the input matters
            }
            System.exit(0);
        }
    }

    // TCP: one request frame per line in, response and event frames out, each ending with "\n".

    private void acceptLoop() {
        while (!tcp.isClosed()) {
            try {
                Socket socket = tcp.accept();
                long id = connections.incrementAndGet();
                Thread t = new Thread(() -> serve(socket, "tcp:" + id), "stub-tcp-" + id);
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket, String key) {
        Api.Peer peer = null;
        try (socket) {
            Writer out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
            peer = new Api.Peer() {
                @Override
                public String key() {
                    return key;
                }

                @Override
                public void send(JsonObject frame) {
                    synchronized (out) {
                        try {
                            out.write(Api.GSON.toJson(frame) + "\n");
                            out.flush();
                        } catch (IOException ignored) {
                            // the connection is closing; its reader ends it
                        }
                    }
                }
            };
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = in.readLine()) != null) {
                if (line.isBlank()) {
                    continue;
                }
                JsonObject request;
                try {
                    request = JsonParser.parseString(line).getAsJsonObject();
                } catch (RuntimeException e) {
                    peer.send(error("system_error"));
                    continue;
                }
                peer.send(api.handle(request, peer));
            }
        } catch (IOException ignored) {
            // the client went away
        } finally {
            if (peer != null) {
                api.forget(peer);
            }
        }
    }

    // HTTP admin/test channel: JSON in, JSON out.

    private void admin(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String verb = ex.getRequestMethod();
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            JsonObject body = "POST".equals(verb) ? body(ex) : new JsonObject();
            JsonElement out;
            switch (verb + " " + path) {
                case "POST /admin/reset":
                    api.reset();
                    out = ok();
                    break;
                case "POST /admin/drivers":
                    out = api.putDriver(body);
                    break;
                case "GET /admin/drivers":
                    out = api.driver(query.get("phone"));
                    break;
                case "POST /admin/app":
                    out = api.updateApp(body);
                    break;
                case "GET /admin/sms": {
                    Integer code = api.smsCode(query.get("phone"));
                    out = code == null ? null : smsAnswer(query.get("phone"), code);
                    break;
                }
                case "POST /admin/events": {
                    JsonObject delivered = new JsonObject();
                    delivered.addProperty("delivered",
                            api.push(Api.str(body, "phone"), Api.str(body, "event"), body.get("data")));
                    out = delivered;
                    break;
                }
                case "GET /admin/state":
                    out = api.dump();
                    break;
                default:
                    out = api.moduleAdmin(verb, path, query, body);
                    break;
            }
            if (out == null) {
                reply(ex, 404, error("not_found"));
            } else {
                reply(ex, 200, out);
            }
        } catch (Api.Fail f) {
            reply(ex, 400, error(f.code));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, error("system_error"));
        }
    }

    private static JsonObject smsAnswer(String phone, int code) {
        JsonObject o = new JsonObject();
        o.addProperty("phone", phone);
        o.addProperty("code", code);
        return o;
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("ok", true);
        return o;
    }

    private static JsonObject error(String code) {
        JsonObject o = new JsonObject();
        o.addProperty("error", code);
        return o;
    }

    private static JsonObject body(HttpExchange ex) throws IOException {
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        return text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    out.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return out;
    }

    private static void welcome(HttpExchange ex) throws IOException {
        String title = "ro".equals(query(ex.getRequestURI().getRawQuery()).get("lang")) ? "Bine ai venit!" : "Welcome!";
        byte[] bytes = ("<html><body><h1>" + title + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static void reply(HttpExchange ex, int status, JsonElement json) throws IOException {
        byte[] bytes = Api.GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
