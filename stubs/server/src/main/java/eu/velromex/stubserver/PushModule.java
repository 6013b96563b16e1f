// Stand-in of the app's server (not the real one): the push token the app's messaging services
// send, the debug mail of the debug screen, the start of a flexi session (flavor pick) and the root
// check of the isolated root inspector (evaluateRoot: the phone counts as rooted when it found root).
package eu.velromex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

final class PushModule implements Module {

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    private final Api api;
    /** The last push token per driver (phone). */
    private final Map<String, String> tokens = new LinkedHashMap<>();
    private JsonArray mails = new JsonArray();
    private JsonArray flexiSessions = new JsonArray();
    /** The last root check per driver (phone). */
    private final Map<String, Boolean> rooted = new LinkedHashMap<>();

    PushModule(Api api) {
        this.api = api;
    }

    @Override
    public JsonElement call(String method, JsonObject params, String phone, Api.Peer peer) {
        switch (method) {
            case "updatePushToken": {
                requireSession(phone);
                String token = Api.str(params, "token");
                if (token == null || token.isEmpty()) {
                    throw new Api.Fail("invalid_format");
                }
                tokens.put(phone, token);
                return null;
            }
            case "sendMail": {
                requireSession(phone);
                String email = Api.str(params, "email");
                if (email == null || !EMAIL.matcher(email).matches()) {
                    throw new Api.Fail("invalid_format");
                }
                JsonObject mail = new JsonObject();
                mail.addProperty("phone", phone);
                mail.addProperty("subject", Api.str(params, "subject"));
                mail.addProperty("body", Api.str(params, "body"));
                mail.addProperty("email", email);
                mails.add(mail);
                return null;
            }
            case "flexiSessionStart": {
                requireSession(phone);
                JsonObject driver = api.driver(phone);
                JsonElement flexi = driver == null ? null : driver.get("flexiDriver");
                if (flexi == null || !flexi.isJsonPrimitive() || !flexi.getAsBoolean()) {
                    throw new Api.Fail("no_subscription_flexi");
                }
                JsonObject session = new JsonObject();
                session.addProperty("phone", phone);
                session.addProperty("started", System.currentTimeMillis());
                flexiSessions.add(session);
                return null;
            }
            case "evaluateRoot": {
                requireSession(phone);
                JsonElement present = params.get("rootPresent");
                if (present == null || !present.isJsonPrimitive() || !present.getAsJsonPrimitive().isBoolean()) {
                    throw new Api.Fail("invalid_format");
                }
                rooted.put(phone, present.getAsBoolean());
                return present;
            }
            default:
                return UNHANDLED;
        }
    }

    /** GET /admin/push: {"tokens": {phone: token}, "mails": [...], "flexiSessions": [...], "rooted": {phone: bool}}. */
    @Override
    public JsonElement admin(String verb, String path, Map<String, String> query, JsonObject body) {
        if (!"GET".equals(verb) || !"/admin/push".equals(path)) {
            return UNHANDLED;
        }
        JsonObject out = new JsonObject();
        JsonObject byPhone = new JsonObject();
        tokens.forEach(byPhone::addProperty);
        out.add("tokens", byPhone);
        out.add("mails", mails.deepCopy());
        out.add("flexiSessions", flexiSessions.deepCopy());
        out.add("rooted", Api.GSON.toJsonTree(rooted));
        return out;
    }

    @Override
    public void reset() {
        tokens.clear();
        mails = new JsonArray();
        flexiSessions = new JsonArray();
        rooted.clear();
    }

    private static void requireSession(String phone) {
        if (phone == null) {
            throw new Api.Fail("invalid_device");
        }
    }
}
