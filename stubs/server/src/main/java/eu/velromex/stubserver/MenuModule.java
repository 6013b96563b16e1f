// Stand-in of the app's server (not the real one): the app menu's screens. Feedback, documents and
// profile picture, orders history (the orders the Orders area finished or canceled), blocked
// clients, notifications history, campaigns and the referral campaign (seed file keys "campaigns",
// "referralCampaign", "documents"; admin calls below).
package eu.velromex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class MenuModule implements Module {

    private final Api api;

    private JsonArray campaigns = new JsonArray();
    private JsonObject referralCampaign;
    /** Documents per service type as the seed lists them (type, status, expireTs...). */
    private JsonObject documentSeed = new JsonObject();
    /** Per driver (phone): its documents by type. */
    private final Map<String, Map<String, JsonObject>> documents = new HashMap<>();
    /** Per driver (phone): blocked clients by client id (OrderClient with blockedTs, blockedRequestId). */
    private final Map<String, Map<Long, JsonObject>> blocked = new HashMap<>();
    /** Per driver (phone): notifications sent, oldest first. */
    private final Map<String, JsonArray> notifications = new HashMap<>();
    private JsonArray feedback = new JsonArray();
    private JsonArray uploads = new JsonArray();

    MenuModule(Api api) {
        this.api = api;
    }

    @Override
    public void reset() {
        documents.clear();
        blocked.clear();
        notifications.clear();
        feedback = new JsonArray();
        uploads = new JsonArray();
        JsonObject seed;
        try {
            seed = JsonParser.parseString(Files.readString(api.seedFile, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        campaigns = seed.has("campaigns") ? seed.getAsJsonArray("campaigns").deepCopy() : new JsonArray();
        referralCampaign = seed.has("referralCampaign") && seed.get("referralCampaign").isJsonObject()
                ? seed.getAsJsonObject("referralCampaign").deepCopy() : null;
        documentSeed = seed.has("documents") ? seed.getAsJsonObject("documents").deepCopy() : new JsonObject();
    }

    @Override
    public JsonElement call(String method, JsonObject params, String phone, Api.Peer peer) {
        switch (method) {
            case "fetchActiveCampaigns":
                return activeCampaigns(session(phone));
            case "sendAppFeedback": {
                String message = Api.str(params, "message");
                if (message == null || message.isBlank()) {
                    throw new Api.Fail("invalid_format");
                }
                JsonObject f = new JsonObject();
                f.addProperty("phone", session(phone));
                f.addProperty("message", message);
                f.addProperty("ts", OrdersModule.now());
                feedback.add(f);
                return null;
            }
            case "fetchDocuments": {
                JsonArray out = new JsonArray();
                String serviceType = Api.str(params, "serviceType");
                driverDocuments(session(phone), serviceType).values().forEach(d -> out.add(d.deepCopy()));
                return out;
            }
            case "uploadDocumentForDriverRegistered": {
                String type = Api.str(params, "documentType");
                Map<String, JsonObject> docs = driverDocuments(session(phone), null);
                if (type == null || type.isEmpty()) {
                    throw new Api.Fail("invalid_format");
                }
                upload(phone, type, Api.str(params, "uri"));
                JsonObject doc = docs.computeIfAbsent(type, t -> document(t, "None"));
                doc.addProperty("status", "Pending");
                doc.addProperty("expireTs", 0L);
                return null;
            }
            case "driverUpdateProfilePicture":
                upload(session(phone), "ProfilePicture", Api.str(params, "imageUri"));
                return null;
            case "fetchOrdersHistory": {
                List<JsonObject> items = history(session(phone), params.has("filters") && params.get("filters").isJsonObject()
                        ? params.getAsJsonObject("filters") : new JsonObject());
                return page(items, params);
            }
            case "fetchOrdersHistoryItem": {
                long requestId = longOf(params, "requestId");
                for (JsonObject item : history(session(phone), new JsonObject())) {
                    if (item.get("orderId").getAsLong() == requestId) {
                        return item;
                    }
                }
                throw new Api.Fail("order_not_found");
            }
            case "fetchOrderWayPoints": {
                // the trip's stops: no other point of the route is kept
                JsonObject order = ownOrder(session(phone), longOf(params, "requestId"));
                JsonArray out = new JsonArray();
                if (order.has("stops") && order.get("stops").isJsonArray()) {
                    for (JsonElement s : order.getAsJsonArray("stops")) {
                        JsonObject l = new JsonObject();
                        l.add("latitude", s.getAsJsonObject().get("lat"));
                        l.add("longitude", s.getAsJsonObject().get("long"));
                        l.addProperty("time", 0L);
                        out.add(l);
                    }
                }
                return out;
            }
            case "fetchNotificationsHistory": {
                JsonArray sent = notifications.getOrDefault(session(phone), new JsonArray());
                List<JsonObject> items = new ArrayList<>();
                for (int i = sent.size() - 1; i >= 0; i--) {
                    items.add(sent.get(i).getAsJsonObject().deepCopy());
                }
                return page(items, params);
            }
            case "fetchBlockedClients": {
                JsonArray out = new JsonArray();
                blocked.getOrDefault(session(phone), Map.of()).values().forEach(c -> out.add(c.deepCopy()));
                return out;
            }
            case "blockClient": {
                long clientId = longOf(params, "clientId");
                long requestId = longOf(params, "requestId");
                JsonObject order = ownOrder(session(phone), requestId);
                JsonObject client = order.has("client") ? order.getAsJsonObject("client") : null;
                if (client == null || !client.has("id") || client.get("id").getAsLong() != clientId) {
                    throw new Api.Fail("client_not_found");
                }
                JsonObject c = client.deepCopy();
                c.addProperty("isBlockable", true);
                c.addProperty("blockedTs", (long) OrdersModule.now());
                c.addProperty("blockedRequestId", requestId);
                c.add("pickupAddress", order.getAsJsonObject("pickup").get("address"));
                blocked.computeIfAbsent(phone, p -> new LinkedHashMap<>()).put(clientId, c);
                return null;
            }
            case "unblockClient": {
                if (blocked.getOrDefault(session(phone), new HashMap<>()).remove(longOf(params, "clientId")) == null) {
                    throw new Api.Fail("client_not_found");
                }
                return null;
            }
            default:
                return UNHANDLED;
        }
    }

    /**
     * POST /admin/campaigns {"campaigns": [...], "referralCampaign": {...} or null} replaces what the
     * seed gave; POST /admin/notifications {"phone","subject","message"} records a notification sent
     * to that driver; GET /admin/menu -> {"feedback", "uploads", "blocked", "notifications"}.
     */
    @Override
    public JsonElement admin(String verb, String path, Map<String, String> query, JsonObject body) {
        if ("POST".equals(verb) && "/admin/campaigns".equals(path)) {
            if (body.has("campaigns")) {
                campaigns = body.getAsJsonArray("campaigns").deepCopy();
            }
            if (body.has("referralCampaign")) {
                referralCampaign = body.get("referralCampaign").isJsonObject()
                        ? body.getAsJsonObject("referralCampaign").deepCopy() : null;
            }
            JsonObject out = new JsonObject();
            out.add("campaigns", campaigns.deepCopy());
            out.add("referralCampaign", referralCampaign == null ? null : referralCampaign.deepCopy());
            return out;
        }
        if ("POST".equals(verb) && "/admin/notifications".equals(path)) {
            String phone = Api.str(body, "phone");
            if (phone == null || api.driver(phone) == null) {
                throw new Api.Fail("not_found");
            }
            JsonObject n = new JsonObject();
            n.addProperty("timeStamp", body.has("timeStamp") ? body.get("timeStamp").getAsInt() : OrdersModule.now());
            n.addProperty("subject", Api.str(body, "subject"));
            n.addProperty("message", Api.str(body, "message"));
            notifications.computeIfAbsent(phone, p -> new JsonArray()).add(n);
            return n.deepCopy();
        }
        if ("GET".equals(verb) && "/admin/menu".equals(path)) {
            JsonObject out = new JsonObject();
            out.add("feedback", feedback.deepCopy());
            out.add("uploads", uploads.deepCopy());
            JsonObject b = new JsonObject();
            blocked.forEach((phone, clients) -> {
                JsonArray a = new JsonArray();
                clients.values().forEach(a::add);
                b.add(phone, a.deepCopy());
            });
            out.add("blocked", b);
            JsonObject n = new JsonObject();
            notifications.forEach((phone, list) -> n.add(phone, list.deepCopy()));
            out.add("notifications", n);
            return out;
        }
        return UNHANDLED;
    }

    // Campaigns

    private JsonObject activeCampaigns(String phone) {
        int now = OrdersModule.now();
        JsonArray active = new JsonArray();
        for (JsonElement c : campaigns) {
            if (running(c.getAsJsonObject(), now)) {
                active.add(c.deepCopy());
            }
        }
        JsonObject out = new JsonObject();
        out.add("campaigns", active);
        if (referralCampaign != null && running(referralCampaign, now)) {
            // each driver shares a code of its own: the campaign's prefix and its user id
            JsonObject r = referralCampaign.deepCopy();
            JsonObject d = api.driver(phone);
            String prefix = Api.str(r, "code") == null ? "" : Api.str(r, "code");
            r.addProperty("code", prefix + (d != null && d.has("userId") ? d.get("userId").getAsLong() : 0));
            out.add("referralCampaign", r);
        }
        return out;
    }

    /** endTs 0 = no end. */
    private static boolean running(JsonObject c, int now) {
        int begin = c.has("beginTs") ? c.get("beginTs").getAsInt() : 0;
        int end = c.has("endTs") ? c.get("endTs").getAsInt() : 0;
        return begin <= now && (end == 0 || now <= end);
    }

    // Documents

    /** The driver's documents; the first call fills them from the seed list of its service type. */
    private Map<String, JsonObject> driverDocuments(String phone, String serviceType) {
        Map<String, JsonObject> docs = documents.computeIfAbsent(phone, p -> new LinkedHashMap<>());
        if (docs.isEmpty()) {
            JsonObject d = api.driver(phone);
            String type = serviceType != null ? serviceType : d == null ? null : Api.str(d, "serviceType");
            if (type != null && documentSeed.has(type)) {
                for (JsonElement e : documentSeed.getAsJsonArray(type)) {
                    JsonObject doc = e.getAsJsonObject().deepCopy();
                    docs.put(Api.str(doc, "type"), doc);
                }
            }
        }
        return docs;
    }

    private static JsonObject document(String type, String status) {
        JsonObject d = new JsonObject();
        d.addProperty("type", type);
        d.addProperty("status", status);
        d.addProperty("expireTs", 0L);
        d.addProperty("hasExpirationDate", false);
        d.addProperty("isMandatory", true);
        d.addProperty("mandatoryTs", 0L);
        return d;
    }

    /** An uploaded file: Base64 content, kept as its size. */
    private void upload(String phone, String kind, String content) {
        if (content == null || content.isEmpty()) {
            throw new Api.Fail("invalid_format");
        }
        JsonObject u = new JsonObject();
        u.addProperty("phone", phone);
        u.addProperty("kind", kind);
        u.addProperty("bytes", Base64.getMimeDecoder().decode(content).length);
        uploads.add(u);
    }

    // Orders history

    private Map<Long, JsonObject> orders() {
        for (Module m : api.modules) {
            if (m instanceof OrdersModule) {
                return ((OrdersModule) m).orders;
            }
        }
        return Map.of();
    }

    private JsonObject ownOrder(String phone, long requestId) {
        JsonObject order = orders().get(requestId);
        if (order == null || !phone.equals(Api.str(order, "driverPhone"))) {
            throw new Api.Fail("order_not_found");
        }
        return order;
    }

    /** The driver's finished (Payment) and canceled orders that pass the filters, newest first. */
    private List<JsonObject> history(String phone, JsonObject filters) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject d = api.driver(phone);
        for (JsonObject o : orders().values()) {
            String state = Api.str(o, "state");
            if (!phone.equals(Api.str(o, "driverPhone")) || !("Payment".equals(state) || "Canceled".equals(state))) {
                continue;
            }
            if (matches(o, filters)) {
                out.add(item(o, d, blocked.getOrDefault(phone, Map.of())));
            }
        }
        out.sort(Comparator.comparingInt((JsonObject i) -> i.get("timeStamp").getAsInt())
                .thenComparingLong(i -> i.get("orderId").getAsLong()).reversed());
        return out;
    }

    /** filters: {"OrderStatus": [...], "PaymentMethod": [...], "OrderDate": [[from, to]]}; to 0 = open. */
    private static boolean matches(JsonObject o, JsonObject filters) {
        JsonArray status = array(filters, "OrderStatus");
        if (status != null && status.size() > 0 && !contains(status, statusOf(o))) {
            return false;
        }
        JsonArray payment = array(filters, "PaymentMethod");
        String method = Api.str(o, "paymentMethod");
        if (payment != null && payment.size() > 0
                && !contains(payment, method == null ? "" : method.toUpperCase(Locale.ROOT))) {
            return false;
        }
        JsonArray dates = array(filters, "OrderDate");
        if (dates != null && dates.size() > 0) {
            int ts = o.get("ts").getAsInt();
            boolean any = false;
            for (JsonElement r : dates) {
                JsonArray range = r.getAsJsonArray();
                if (range.size() < 2) {
                    any = true;
                    continue;
                }
                int from = range.get(0).getAsInt();
                int to = range.get(1).getAsInt();
                any |= ts >= from && (to == 0 || ts <= to);
            }
            return any;
        }
        return true;
    }

    private static String statusOf(JsonObject o) {
        if ("Payment".equals(Api.str(o, "state"))) {
            return "COMPLETED";
        }
        String message = Api.str(o, "cancelMessage");
        if (message != null && message.toLowerCase(Locale.ROOT).contains("noshow")) {
            return "CLIENT_NO_SHOW";
        }
        return "client".equals(Api.str(o, "canceledBy")) ? "CANCEL_BY_CLIENT" : "CANCEL_BY_DRIVER";
    }

    /** The order as the app's OrderHistoryItem. */
    private static JsonObject item(JsonObject o, JsonObject driver, Map<Long, JsonObject> blockedClients) {
        JsonObject i = new JsonObject();
        i.add("orderId", o.get("requestId"));
        i.add("timeStamp", o.get("ts"));
        i.addProperty("state", Api.str(o, "state"));
        if (driver != null && driver.has("type")) {
            i.add("driverType", driver.get("type"));
        }
        i.add("paymentType", o.get("paymentMethod"));
        if (o.has("fare")) {
            JsonObject fare = new JsonObject();
            fare.add("reported", o.get("fare"));
            fare.add("computed", o.get("fare"));
            fare.add("estimate", o.get("fare"));
            fare.addProperty("tips", 0);
            i.add("fare", fare);
        }
        if (o.has("client")) {
            JsonObject c = o.getAsJsonObject("client").deepCopy();
            JsonObject b = c.has("id") ? blockedClients.get(c.get("id").getAsLong()) : null;
            c.addProperty("isBlockable", true);
            c.addProperty("blockedTs", b == null ? 0L : b.get("blockedTs").getAsLong());
            c.addProperty("blockedRequestId", b == null ? 0L : b.get("blockedRequestId").getAsLong());
            i.add("client", c);
        }
        for (String k : new String[]{"pickup", "stops", "destination"}) {
            if (o.has(k)) {
                i.add(k, o.get(k).deepCopy());
            }
        }
        if (o.has("review") && o.getAsJsonObject("review").has("rating")
                && !o.getAsJsonObject("review").get("rating").isJsonNull()) {
            i.addProperty("rating", o.getAsJsonObject("review").get("rating").getAsInt());
        }
        return i;
    }

    // Helpers

    /** Items startIndex (inclusive) to endIndex (exclusive). */
    private static JsonArray page(List<JsonObject> items, JsonObject params) {
        int start = Math.max(0, intOf(params, "startIndex", 0));
        int end = Math.min(items.size(), intOf(params, "endIndex", items.size()));
        JsonArray out = new JsonArray();
        for (int i = start; i < end; i++) {
            out.add(items.get(i));
        }
        return out;
    }

    private static String session(String phone) {
        if (phone == null) {
            throw new Api.Fail("invalid_device");
        }
        return phone;
    }

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : null;
    }

    private static boolean contains(JsonArray a, String value) {
        for (JsonElement e : a) {
            if (e.isJsonPrimitive() && value.equalsIgnoreCase(e.getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static long longOf(JsonObject o, String key) {
        JsonElement v = o.get(key);
        if (v == null || !v.isJsonPrimitive()) {
            throw new Api.Fail("invalid_format");
        }
        return v.getAsLong();
    }

    private static int intOf(JsonObject o, String key, int fallback) {
        Integer v = Api.integer(o, key);
        return v == null ? fallback : v;
    }
}
