package eu.velromex.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in server for tests: one separate JVM per test JVM, started on free loopback ports at
 * the first {@link #get()} and stopped when the test JVM ends. Its ports are kept in a system
 * property, so that plain tests and Robolectric's sandboxes (each with its own copy of this class)
 * share it. Call {@link #reset()} before each test: the state goes back to stubs/server/seed.json.
 */
public final class StubServerProcess {

    private static final String PORTS_PROPERTY = "velromex.stubserver.ports";
    private static final Pattern READY = Pattern.compile("STUBSERVER tcp=(\\d+) mqtt=(\\d+) http=(\\d+)");

    public final int tcpPort;
    public final int mqttPort;
    public final int httpPort;

    private StubServerProcess(int tcpPort, int mqttPort, int httpPort) {
        this.tcpPort = tcpPort;
        this.mqttPort = mqttPort;
        this.httpPort = httpPort;
    }

    /** The server of this JVM, started on the first call. */
    public static StubServerProcess get() {
        synchronized (System.class) {
            String ports = System.getProperty(PORTS_PROPERTY);
            if (ports == null) {
                ports = start();
                System.setProperty(PORTS_PROPERTY, ports);
            }
            Matcher m = READY.matcher(ports);
            if (!m.find()) {
                throw new IllegalStateException("bad " + PORTS_PROPERTY + ": " + ports);
            }
            return new StubServerProcess(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)),
                    Integer.parseInt(m.group(3)));
        }
    }

    /** The server of this JVM, its state back to the seed file. */
    public static StubServerProcess fresh() {
        StubServerProcess server = get();
        server.reset();
        return server;
    }

    private static String start() {
        Path java = Path.of(System.getProperty("java.home"), "bin", "java");
        Path base = Path.of(System.getProperty("basedir", System.getProperty("user.dir")));
        Path log = Path.of(System.getProperty("java.io.tmpdir"), "stubserver-" + ProcessHandle.current().pid() + ".log");
        ProcessBuilder pb = new ProcessBuilder(java.toString(), "-Xmx256m", "-cp", System.getProperty("java.class.path"),
                StubServer.class.getName(), "0", "0", "0", base.resolve("stubs/server/seed.json").toString(),
                "--watch-stdin");
        pb.redirectError(log.toFile());
        try {
            Process process = pb.start();
            Runtime.getRuntime().addShutdownHook(new Thread(() -> {
                process.destroy();
                try {
                    process.waitFor(5, TimeUnit.SECONDS);
                    if (log.toFile().length() == 0) {
                        log.toFile().delete();
                    }
                } catch (InterruptedException ignored) {
                }
            }));
            BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = out.readLine()) != null) {
                if (READY.matcher(line).find()) {
                    Thread drain = new Thread(() -> {
                        try {
                            while (out.readLine() != null) {
                                // the server prints nothing more that matters
                            }
                        } catch (IOException ignored) {
                        }
                    }, "stubserver-out");
                    drain.setDaemon(true);
                    drain.start();
                    return line;
                }
            }
            throw new IllegalStateException("the stand-in server ended before it was ready; see " + log);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stand-in server", e);
        }
    }

    /** The address the app and the tests connect to (the loopback). */
    public String host() {
        return InetAddress.getLoopbackAddress().getHostAddress();
    }

    /** An address on the HTTP port, e.g. url("/search") for the server settings. */
    public String url(String path) {
        return "http://" + host() + ":" + httpPort + path;
    }

    public void reset() {
        call("POST", "/admin/reset", new JsonObject());
    }

    /** Adds or replaces a driver: the fields of DriverModel plus password, status, minVersionCode, termsAccepted, privacyAccepted. */
    public JsonObject seedDriver(JsonObject driver) {
        return call("POST", "/admin/drivers", driver).getAsJsonObject();
    }

    /** The driver the server holds (null when unknown). */
    public JsonObject driver(String phone) {
        JsonElement d = call("GET", "/admin/drivers?phone=" + enc(phone), null);
        return d == null ? null : d.getAsJsonObject();
    }

    /** Changes the app settings: minVersionCode, latestVersionCode, termsVersion, privacyVersion. */
    public JsonObject app(JsonObject changes) {
        return call("POST", "/admin/app", changes).getAsJsonObject();
    }

    /** The last SMS code sent to phone, null when none. */
    public Integer lastSmsCode(String phone) {
        JsonElement sms = call("GET", "/admin/sms?phone=" + enc(phone), null);
        return sms == null ? null : sms.getAsJsonObject().get("code").getAsInt();
    }

    /** Pushes {"event": event, "data": data} to every connection logged in as phone; gives how many got it. */
    public int pushEvent(String phone, String event, JsonElement data) {
        JsonObject body = new JsonObject();
        body.addProperty("phone", phone);
        body.addProperty("event", event);
        body.add("data", data);
        return call("POST", "/admin/events", body).getAsJsonObject().get("delivered").getAsInt();
    }

    /** The whole state: app, drivers, logged-in connections, log uploads, the last requests. */
    public JsonObject state() {
        return call("GET", "/admin/state", null).getAsJsonObject();
    }

    /** One admin call; a 404 gives null, another failure throws. */
    public JsonElement call(String method, String path, JsonElement body) {
        try {
            // a phone's + stays a plus in a query (not a space)
            HttpURLConnection c = (HttpURLConnection) new URL(url(path.replace("+", "%2B"))).openConnection();
            c.setRequestMethod(method);
            c.setConnectTimeout(5000);
            c.setReadTimeout(10000);
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream os = c.getOutputStream()) {
                    os.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = c.getResponseCode();
            if (status == 404) {
                return null;
            }
            try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
                String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                if (status >= 400) {
                    throw new IllegalStateException(method + " " + path + " -> " + status + " " + text);
                }
                return JsonParser.parseString(text);
            }
        } catch (IOException e) {
            throw new IllegalStateException(method + " " + path, e);
        }
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }
}
