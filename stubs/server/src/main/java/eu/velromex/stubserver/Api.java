// Stand-in of the app's server (not the real one): its state in memory and the answers to the
// library's request frames (notes/protocol.md), the same for TCP and MQTT.
package eu.velromex.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayDeque;
import java.util.Base64;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Api {

    /** Where responses and events of one connection (TCP) or one MQTT client id go. */
    interface Peer {
        String key();

        void send(JsonObject frame);
    }

    /** An error frame: {"id":.., "error": code, ...extra}. */
    static final class Fail extends RuntimeException {
        final String code;
        final JsonObject extra;

        Fail(String code, JsonObject extra) {
            super(code, null, false, false);
            this.code = code;
            this.extra = extra;
        }

        Fail(String code) {
            this(code, null);
        }
    }

    /** Frames keep their nulls ("result": null). */
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** Keys of a driver record that the server keeps for itself; the rest is the DriverModel. */
    private static final Set<String> PRIVATE_KEYS =
            Set.of("password", "status", "minVersionCode", "termsAccepted", "privacyAccepted");

    /** Methods answered without a session. */
    private static final Set<String> OPEN_METHODS = Set.of("driverLogin", "driverLoggedInForMissingInstance",
            "checkAppUpdate", "uploadLogFile", "requestDriverSms", "requestDriverSmsRetry");

    final Path seedFile;
    /** The HTTP server's address (http://host:port), for the pages the answers link to. */
    volatile String httpUrl;
    private final SecureRandom random = new SecureRandom();

    private JsonObject app;
    private final Map<String, JsonObject> drivers = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, Map<String, Peer>> peers = new HashMap<>();
    private final Map<String, Integer> smsCodes = new HashMap<>();
    private JsonArray logUploads = new JsonArray();
    private final Deque<JsonObject> requests = new ArrayDeque<>();

    /** The areas present, loaded by name (see Module). */
    static final String[] AREAS = {"Registration", "Orders", "Menu", "Money", "Transfers", "Push"};
    final java.util.List<Module> modules = new java.util.ArrayList<>();

    Api(Path seedFile) {
        this.seedFile = seedFile;
        for (String area : AREAS) {
            try {
                modules.add((Module) Class.forName("eu.velromex.stubserver." + area + "Module")
                        .getDeclaredConstructor(Api.class).newInstance(this));
            } catch (ClassNotFoundException absent) {
                // that area is not written yet
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        reset();
    }

    /** An admin/test call that the modules answer; null when none does. */
    synchronized JsonElement moduleAdmin(String verb, String path, Map<String, String> query, JsonObject body) {
        for (Module m : modules) {
            JsonElement out = m.admin(verb, path, query, body);
            if (out != Module.UNHANDLED) {
                return out;
            }
        }
        return null;
    }

    /** Back to the seed file: drivers and app settings as written there, no sessions. */
    synchronized void reset() {
        JsonObject seed;
        try {
            seed = JsonParser.parseString(Files.readString(seedFile, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("cannot read the seed file " + seedFile, e);
        }
        app = seed.has("app") ? seed.getAsJsonObject("app") : new JsonObject();
        drivers.clear();
        sessions.clear();
        peers.clear();
        smsCodes.clear();
        logUploads = new JsonArray();
        requests.clear();
        modules.forEach(Module::reset);
        if (seed.has("drivers")) {
            for (JsonElement d : seed.getAsJsonArray("drivers")) {
                putDriver(d.getAsJsonObject());
            }
        }
    }

    /** Adds or replaces the driver of record.phone; unset consents count as accepted. */
    synchronized JsonObject putDriver(JsonObject record) {
        String phone = str(record, "phone");
        if (phone == null || phone.isEmpty()) {
            throw new Fail("invalid_format");
        }
        JsonObject d = record.deepCopy();
        if (!d.has("userId")) {
            d.addProperty("userId", drivers.size() + 1L);
        }
        if (!d.has("status")) {
            d.addProperty("status", "approved");
        }
        if (!d.has("termsAccepted")) {
            d.addProperty("termsAccepted", appInt("termsVersion", 1));
        }
        if (!d.has("privacyAccepted")) {
            d.addProperty("privacyAccepted", appInt("privacyVersion", 1));
        }
        drivers.put(phone, d);
        return d.deepCopy();
    }

    synchronized JsonObject driver(String phone) {
        JsonObject d = drivers.get(phone);
        return d == null ? null : d.deepCopy();
    }

    /** Merges the given keys into the app settings (versions of the app and the consents). */
    synchronized JsonObject updateApp(JsonObject changes) {
        changes.entrySet().forEach(e -> app.add(e.getKey(), e.getValue()));
        return app.deepCopy();
    }

    synchronized Integer smsCode(String phone) {
        return smsCodes.get(phone);
    }

    synchronized JsonObject dump() {
        JsonObject out = new JsonObject();
        out.add("app", app.deepCopy());
        JsonArray list = new JsonArray();
        drivers.values().forEach(d -> list.add(d.deepCopy()));
        out.add("drivers", list);
        JsonObject loggedIn = new JsonObject();
        peers.forEach((phone, byKey) -> {
            JsonArray keys = new JsonArray();
            byKey.keySet().forEach(keys::add);
            loggedIn.add(phone, keys);
        });
        out.add("connections", loggedIn);
        out.addProperty("sessions", sessions.size());
        out.add("logUploads", logUploads.deepCopy());
        JsonArray reqs = new JsonArray();
        requests.forEach(reqs::add);
        out.add("requests", reqs);
        return out;
    }

    /** Sends {"event": name, "data": data} to every connection logged in as phone; gives how many. */
    synchronized int push(String phone, String event, JsonElement data) {
        JsonObject frame = new JsonObject();
        frame.addProperty("event", event);
        frame.add("data", data == null ? JsonNull.INSTANCE : data);
        Map<String, Peer> to = peers.getOrDefault(phone, Map.of());
        to.values().forEach(p -> p.send(frame));
        return to.size();
    }

    /** The phones with a connection logged in. */
    synchronized java.util.List<String> connected() {
        java.util.List<String> out = new java.util.ArrayList<>();
        peers.forEach((phone, byKey) -> {
            if (!byKey.isEmpty()) {
                out.add(phone);
            }
        });
        return out;
    }

    /** A TCP connection closed: it gets no more events. */
    synchronized void forget(Peer peer) {
        peers.values().forEach(m -> m.remove(peer.key()));
    }

    /** Answers one request frame; the answer is a response or an error frame. */
    synchronized JsonObject handle(JsonObject request, Peer peer) {
        JsonElement id = request.has("id") ? request.get("id") : JsonNull.INSTANCE;
        String method = str(request, "method");
        JsonObject params = request.has("params") && request.get("params").isJsonObject()
                ? request.getAsJsonObject("params") : new JsonObject();
        String session = str(request, "session");
        JsonObject logged = new JsonObject();
        logged.addProperty("method", method);
        logged.add("params", shortened(params));
        logged.addProperty("phone", session == null ? null : sessions.get(session));
        requests.addLast(logged);
        while (requests.size() > 200) {
            requests.removeFirst();
        }
        JsonObject out = new JsonObject();
        out.add("id", id);
        try {
            String phone = null;
            if (method != null && !OPEN_METHODS.contains(method)) {
                phone = session == null ? null : sessions.get(session);
                if (phone != null) {
                    attach(phone, peer);
                }
            }
            String[] newSession = new String[1];
            JsonElement result = call(method == null ? "" : method, params, session, phone, peer, newSession);
            out.add("result", result == null ? JsonNull.INSTANCE : result);
            if (newSession[0] != null) {
                out.addProperty("session", newSession[0]);
            }
        } catch (Fail f) {
            out.addProperty("error", f.code);
            if (f.extra != null) {
                f.extra.entrySet().forEach(e -> out.add(e.getKey(), e.getValue()));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            out.addProperty("error", "system_error");
        }
        return out;
    }

    private JsonElement call(String method, JsonObject params, String session, String phone, Peer peer,
                             String[] newSession) {
        switch (method) {
            case "driverLogin":
                return login(params, null, peer, newSession);
            case "driverLoggedInForMissingInstance":
                return login(params, session == null ? null : sessions.get(session), peer, newSession);
            case "checkAppUpdate": {
                Integer versionCode = integer(params, "versionCode");
                return GSON.toJsonTree(versionCode != null && versionCode < appInt("latestVersionCode", 0));
            }
            case "uploadLogFile": {
                // file: the file's content in Base64
                String file = str(params, "file");
                if (file == null) {
                    throw new Fail("invalid_format");
                }
                JsonObject upload = new JsonObject();
                upload.add("fileType", params.get("fileType"));
                upload.addProperty("bytes", Base64.getMimeDecoder().decode(file).length);
                logUploads.add(upload);
                return null;
            }
            case "requestDriverSms":
            case "requestDriverSmsRetry": {
                String to = str(params, "phone");
                if (to == null || to.isEmpty()) {
                    throw new Fail("invalid_format");
                }
                smsCodes.put(to, 1000 + random.nextInt(9000));
                JsonObject d = drivers.get(to);
                JsonObject answer = new JsonObject();
                if (d != null) {
                    String status = str(d, "status");
                    answer.addProperty("status", "approved".equals(status) ? "Active"
                            : "pending".equals(status) ? "PendingApproval" : null);
                    copy(d, answer, "serviceType", "firstName", "lastName", "email");
                }
                // the areas add what they keep for this phone (the registration's data)
                for (Module m : modules) {
                    JsonElement more = m.call(method, params, to, peer);
                    if (more != Module.UNHANDLED && more != null && more.isJsonObject()) {
                        more.getAsJsonObject().entrySet().forEach(e -> answer.add(e.getKey(), e.getValue()));
                    }
                }
                return answer;
            }
            case "driverLogout": {
                requireSession(phone);
                sessions.remove(session);
                peers.getOrDefault(phone, new HashMap<>()).remove(peer.key());
                return null;
            }
            case "userOffline":
                requireSession(phone);
                modules.forEach(m -> m.call(method, params, phone, peer));
                return null;
            default:
                for (Module m : modules) {
                    JsonElement out = m.call(method, params, phone, peer);
                    if (out != Module.UNHANDLED) {
                        return out;
                    }
                }
                throw new Fail("system_error");
        }
    }

    /**
     * driverLogin (loggedInPhone null) and driverLoggedInForMissingInstance (loggedInPhone the
     * driver of a still valid session): version, credentials, account status, then consents.
     */
    private JsonElement login(JsonObject params, String loggedInPhone, Peer peer, String[] newSession) {
        JsonObject login = params.has("loginModel") && params.get("loginModel").isJsonObject()
                ? params.getAsJsonObject("loginModel") : params;
        String phone = loggedInPhone != null ? loggedInPhone : str(login, "phone");
        JsonObject d = phone == null ? null : drivers.get(phone);
        Integer versionCode = integer(params, "versionCode");
        if (versionCode == null) {
            versionCode = integer(login, "versionCode");
        }
        int minVersion = Math.max(appInt("minVersionCode", 0), d == null ? 0 : intOf(d, "minVersionCode", 0));
        if (versionCode != null && versionCode < minVersion) {
            throw new Fail("invalid_version");
        }
        if (d == null || (loggedInPhone == null && !passwordMatches(str(d, "password"), str(login, "password")))) {
            throw new Fail("wrong_password");
        }
        String status = str(d, "status");
        if ("pending".equals(status)) {
            throw new Fail("pending_approval");
        }
        if (status != null && !"approved".equals(status)) {
            throw new Fail(status);
        }
        int terms = appInt("termsVersion", 1);
        int privacy = appInt("privacyVersion", 1);
        if (flag(params, login, "termsNewV", "acceptTermsAndConditions", "termsCondsAccepted")) {
            d.addProperty("termsAccepted", terms);
        }
        if (flag(params, login, "privacyPolicyNewV", "acceptPrivacyPolicy", "privacyPolicyAccepted")) {
            d.addProperty("privacyAccepted", privacy);
        }
        String token = UUID.randomUUID().toString();
        sessions.put(token, phone);
        attach(phone, peer);
        newSession[0] = token;
        JsonObject model = new JsonObject();
        model.addProperty("orderToResume", 0L);
        model.addProperty("suspendedUntil", 0);
        d.entrySet().stream().filter(e -> !PRIVATE_KEYS.contains(e.getKey()))
                .forEach(e -> model.add(e.getKey(), e.getValue().deepCopy()));
        model.addProperty("termsCondsNewV", intOf(d, "termsAccepted", 0) < terms);
        model.addProperty("privacyPolicyNewV", intOf(d, "privacyAccepted", 0) < privacy);
        if (!d.has("rating") && httpUrl != null) {
            // a driver no client has rated yet is new here: the welcome banner's page in each language
            JsonObject banner = new JsonObject();
            banner.addProperty("en", httpUrl + "/welcome?lang=en");
            banner.addProperty("ro", httpUrl + "/welcome?lang=ro");
            model.add("welcomeBanner", banner);
        }
        return model;
    }

    private void attach(String phone, Peer peer) {
        if (peer != null) {
            peers.computeIfAbsent(phone, k -> new LinkedHashMap<>()).put(peer.key(), peer);
        }
    }

    private static void requireSession(String phone) {
        if (phone == null) {
            throw new Fail("invalid_device");
        }
    }

    /** The app sends the password as the uppercase MD5 hex of what was typed; a record may hold either. */
    private static boolean passwordMatches(String stored, String sent) {
        if (stored == null || sent == null || sent.isEmpty()) {
            return false;
        }
        return sent.equalsIgnoreCase(stored) || sent.equalsIgnoreCase(md5(stored));
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean flag(JsonObject params, JsonObject login, String... names) {
        for (String name : names) {
            for (JsonObject o : new JsonObject[]{login, params}) {
                JsonElement v = o.get(name);
                if (v != null && v.isJsonPrimitive() && v.getAsJsonPrimitive().isBoolean() && v.getAsBoolean()) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A copy for the request log, long strings (file contents) cut. */
    private static JsonElement shortened(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(x -> o.add(x.getKey(), shortened(x.getValue())));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            e.getAsJsonArray().forEach(x -> a.add(shortened(x)));
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().length() > 120) {
            return new JsonPrimitive(e.getAsString().substring(0, 120) + "...");
        }
        return e.deepCopy();
    }

    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String k : keys) {
            if (from.has(k)) {
                to.add(k, from.get(k).deepCopy());
            }
        }
    }

    int appInt(String key, int fallback) {
        return intOf(app, key, fallback);
    }

    private static int intOf(JsonObject o, String key, int fallback) {
        Integer v = integer(o, key);
        return v == null ? fallback : v;
    }

    static Integer integer(JsonObject o, String key) {
        JsonElement v = o == null ? null : o.get(key);
        return v != null && v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber() ? v.getAsInt() : null;
    }

    static String str(JsonObject o, String key) {
        JsonElement v = o == null ? null : o.get(key);
        return v != null && v.isJsonPrimitive() ? v.getAsString() : null;
    }
}
