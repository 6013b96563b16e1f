// Stand-in of the app's server (not the real one): the main screen's area. Drivers go online and
// offline, send their locations, get the client orders that a run or test creates near them, bid,
// and move the order they won through its states; the fare is computed from the trip they drove.
// Also the address search (its own small address list), routes, chat, airport queue, order range.
package eu.velromex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class OrdersModule implements Module {

    /** Fare: start fee + per km driven + per minute on board (lei). */
    static final double FARE_START = 5.0;
    static final double FARE_PER_KM = 2.5;
    static final double FARE_PER_MINUTE = 0.5;
    /** Dispatch radius when the driver set no order range (metres). */
    static final int DEFAULT_RANGE = 3000;
    static final int MIN_RANGE = 1000;
    static final int MAX_RANGE = 10000;
    /** City driving speed for the times of routes and pickups (m/s, 30 km/h). */
    static final double SPEED = 30 / 3.6;

    /** The search's own address list: street, number (null = the street itself), city, lat, long. */
    private static final Object[][] ADDRESSES = {
            {"Strada Aviatorilor", null, "Bucuresti", 44.4560, 26.0850},
            {"Strada Aviatorilor", "12", "Bucuresti", 44.4565, 26.0848},
            {"Strada Aviatorilor", "40", "Bucuresti", 44.4590, 26.0842},
            {"Bulevardul Unirii", null, "Bucuresti", 44.4268, 26.1025},
            {"Bulevardul Unirii", "1", "Bucuresti", 44.4270, 26.0990},
            {"Calea Victoriei", null, "Bucuresti", 44.4410, 26.0970},
            {"Calea Victoriei", "25", "Bucuresti", 44.4340, 26.0975},
            {"Strada Memorandumului", null, "Cluj-Napoca", 46.7700, 23.5880},
            {"Piata Victoriei", null, "Timisoara", 45.7540, 21.2250},
            {"Aeroportul Henri Coanda", null, "Otopeni", 44.5711, 26.0850},
    };

    private final Api api;
    /** Events that a driver's call causes go out after its answer, as the server sends them. */
    private final java.util.concurrent.ScheduledExecutorService after =
            java.util.concurrent.Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "orders-events");
                t.setDaemon(true);
                return t;
            });

    /** Per driver (phone): online, hireState, location {latitude, longitude}, range, airport... */
    private final Map<String, JsonObject> drivers = new HashMap<>();
    /** Orders by id: the OrderRequest fields + state, driverPhone, offeredTo, bids, chat, trip. */
    final Map<Long, JsonObject> orders = new LinkedHashMap<>();
    private long nextOrderId;
    private long nextMessageId;

    OrdersModule(Api api) {
        this.api = api;
        after.scheduleAtFixedRate(this::statusBeat, 1, 1, java.util.concurrent.TimeUnit.SECONDS);
    }

    /**
     * As the server keeps its drivers told: each connected driver gets its state (fsmData) once no
     * state went to it for statusEverySeconds (app setting) since it connected or was last sent one.
     */
    private void statusBeat() {
        synchronized (api) {
            long now = System.currentTimeMillis();
            for (String phone : api.connected()) {
                JsonObject s = state(phone);
                if (!s.has("statusSentAt")) {
                    s.addProperty("statusSentAt", now);
                } else if (now - s.get("statusSentAt").getAsLong() >= api.appInt("statusEverySeconds", 30) * 1000L) {
                    pushFsm(phone);
                }
            }
        }
    }

    @Override
    public void reset() {
        drivers.clear();
        orders.clear();
        nextOrderId = 1000;
        nextMessageId = 1;
    }

    private JsonObject state(String phone) {
        return drivers.computeIfAbsent(phone, p -> {
            JsonObject s = new JsonObject();
            s.addProperty("online", false);
            s.addProperty("hireState", "OnRoute");
            JsonObject d = api.driver(p);
            JsonObject r = d != null && d.has("orderDistanceRange") && d.get("orderDistanceRange").isJsonObject()
                    ? d.getAsJsonObject("orderDistanceRange") : new JsonObject();
            s.addProperty("range", r.has("current") ? r.get("current").getAsInt()
                    : r.has("default") ? r.get("default").getAsInt() : DEFAULT_RANGE);
            s.addProperty("airportSubscribed", false);
            s.addProperty("locationUpdates", 0);
            return s;
        });
    }

    @Override
    public JsonElement call(String method, JsonObject params, String phone, Api.Peer peer) {
        if (java.util.Set.of("fetchOrderChatHistoryPaginated", "sendChatMessage", "fetchCallInfo").contains(method)
                && !orders.containsKey(longOf(params, "requestId"))) {
            return UNHANDLED; // a transfer's request: the transfers area answers it
        }
        switch (method) {
            case "userOffline":
                // Api answers it; the driver is no longer dispatched to.
                if (phone != null) {
                    state(phone).addProperty("online", false);
                }
                return UNHANDLED;
            case "sendDriverHireState":
                return hireState(session(phone), Api.str(params, "driverHireState"));
            case "sendLocationUpdates":
                return location(session(phone), params.getAsJsonObject("location"));
            case "sendGpsState":
                state(session(phone)).add("gpsEnabled", params.get("enabled"));
                return JsonNull.INSTANCE;
            case "acceptOrder":
                return accept(session(phone), longOf(params, "requestId"), Api.integer(params, "tripEstimate"));
            case "sendOrderMilestone":
                return milestone(session(phone), longOf(params, "requestId"), Api.str(params, "milestone"));
            case "sendPickupEta":
                state(session(phone)).add("pickupEta", params.get("eta"));
                return JsonNull.INSTANCE;
            case "updateTripFare":
                return fare(session(phone), params.get("amount"));
            case "reviewOrder":
                return review(session(phone), params);
            case "cancelOrder":
                return cancel(session(phone), longOf(params, "requestId"), Api.str(params, "message"));
            case "setRequestDestinationAddress": {
                JsonObject order = ownOrder(session(phone), longOf(params, "requestId"));
                order.add("destination", params.get("destination"));
                return JsonNull.INSTANCE;
            }
            case "logRequestEvent": {
                JsonObject order = orders.get(longOf(params, "requestId"));
                if (order != null) {
                    events(order).add(phone + ":" + Api.str(params, "event"));
                }
                return JsonNull.INSTANCE;
            }
            case "triggerResumeOrder":
                return resume(session(phone));
            case "subscribeToAirport":
                return airport(session(phone), params.get("subscribe").getAsBoolean());
            case "getRoute":
                session(phone);
                return route(params.getAsJsonObject("routeOptions"));
            case "fetchOrderChatHistoryPaginated":
                return ownOrder(session(phone), longOf(params, "requestId")).getAsJsonArray("chat").deepCopy();
            case "sendChatMessage":
                return chat(session(phone), params);
            case "fetchCallInfo": {
                JsonObject order = ownOrder(session(phone), longOf(params, "requestId"));
                JsonObject info = new JsonObject();
                info.add("callerMask", order.get("clientPhone"));
                return info;
            }
            case "setOrderDistanceRange": {
                int range = Api.integer(params, "range");
                JsonObject d = api.driver(session(phone));
                JsonObject limits = d != null && d.has("orderDistanceRange") && d.get("orderDistanceRange").isJsonObject()
                        ? d.getAsJsonObject("orderDistanceRange") : new JsonObject();
                int min = limits.has("min") ? limits.get("min").getAsInt() : MIN_RANGE;
                int max = limits.has("max") ? limits.get("max").getAsInt() : MAX_RANGE;
                if (range < min || range > max) {
                    throw new Api.Fail("invalid_range");
                }
                state(phone).addProperty("range", range);
                if (d != null) {
                    // the driver's account carries the range from now on (DriverModel.orderDistanceRange)
                    limits.addProperty("current", range);
                    d.add("orderDistanceRange", limits);
                    api.putDriver(d);
                }
                return JsonNull.INSTANCE;
            }
            case "setUpcomingOrdersEnabled":
                state(session(phone)).add("upcomingOrdersEnabled", params.get("enabled"));
                return JsonNull.INSTANCE;
            case "setServiceCategories":
                state(session(phone)).add("serviceCategories", params.get("categories"));
                return JsonNull.INSTANCE;
            case "searchAddress":
                session(phone);
                return search(Api.str(params, "query"), null, null);
            case "searchAddressDetails": {
                session(phone);
                JsonArray found = search(Api.str(params, "street"), Api.str(params, "number"), Api.str(params, "city"));
                if (found.isEmpty()) {
                    throw new Api.Fail("address_not_found");
                }
                return found.get(0);
            }
            default:
                return UNHANDLED;
        }
    }

    private static String session(String phone) {
        if (phone == null) {
            throw new Api.Fail("invalid_device");
        }
        return phone;
    }

    // Online state and location

    private JsonElement hireState(String phone, String hireState) {
        JsonObject s = state(phone);
        s.addProperty("hireState", hireState);
        JsonObject active = activeOrder(phone);
        if ("Free".equals(hireState)) {
            if (active != null) {
                throw new Api.Fail("order_in_progress");
            }
            s.addProperty("online", true);
        } else if ("OnTrip".equals(hireState)) {
            if (active == null || !List.of("ArrivedAtPickup", "ClientOnBoard").contains(Api.str(active, "state"))) {
                throw new Api.Fail("no_order_at_pickup");
            }
            if (!"ClientOnBoard".equals(Api.str(active, "state"))) {
                active.addProperty("state", "ClientOnBoard");
                active.addProperty("onboardTs", now());
                active.addProperty("tripMeters", 0.0);
            }
        } else {
            // OnRoute: busy (the driver went offline for orders, or heads to a client)
            s.addProperty("online", false);
        }
        pushFsm(phone);
        return JsonNull.INSTANCE;
    }

    private void pushFsm(String phone) {
        JsonObject s = state(phone);
        JsonObject fsm = new JsonObject();
        JsonObject st = new JsonObject();
        boolean banned = s.has("banReason");
        st.addProperty("newState", banned ? "Banned" : s.get("online").getAsBoolean() ? "ForHire" : "Hired");
        fsm.add("state", st);
        fsm.addProperty("active", !s.has("inactive") || !s.get("inactive").getAsBoolean());
        if (banned) {
            fsm.add("banReason", s.get("banReason"));
            fsm.add("suspendUntil", s.get("suspendUntil"));
        }
        JsonObject d = api.driver(phone);
        if (d != null && d.has("type")) {
            fsm.add("driverType", d.get("type"));
        }
        s.addProperty("statusSentAt", System.currentTimeMillis());
        later(phone, "fsmData", fsm);
    }

    private JsonElement location(String phone, JsonObject location) {
        JsonObject s = state(phone);
        JsonObject last = s.has("location") ? s.getAsJsonObject("location") : null;
        s.add("location", location.deepCopy());
        s.addProperty("locationUpdates", s.get("locationUpdates").getAsInt() + 1);
        JsonObject active = activeOrder(phone);
        if (active != null && "ClientOnBoard".equals(Api.str(active, "state")) && last != null) {
            active.addProperty("tripMeters", active.get("tripMeters").getAsDouble()
                    + meters(lat(last), lng(last), lat(location), lng(location)));
        }
        if (active != null && "ClientOnBoard".equals(Api.str(active, "state"))) {
            // the fare along the way, as the server computes it at each location of the trip
            JsonObject fare = new JsonObject();
            fare.add("requestId", active.get("requestId"));
            fare.addProperty("amount", costEstimate(active));
            later(phone, "fareLiveCalculation", fare);
        }
        return JsonNull.INSTANCE;
    }

    // Orders

    /** POST /admin/orders: a client order near pickup, offered to the online drivers in range of it. */
    private JsonObject createOrder(JsonObject body) {
        JsonObject pickup = address(body.getAsJsonObject("pickup"), "Pickup");
        long id = nextOrderId++;
        JsonObject order = new JsonObject();
        order.addProperty("requestId", id);
        order.addProperty("ts", now());
        order.addProperty("driverTimeout", body.has("driverTimeout") ? body.get("driverTimeout").getAsInt() : 30);
        order.addProperty("orderType", body.has("orderType") ? Api.str(body, "orderType") : "Live");
        JsonObject client = body.has("client") ? body.getAsJsonObject("client").deepCopy() : new JsonObject();
        if (!client.has("id")) {
            client.addProperty("id", 500 + id);
        }
        if (!client.has("firstName")) {
            client.addProperty("firstName", "Client " + id);
        }
        order.add("client", client);
        order.add("pickup", pickup);
        if (body.has("destination")) {
            order.add("destination", address(body.getAsJsonObject("destination"), "Destination"));
        }
        order.addProperty("paymentMethod", body.has("paymentMethod") ? Api.str(body, "paymentMethod") : "Cash");
        if (body.has("notes")) {
            order.add("notes", body.get("notes"));
        }
        order.addProperty("clientPhone", body.has("clientPhone") ? Api.str(body, "clientPhone") : "0711000" + id);
        order.addProperty("state", "WaitingDrivers");
        order.add("chat", new JsonArray());
        order.add("events", new JsonArray());
        JsonArray offered = new JsonArray();
        for (Map.Entry<String, JsonObject> e : drivers.entrySet()) {
            JsonObject s = e.getValue();
            JsonObject active = activeOrder(e.getKey());
            // a driver on a trip who takes upcoming orders is offered the next one
            boolean upcoming = active != null && "ClientOnBoard".equals(Api.str(active, "state"))
                    && s.has("upcomingOrdersEnabled") && s.get("upcomingOrdersEnabled").getAsBoolean();
            if (!upcoming && (!s.get("online").getAsBoolean() || active != null) || !s.has("location")) {
                continue;
            }
            double distance = meters(lat(s.getAsJsonObject("location")), lng(s.getAsJsonObject("location")),
                    pickup.get("lat").getAsDouble(), pickup.get("long").getAsDouble());
            if (distance <= s.get("range").getAsInt()) {
                offered.add(e.getKey());
            }
        }
        order.add("offeredTo", offered);
        order.add("bids", new JsonObject());
        orders.put(id, order);
        if (order.has("destination")) {
            JsonObject d = order.getAsJsonObject("destination");
            double metres = meters(pickup.get("lat").getAsDouble(), pickup.get("long").getAsDouble(),
                    d.get("lat").getAsDouble(), d.get("long").getAsDouble());
            d.addProperty("distance", Math.round(metres));
            d.addProperty("duration", Math.round(metres / SPEED));
        }
        for (JsonElement phone : offered) {
            // the pickup as far as it is from that driver
            JsonObject request = request(order);
            JsonObject at = drivers.get(phone.getAsString()).getAsJsonObject("location");
            double metres = meters(lat(at), lng(at), pickup.get("lat").getAsDouble(), pickup.get("long").getAsDouble());
            request.getAsJsonObject("pickup").addProperty("distance", Math.round(metres));
            request.getAsJsonObject("pickup").addProperty("duration", Math.round(metres / SPEED));
            api.push(phone.getAsString(), "orderRequest", request);
        }
        return dump(order);
    }

    private static JsonObject address(JsonObject in, String fallbackName) {
        JsonObject a = new JsonObject();
        a.addProperty("address", in.has("address") ? Api.str(in, "address") : fallbackName);
        a.addProperty("lat", in.get("lat").getAsDouble());
        a.addProperty("long", in.get("long").getAsDouble());
        return a;
    }

    /** The order as the app's OrderRequest/OrderWon/OrderResume (server-only keys left out). */
    private static JsonObject request(JsonObject order) {
        JsonObject r = new JsonObject();
        for (String k : new String[]{"requestId", "ts", "onboardTs", "driverTimeout", "orderType", "client",
                "pickup", "stops", "destination", "nextStopIndex", "paymentMethod", "notes"}) {
            if (order.has(k)) {
                r.add(k, order.get(k).deepCopy());
            }
        }
        return r;
    }

    private static JsonObject dump(JsonObject order) {
        JsonObject d = order.deepCopy();
        d.remove("chat");
        d.add("chat", order.get("chat").deepCopy());
        return d;
    }

    private JsonObject activeOrder(String phone) {
        for (JsonObject o : orders.values()) {
            if (phone.equals(Api.str(o, "driverPhone"))
                    && List.of("OnWayToClient", "ArrivedAtPickup", "ClientOnBoard", "Destination").contains(Api.str(o, "state"))) {
                return o;
            }
        }
        return null;
    }

    private JsonObject ownOrder(String phone, long requestId) {
        JsonObject order = orders.get(requestId);
        if (order == null || !phone.equals(Api.str(order, "driverPhone"))) {
            throw new Api.Fail("order_not_found");
        }
        return order;
    }

    /** acceptOrder = the driver's bid; the first bid of an order still open wins it. */
    private JsonElement accept(String phone, long requestId, Integer tripEstimate) {
        JsonObject order = orders.get(requestId);
        if (order == null || !contains(order.getAsJsonArray("offeredTo"), phone)) {
            throw new Api.Fail("order_not_found");
        }
        if (!"WaitingDrivers".equals(Api.str(order, "state"))) {
            throw new Api.Fail("order_not_available");
        }
        order.getAsJsonObject("bids").addProperty(phone, tripEstimate == null ? 0 : tripEstimate);
        order.addProperty("state", "OnWayToClient");
        order.addProperty("driverPhone", phone);
        JsonObject d = api.driver(phone);
        if (d != null && d.has("userId")) {
            order.add("driverId", d.get("userId"));
        }
        state(phone).addProperty("online", false);
        state(phone).addProperty("hireState", "OnRoute");
        later(phone, "orderWon", request(order));
        for (JsonElement other : order.getAsJsonArray("offeredTo")) {
            if (!phone.equals(other.getAsString())) {
                later(other.getAsString(), "orderCanceled", canceled(requestId, "WonByOtherDriver"));
            }
        }
        return JsonNull.INSTANCE;
    }

    private static JsonObject canceled(long requestId, String reason) {
        JsonObject c = new JsonObject();
        c.addProperty("requestId", requestId);
        c.addProperty("reason", reason);
        return c;
    }

    private JsonElement milestone(String phone, long requestId, String milestone) {
        JsonObject order = ownOrder(phone, requestId);
        String state = Api.str(order, "state");
        JsonObject out = new JsonObject();
        switch (milestone) {
            case "Pickup":
                if (!"OnWayToClient".equals(state)) {
                    throw new Api.Fail("invalid_order_state");
                }
                order.addProperty("state", "ArrivedAtPickup");
                order.addProperty("arrivedTs", now());
                out.add("nextStopIndex", order.has("stops") ? new JsonPrimitive(0) : JsonNull.INSTANCE);
                return out;
            case "Stop":
                if (!"ClientOnBoard".equals(state)) {
                    throw new Api.Fail("invalid_order_state");
                }
                int next = order.has("nextStopIndex") ? order.get("nextStopIndex").getAsInt() + 1 : 1;
                order.addProperty("nextStopIndex", next);
                out.addProperty("nextStopIndex", next);
                return out;
            case "Destination":
                if (!"ClientOnBoard".equals(state)) {
                    throw new Api.Fail("invalid_order_state");
                }
                order.addProperty("state", "Destination");
                out.addProperty("costEstimate", costEstimate(order));
                order.add("costEstimate", out.get("costEstimate"));
                return out;
            default:
                throw new Api.Fail("invalid_milestone");
        }
    }

    /** Start fee + the metres driven on board (straight line pickup-destination when none) + minutes. */
    private static double costEstimate(JsonObject order) {
        double metres = order.has("tripMeters") ? order.get("tripMeters").getAsDouble() : 0;
        if (metres <= 0 && order.has("destination")) {
            JsonObject p = order.getAsJsonObject("pickup");
            JsonObject d = order.getAsJsonObject("destination");
            metres = meters(p.get("lat").getAsDouble(), p.get("long").getAsDouble(),
                    d.get("lat").getAsDouble(), d.get("long").getAsDouble());
        }
        double minutes = order.has("onboardTs") ? Math.max(0, now() - order.get("onboardTs").getAsInt()) / 60.0 : 0;
        double fare = FARE_START + FARE_PER_KM * metres / 1000.0 + FARE_PER_MINUTE * minutes;
        return Math.round(fare * 100) / 100.0;
    }

    private JsonElement fare(String phone, JsonElement amount) {
        JsonObject order = activeOrder(phone);
        if (order == null || !"Destination".equals(Api.str(order, "state"))) {
            throw new Api.Fail("no_order_at_destination");
        }
        if (amount == null || amount.getAsDouble() <= 0) {
            throw new Api.Fail("invalid_amount");
        }
        order.add("fare", amount);
        order.addProperty("state", "Payment");
        return JsonNull.INSTANCE;
    }

    private JsonElement review(String phone, JsonObject params) {
        JsonObject order = orders.get(longOf(params, "requestId"));
        if (order == null || !phone.equals(Api.str(order, "driverPhone"))) {
            throw new Api.Fail("order_not_found");
        }
        JsonObject review = new JsonObject();
        review.add("rating", params.get("rating"));
        review.add("message", params.get("message"));
        order.add("review", review);
        return JsonNull.INSTANCE;
    }

    private JsonElement cancel(String phone, long requestId, String message) {
        JsonObject order = orders.get(requestId);
        if (order == null) {
            throw new Api.Fail("order_not_found");
        }
        if (phone.equals(Api.str(order, "driverPhone"))) {
            order.addProperty("state", "Canceled");
            order.addProperty("canceledBy", "driver");
            order.addProperty("cancelMessage", message);
        } else if (contains(order.getAsJsonArray("offeredTo"), phone)) {
            // a refused request: the order stays open for the others
            order.getAsJsonObject("bids").addProperty(phone, -1);
            if (!order.has("refusals")) {
                order.add("refusals", new JsonObject());
            }
            order.getAsJsonObject("refusals").addProperty(phone, message);
        } else {
            throw new Api.Fail("order_not_found");
        }
        return JsonNull.INSTANCE;
    }

    private JsonElement resume(String phone) {
        JsonObject model = api.driver(phone);
        if (model == null) {
            throw new Api.Fail("invalid_device");
        }
        JsonObject active = activeOrder(phone);
        JsonObject out = new JsonObject();
        model.entrySet().stream()
                .filter(e -> !List.of("password", "status", "minVersionCode", "termsAccepted", "privacyAccepted").contains(e.getKey()))
                .forEach(e -> out.add(e.getKey(), e.getValue()));
        out.addProperty("orderToResume", active == null ? 0L : active.get("requestId").getAsLong());
        out.addProperty("suspendedUntil", 0);
        if (active != null) {
            JsonObject r = request(active);
            r.addProperty("state", Api.str(active, "state"));
            later(phone, "orderResume", r);
        }
        return out;
    }

    /** The airport queue: only an eligible driver with an airport subscription (driver record key) joins it. */
    private JsonElement airport(String phone, boolean subscribe) {
        JsonObject s = state(phone);
        JsonObject d = api.driver(phone);
        if (subscribe && (d == null || !d.has("airportSubscription") || !d.get("airportSubscription").getAsBoolean())) {
            throw new Api.Fail(d != null && "RideFlexi".equals(Api.str(d, "type")) ? "no_subscription_flexi" : "no_subscription");
        }
        s.addProperty("airportSubscribed", subscribe);
        later(phone, "airportEnrollmentStatus", airportStatus(phone));
        return JsonNull.INSTANCE;
    }

    private JsonObject airportStatus(String phone) {
        JsonObject s = state(phone);
        boolean subscribe = s.get("airportSubscribed").getAsBoolean();
        JsonObject status = new JsonObject();
        status.addProperty("eligible", s.has("airportEligible") && s.get("airportEligible").getAsBoolean());
        status.addProperty("subscribed", subscribe);
        JsonObject counters = new JsonObject();
        int queued = 0;
        for (JsonObject other : drivers.values()) {
            if (other.get("airportSubscribed").getAsBoolean()) {
                queued++;
            }
        }
        counters.addProperty("queue", queued);
        status.add("counters", counters);
        status.addProperty("inAirportProximity", s.has("location") && meters(lat(s.getAsJsonObject("location")),
                lng(s.getAsJsonObject("location")), 44.5711, 26.0850) < 5000);
        return status;
    }

    private JsonElement chat(String phone, JsonObject params) {
        JsonObject order = ownOrder(phone, longOf(params, "requestId"));
        String text = Api.str(params, "message");
        if (text == null || text.isBlank()) {
            throw new Api.Fail("empty_message");
        }
        JsonObject m = new JsonObject();
        long id = nextMessageId++;
        m.addProperty("id", id);
        m.addProperty("requestId", order.get("requestId").getAsLong());
        m.add("senderId", order.has("driverId") ? order.get("driverId") : JsonNull.INSTANCE);
        m.add("receiverId", params.get("receiverId"));
        m.addProperty("message", text);
        m.addProperty("ts", now());
        order.getAsJsonArray("chat").add(m);
        return new JsonPrimitive(id);
    }

    /** POST /admin/orders/{id}/chat {"message"}: the client writes to the driver. */
    private JsonObject clientChat(JsonObject order, String text) {
        JsonObject m = new JsonObject();
        m.addProperty("id", nextMessageId++);
        m.addProperty("requestId", order.get("requestId").getAsLong());
        m.add("senderId", order.getAsJsonObject("client").get("id"));
        m.add("receiverId", order.has("driverId") ? order.get("driverId") : JsonNull.INSTANCE);
        m.addProperty("message", text);
        m.addProperty("ts", now());
        order.getAsJsonArray("chat").add(m);
        JsonObject out = m.deepCopy();
        out.addProperty("delivered", api.push(Api.str(order, "driverPhone"), "newChatMessage", m));
        return out;
    }

    /** A straight route of the requested ends: its length and a time at 30 km/h. */
    private static JsonObject route(JsonObject options) {
        double oLat = options.get("originLatitude").getAsDouble();
        double oLng = options.get("originLongitude").getAsDouble();
        double dLat = options.get("destinationLatitude").getAsDouble();
        double dLng = options.get("destinationLongitude").getAsDouble();
        double distance = meters(oLat, oLng, dLat, dLng);
        JsonObject route = new JsonObject();
        route.addProperty("distance", distance);
        route.addProperty("duration", distance / SPEED);
        route.addProperty("geometry", polyline(new double[][]{{oLat, oLng}, {dLat, dLng}}));
        JsonArray routes = new JsonArray();
        routes.add(route);
        JsonObject out = new JsonObject();
        out.add("routes", routes);
        return out;
    }

    /** Encoded polyline, precision 6 (the maps service's geometry format). */
    static String polyline(double[][] points) {
        StringBuilder sb = new StringBuilder();
        long pLat = 0, pLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e6), lng = Math.round(p[1] * 1e6);
            encode(lat - pLat, sb);
            encode(lng - pLng, sb);
            pLat = lat;
            pLng = lng;
        }
        return sb.toString();
    }

    private static void encode(long v, StringBuilder sb) {
        v = v < 0 ? ~(v << 1) : v << 1;
        while (v >= 0x20) {
            sb.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        sb.append((char) (v + 63));
    }

    /** Addresses whose street (or "street number, city") holds every word of the query. */
    private static JsonArray search(String street, String number, String city) {
        JsonArray out = new JsonArray();
        String q = fold(street == null ? "" : street).trim();
        if (q.isEmpty()) {
            return out;
        }
        List<String> words = new ArrayList<>(List.of(q.split("\\s+")));
        for (Object[] a : ADDRESSES) {
            String text = fold(a[0] + " " + (a[1] == null ? "" : a[1]) + " " + a[2]);
            boolean all = words.stream().allMatch(text::contains);
            if (!all) {
                continue;
            }
            if (number == null ? a[1] != null : !number.equals(a[1])) {
                continue;
            }
            if (city != null && !city.isBlank() && !fold(city).equals(fold((String) a[2]))) {
                continue;
            }
            JsonObject s = new JsonObject();
            s.addProperty("street", (String) a[0]);
            if (a[1] != null) {
                s.addProperty("number", (String) a[1]);
            }
            s.addProperty("city", (String) a[2]);
            s.addProperty("lat", (Double) a[3]);
            s.addProperty("long", (Double) a[4]);
            out.add(s);
        }
        return out;
    }

    private static String fold(String s) {
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    // Admin

    @Override
    public JsonElement admin(String verb, String path, Map<String, String> query, JsonObject body) {
        if ("POST".equals(verb) && "/admin/orders".equals(path)) {
            return createOrder(body);
        }
        if ("GET".equals(verb) && "/admin/orders".equals(path)) {
            JsonArray all = new JsonArray();
            orders.values().forEach(o -> all.add(dump(o)));
            return all;
        }
        if ("GET".equals(verb) && "/admin/orders/driver".equals(path)) {
            JsonObject s = drivers.get(query.get("phone"));
            return s == null ? null : s.deepCopy();
        }
        if ("POST".equals(verb) && "/admin/orders/airport".equals(path)) {
            // the driver is (or is no longer) eligible for the airport queue
            String phone = Api.str(body, "phone");
            state(phone).addProperty("airportEligible", !body.has("eligible") || body.get("eligible").getAsBoolean());
            JsonObject out = new JsonObject();
            out.addProperty("delivered", api.push(phone, "airportEnrollmentStatus", airportStatus(phone)));
            return out;
        }
        if ("POST".equals(verb) && "/admin/orders/event".equals(path)) {
            // an event of this area for one driver: fsmData (blocked), balanceWarning, unpaidSubscription...
            String phone = Api.str(body, "phone");
            String event = Api.str(body, "event");
            if ("fsmData".equals(event) && body.has("data")) {
                JsonObject data = body.getAsJsonObject("data");
                JsonObject s = state(phone);
                s.addProperty("inactive", data.has("active") && !data.get("active").getAsBoolean());
                if (data.has("banReason")) {
                    s.add("banReason", data.get("banReason"));
                    s.add("suspendUntil", data.has("suspendUntil") ? data.get("suspendUntil") : JsonNull.INSTANCE);
                } else {
                    s.remove("banReason");
                }
                pushFsm(phone);
                return state(phone).deepCopy();
            }
            JsonObject out = new JsonObject();
            out.addProperty("delivered", api.push(phone, event, body.get("data")));
            return out;
        }
        if (path.startsWith("/admin/orders/")) {
            String[] parts = path.substring("/admin/orders/".length()).split("/");
            JsonObject order;
            try {
                order = orders.get(Long.parseLong(parts[0]));
            } catch (NumberFormatException e) {
                return UNHANDLED;
            }
            if (order == null) {
                return null;
            }
            if (parts.length == 1 && "GET".equals(verb)) {
                return dump(order);
            }
            if (parts.length == 2 && "POST".equals(verb) && "cancel".equals(parts[1])) {
                // the client cancels
                order.addProperty("state", "Canceled");
                order.addProperty("canceledBy", "client");
                JsonObject c = canceled(order.get("requestId").getAsLong(), "CancelByClient");
                String driver = Api.str(order, "driverPhone");
                if (driver != null) {
                    api.push(driver, "orderCanceled", c);
                } else {
                    order.getAsJsonArray("offeredTo").forEach(p -> api.push(p.getAsString(), "orderCanceled", c));
                }
                return dump(order);
            }
            if (parts.length == 2 && "POST".equals(verb) && "chat".equals(parts[1])) {
                return clientChat(order, Api.str(body, "message"));
            }
            if (parts.length == 2 && "POST".equals(verb) && "onboard".equals(parts[1])) {
                // the client confirms boarding
                JsonObject c = new JsonObject();
                c.add("requestId", order.get("requestId"));
                api.push(Api.str(order, "driverPhone"), "clientOnboardConfirmation", c);
                return dump(order);
            }
        }
        return UNHANDLED;
    }

    // Helpers

    private void later(String phone, String event, JsonElement data) {
        after.schedule(() -> api.push(phone, event, data), 100, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    private static JsonArray events(JsonObject order) {
        return order.getAsJsonArray("events");
    }

    private static boolean contains(JsonArray a, String s) {
        for (JsonElement e : a) {
            if (s.equals(e.getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static long longOf(JsonObject o, String key) {
        JsonElement v = o.get(key);
        if (v == null || !v.isJsonPrimitive()) {
            throw new Api.Fail("invalid_params");
        }
        return v.getAsLong();
    }

    private static double lat(JsonObject location) {
        return location.get("latitude").getAsDouble();
    }

    private static double lng(JsonObject location) {
        return location.get("longitude").getAsDouble();
    }

    static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    /** Great-circle distance in metres. */
    static double meters(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }
}
