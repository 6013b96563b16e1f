// Stand-in of the app's server (not the real one): transfers. A run or a test posts a transfer
// request (POST /admin/transfers); registered drivers get it pushed, bid within its range, the
// client side (admin calls) awards, starts, completes or cancels it, and open ones time out.
//
// Admin/test calls (JSON over the admin HTTP port):
//   POST /admin/transfers {pickup, destination, dateTs?, passengersCount?, baggagesCount?, childSeatCount?,
//        distance?, duration?, notes?, client? {id?, firstName?, lastName?, rating?}, clientPhone?,
//        minBid? (50), maxBid? (500), currency? ("LEI"),
//        commissionPercentage? (10), expiresInSeconds?, penalties? [{percent, startTs, endTs?}]}
//        -> the transfer {id, requestId, status, bids...}; pushes transferCreated to drivers accepting transfers
//   GET  /admin/transfers -> every transfer as the server holds it
//   POST /admin/transfers/registrations {phone, acceptingTransfer? (true), pendingTransfersRegister? (false)}
//   GET  /admin/transfers/registrations?phone= -> {acceptingTransfer, pendingTransfersRegister, request}
//   POST /admin/transfers/{id}/award {phone?} (else the lowest bid): transferAccepted / transferLost
//   POST /admin/transfers/{id}/start (transferRequestStarted), /complete, /timeout (transferTimeout),
//        /cancel (open: transferCanceled with bidsDriverList; confirmed: transferRequestCanceled)
//   POST /admin/transfers/bids-canceled {phone}: drops the driver's open bids (bidsCanceled)
//   POST /admin/transfers/{id}/chat {message}: the client writes to the driver who won it (newChatMessage)
//   GET  /admin/transfers/files?id= -> a vehicle photo of a transfer registration {phone, documentType, content}
// The winner of a confirmed or started transfer chats with its client and calls it (fetchCallInfo:
// the client's phone, "clientPhone" of the request). A client sent without a rating has a new
// client's rating.
// Default penalty policy: 10% of the bid until a day before pickup, 50% in the last day. A driver's
// list status: CANCELED once it ignored, withdrew its bid or cancelled after winning; LOST when
// another driver won.
package eu.velromex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

final class TransfersModule implements Module {

    /** One transfer request as the server keeps it. Statuses are the library's TransferStatus names. */
    static final class Transfer {
        long id;
        long requestId;
        String status = "CREATED";
        int dateTs;
        int createTs;
        int expiresTs;
        JsonObject source;
        float minBid;
        float maxBid;
        String currency;
        int commissionPercentage;
        /** Penalty steps: {percent, startTs, endTs (null = until pickup)}. */
        JsonArray policy;
        final Map<String, Float> bids = new LinkedHashMap<>();
        final Set<String> ignored = new HashSet<>();
        final Set<String> withdrawn = new HashSet<>();
        /** Drivers who cancelled it after winning, with the penalty charged. */
        final Map<String, Float> canceledBy = new LinkedHashMap<>();
        String winner;
        final JsonArray chat = new JsonArray();
    }

    /** Registration for transfers of one driver. */
    static final class Registration {
        boolean accepting;
        boolean pending;
        JsonObject request;
    }

    private final Api api;
    private final Map<Long, Transfer> transfers = new LinkedHashMap<>();
    private final Map<String, Registration> registrations = new HashMap<>();
    /** Uploaded vehicle photos: phone, documentType, content (Base64); id = index + 1. */
    private final List<JsonObject> files = new ArrayList<>();
    private long nextId;
    private long nextMessageId;

    /** The rating of a client who has none yet. */
    static final float NEW_CLIENT_RATING = 5.0f;

    TransfersModule(Api api) {
        this.api = api;
        ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "transfers-timeouts");
            t.setDaemon(true);
            return t;
        });
        timer.scheduleWithFixedDelay(() -> {
            synchronized (api) {
                expire();
            }
        }, 500, 500, TimeUnit.MILLISECONDS);
    }

    @Override
    public void reset() {
        transfers.clear();
        registrations.clear();
        files.clear();
        nextId = 1;
        nextMessageId = 1;
    }

    private static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    // ---- requests of the app

    @Override
    public JsonElement call(String method, JsonObject params, String phone, Api.Peer peer) {
        switch (method) {
            case "fetchTransfers":
            case "fetchTransferItem":
            case "fetchTransferPenalties":
            case "fetchTransferCurrentPenalty":
            case "transferBid":
            case "transferCancelBid":
            case "transferIgnore":
            case "transferCancel":
            case "transfersRegister":
            case "uploadDocumentForTransferRegistration":
            case "fetchCallInfo":
            case "fetchOrderChatHistoryPaginated":
            case "sendChatMessage":
                break;
            default:
                return UNHANDLED;
        }
        if (phone == null) {
            throw new Api.Fail("invalid_device");
        }
        expire();
        switch (method) {
            case "fetchTransfers":
                return list(phone, Api.str(params, "type"), intOf(params, "startIndex", 0),
                        intOf(params, "endIndex", Integer.MAX_VALUE),
                        params.has("filters") && params.get("filters").isJsonObject()
                                ? params.getAsJsonObject("filters") : new JsonObject());
            case "fetchTransferItem":
                return item(transfer(params), phone);
            case "fetchTransferPenalties":
                return penalties(transfer(params), floatOf(params, "bidAmount"));
            case "fetchTransferCurrentPenalty": {
                Long requestId = params.has("orderRequestToRequestId") && !params.get("orderRequestToRequestId").isJsonNull()
                        ? params.get("orderRequestToRequestId").getAsLong() : null;
                for (Transfer t : transfers.values()) {
                    if (requestId != null && t.requestId == requestId && phone.equals(t.winner)) {
                        return penalties(t, t.bids.get(phone));
                    }
                }
                throw new Api.Fail("invalid_transfer_state");
            }
            case "transferBid":
                return bid(transfer(params), phone, floatOf(params, "amount"));
            case "transferCancelBid": {
                Transfer t = transfer(params);
                if (!"CREATED".equals(t.status) || !t.bids.containsKey(phone)) {
                    throw new Api.Fail("invalid_transfer_state");
                }
                t.bids.remove(phone);
                t.withdrawn.add(phone);
                return null;
            }
            case "transferIgnore": {
                Transfer t = transfer(params);
                if (!"CREATED".equals(t.status) || t.bids.containsKey(phone)) {
                    throw new Api.Fail("invalid_transfer_state");
                }
                t.ignored.add(phone);
                return null;
            }
            case "transferCancel": {
                Transfer t = transfer(params);
                if (!"CONFIRMED".equals(t.status) || !phone.equals(t.winner)) {
                    throw new Api.Fail("invalid_transfer_state");
                }
                // charged as the policy says now; the transfer is open for the other drivers again
                float penalty = current(t, t.bids.get(phone)).get("amount").getAsFloat();
                t.canceledBy.put(phone, penalty);
                t.bids.remove(phone);
                t.winner = null;
                t.status = "CREATED";
                return null;
            }
            case "uploadDocumentForTransferRegistration":
                return upload(phone, params);
            case "fetchCallInfo": {
                JsonObject info = new JsonObject();
                info.add("callerMask", won(phone, params).source.get("clientPhone"));
                return info;
            }
            case "fetchOrderChatHistoryPaginated":
                return won(phone, params).chat.deepCopy();
            case "sendChatMessage": {
                Transfer t = won(phone, params);
                String text = Api.str(params, "message");
                if (text == null || text.isBlank()) {
                    throw new Api.Fail("empty_message");
                }
                JsonObject client = t.source.getAsJsonObject("client");
                JsonObject m = message(t, driverId(phone), client.get("id").getAsLong(), text);
                return m.get("id");
            }
            default: // transfersRegister
                return register(phone, params.has("registerRequest") && params.get("registerRequest").isJsonObject()
                        ? params.getAsJsonObject("registerRequest") : null);
        }
    }

    private JsonElement register(String phone, JsonObject request) {
        if (request == null) {
            throw new Api.Fail("invalid_format");
        }
        for (String photo : new String[]{"frontPhoto", "backPhoto", "leftPhoto", "rightPhoto"}) {
            String value = Api.str(request, photo);
            if (value == null || value.isEmpty()) {
                throw new Api.Fail("invalid_format");
            }
        }
        Registration r = registration(phone);
        r.request = request.deepCopy();
        if (r.accepting) {
            return Api.GSON.toJsonTree("Active");
        }
        r.pending = true;
        return Api.GSON.toJsonTree("PendingApproval");
    }

    /** The transfer of params' requestId that this driver won and has not finished. */
    private Transfer won(String phone, JsonObject params) {
        long requestId = params.has("requestId") ? params.get("requestId").getAsLong() : 0;
        for (Transfer t : transfers.values()) {
            if (t.requestId == requestId && phone.equals(t.winner)
                    && ("CONFIRMED".equals(t.status) || "INPROGRESS".equals(t.status))) {
                return t;
            }
        }
        throw new Api.Fail("order_not_found");
    }

    private JsonObject message(Transfer t, Long senderId, Long receiverId, String text) {
        JsonObject m = new JsonObject();
        m.addProperty("id", nextMessageId++);
        m.addProperty("requestId", t.requestId);
        m.addProperty("transferId", t.id);
        m.addProperty("senderId", senderId);
        m.addProperty("receiverId", receiverId);
        m.addProperty("message", text);
        m.addProperty("ts", now());
        t.chat.add(m);
        return m;
    }

    /** A vehicle photo of the registration (content in Base64); gives where it is kept. */
    private JsonElement upload(String phone, JsonObject params) {
        JsonObject f = RegistrationModule.uploadedFile(params, phone);
        files.add(f);
        return Api.GSON.toJsonTree("/admin/transfers/files?id=" + files.size());
    }

    private JsonElement bid(Transfer t, String phone, float amount) {
        if (!registration(phone).accepting || !"CREATED".equals(t.status)
                || t.ignored.contains(phone) || t.canceledBy.containsKey(phone)) {
            throw new Api.Fail("invalid_transfer_state");
        }
        if (t.bids.containsKey(phone)) {
            throw new Api.Fail("bid_conflict");
        }
        if (amount > t.maxBid) {
            throw new Api.Fail("bid_amount_too_high");
        }
        if (amount < t.minBid) {
            throw new Api.Fail("bid_amount_too_low");
        }
        t.withdrawn.remove(phone);
        t.bids.put(phone, amount);
        return null;
    }

    /** One list of the driver (DRIVER_TRANSFER_TYPE name), filtered and cut to [start, end). */
    private JsonElement list(String phone, String type, int start, int end, JsonObject filters) {
        Registration r = registration(phone);
        List<Transfer> found = new ArrayList<>();
        for (Transfer t : transfers.values()) {
            boolean mine = ("CREATED".equals(t.status) && t.bids.containsKey(phone))
                    || (phone.equals(t.winner) && ("CONFIRMED".equals(t.status) || "INPROGRESS".equals(t.status)));
            boolean incoming = r.accepting && "CREATED".equals(t.status) && !t.bids.containsKey(phone)
                    && !t.ignored.contains(phone) && !t.withdrawn.contains(phone) && !t.canceledBy.containsKey(phone);
            boolean involved = t.bids.containsKey(phone) || phone.equals(t.winner) || t.ignored.contains(phone)
                    || t.withdrawn.contains(phone) || t.canceledBy.containsKey(phone);
            boolean keep;
            if ("INCOMING_TRANSFERS".equals(type)) {
                keep = incoming;
            } else if ("MY_TRANSFERS".equals(type)) {
                keep = mine;
            } else if ("HISTORY".equals(type)) {
                keep = involved && !mine && !incoming;
            } else {
                throw new Api.Fail("invalid_format");
            }
            if (keep && matches(t, phone, filters)) {
                found.add(t);
            }
        }
        if ("HISTORY".equals(type)) {
            found.sort(Comparator.comparingInt((Transfer t) -> t.dateTs).reversed());
        } else {
            found.sort(Comparator.comparingInt(t -> t.dateTs));
        }
        JsonArray items = new JsonArray();
        for (int i = Math.max(0, start); i < Math.min(found.size(), end); i++) {
            items.add(item(found.get(i), phone));
        }
        JsonObject out = new JsonObject();
        out.add("transfers", items);
        out.addProperty("acceptingTransfer", r.accepting);
        out.addProperty("pendingTransfersRegister", r.pending);
        return out;
    }

    /** Filters as the client sends them: {"DriverTransferStatus": [status...], "TransferDate": [[from, to]]}. */
    private boolean matches(Transfer t, String phone, JsonObject filters) {
        if (filters.has("DriverTransferStatus") && filters.get("DriverTransferStatus").isJsonArray()
                && filters.getAsJsonArray("DriverTransferStatus").size() > 0) {
            String status = statusFor(t, phone);
            boolean any = false;
            for (JsonElement s : filters.getAsJsonArray("DriverTransferStatus")) {
                any |= s.getAsString().equals(status);
            }
            if (!any) {
                return false;
            }
        }
        if (filters.has("TransferDate") && filters.get("TransferDate").isJsonArray()) {
            for (JsonElement range : filters.getAsJsonArray("TransferDate")) {
                if (range.isJsonArray() && range.getAsJsonArray().size() == 2) {
                    long from = range.getAsJsonArray().get(0).getAsLong();
                    long to = range.getAsJsonArray().get(1).getAsLong();
                    if (t.dateTs < from || t.dateTs > to) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /** The transfer's status as this driver sees it. */
    private static String statusFor(Transfer t, String phone) {
        if (t.canceledBy.containsKey(phone) || t.withdrawn.contains(phone) || t.ignored.contains(phone)) {
            return "CANCELED";
        }
        if (t.winner != null && !t.winner.equals(phone)) {
            return "LOST";
        }
        return t.status;
    }

    /** The DriverTransferItem of the transfer for this driver. */
    private JsonObject item(Transfer t, String phone) {
        JsonObject o = new JsonObject();
        o.addProperty("transferId", t.id);
        o.addProperty("requestId", t.requestId);
        o.addProperty("transferStatus", statusFor(t, phone));
        o.addProperty("dateTs", t.dateTs);
        o.addProperty("createTs", t.createTs);
        for (String key : new String[]{"pickup", "destination", "distance", "duration", "passengersCount",
                "baggagesCount", "childSeatCount", "notes", "client"}) {
            if (t.source.has(key)) {
                o.add(key, t.source.get(key).deepCopy());
            }
        }
        JsonArray bids = new JsonArray();
        t.bids.forEach((bidder, amount) -> {
            JsonObject b = new JsonObject();
            b.addProperty("driverId", driverId(bidder));
            b.addProperty("amount", amount);
            b.addProperty("currency", t.currency);
            bids.add(b);
        });
        o.add("bids", bids);
        o.addProperty("driverBid", t.bids.getOrDefault(phone, 0f));
        o.addProperty("commissionPercentage", t.commissionPercentage);
        return o;
    }

    /** TransferPenaltiesListModel of a bid of amount on t: the policy's steps and the one in force now. */
    private JsonObject penalties(Transfer t, Float amount) {
        float bid = amount == null ? 0f : amount;
        JsonObject out = new JsonObject();
        JsonArray steps = new JsonArray();
        for (JsonElement e : t.policy) {
            steps.add(step(t, e.getAsJsonObject(), bid));
        }
        out.add("currentPenalty", current(t, bid));
        out.add("penalties", steps);
        return out;
    }

    private JsonObject current(Transfer t, Float amount) {
        float bid = amount == null ? 0f : amount;
        int now = now();
        for (JsonElement e : t.policy) {
            JsonObject p = e.getAsJsonObject();
            int from = intOf(p, "startTs", 0);
            int to = p.has("endTs") && !p.get("endTs").isJsonNull() ? p.get("endTs").getAsInt() : t.dateTs;
            if (now >= from && now < to) {
                return step(t, p, bid);
            }
        }
        JsonObject none = new JsonObject();
        none.addProperty("amount", 0f);
        none.addProperty("currency", t.currency);
        return none;
    }

    private static JsonObject step(Transfer t, JsonObject p, float bid) {
        JsonObject s = new JsonObject();
        s.addProperty("amount", Math.round(bid * p.get("percent").getAsFloat()) / 100f);
        s.addProperty("currency", t.currency);
        s.add("startTs", p.get("startTs"));
        s.add("endTs", p.has("endTs") ? p.get("endTs") : null);
        return s;
    }

    // ---- admin/test calls

    @Override
    public JsonElement admin(String verb, String path, Map<String, String> query, JsonObject body) {
        if (!path.startsWith("/admin/transfers")) {
            return UNHANDLED;
        }
        expire();
        if ("POST".equals(verb) && "/admin/transfers".equals(path)) {
            return create(body);
        }
        if ("GET".equals(verb) && "/admin/transfers".equals(path)) {
            JsonArray all = new JsonArray();
            transfers.values().forEach(t -> all.add(dump(t)));
            return all;
        }
        if ("POST".equals(verb) && "/admin/transfers/registrations".equals(path)) {
            // {"phone", "acceptingTransfer"?, "pendingTransfersRegister"?}; approves a pending one by default
            Registration r = registration(Api.str(body, "phone"));
            r.accepting = !body.has("acceptingTransfer") || body.get("acceptingTransfer").getAsBoolean();
            r.pending = body.has("pendingTransfersRegister") && body.get("pendingTransfersRegister").getAsBoolean();
            return registrationJson(r);
        }
        if ("GET".equals(verb) && "/admin/transfers/files".equals(path)) {
            return RegistrationModule.file(files, query);
        }
        if ("GET".equals(verb) && "/admin/transfers/registrations".equals(path)) {
            Registration r = registrations.get(query.get("phone"));
            return r == null ? null : registrationJson(r);
        }
        if ("POST".equals(verb) && "/admin/transfers/bids-canceled".equals(path)) {
            // every open bid of {"phone"} is dropped
            String phone = Api.str(body, "phone");
            JsonArray ids = new JsonArray();
            for (Transfer t : transfers.values()) {
                if ("CREATED".equals(t.status) && t.bids.remove(phone) != null) {
                    ids.add(t.id);
                }
            }
            JsonObject data = event("bidsCanceled", 0);
            data.add("transferIds", ids);
            api.push(phone, "bidsCanceled", data);
            return data;
        }
        String[] parts = path.split("/"); // "", admin, transfers, {id}, action
        if (!"POST".equals(verb) || parts.length != 5) {
            return null;
        }
        Transfer t;
        try {
            t = transfers.get(Long.parseLong(parts[3]));
        } catch (NumberFormatException e) {
            return null;
        }
        if (t == null) {
            return null;
        }
        switch (parts[4]) {
            case "award": {
                // {"phone"?}: that bidder, else the lowest bid
                String phone = Api.str(body, "phone");
                if (phone == null) {
                    phone = t.bids.entrySet().stream().min(Map.Entry.comparingByValue()).map(Map.Entry::getKey).orElse(null);
                }
                if (!"CREATED".equals(t.status) || phone == null || !t.bids.containsKey(phone)) {
                    throw new Api.Fail("invalid_transfer_state");
                }
                t.status = "CONFIRMED";
                t.winner = phone;
                api.push(phone, "transferAccepted", event("transferAccepted", t.id));
                for (String other : t.bids.keySet()) {
                    if (!other.equals(phone)) {
                        api.push(other, "transferLost", event("transferLost", t.id));
                    }
                }
                return dump(t);
            }
            case "start":
                requireStatus(t, "CONFIRMED");
                t.status = "INPROGRESS";
                api.push(t.winner, "transferRequestStarted", event("transferRequestStarted", t.id));
                return dump(t);
            case "complete":
                requireStatus(t, "INPROGRESS");
                t.status = "COMPLETED";
                return dump(t);
            case "cancel": {
                // the client cancels: bidders and the drivers who still see it are told
                if (!"CREATED".equals(t.status) && !"CONFIRMED".equals(t.status)) {
                    throw new Api.Fail("invalid_transfer_state");
                }
                boolean confirmed = "CONFIRMED".equals(t.status);
                t.status = "CANCELED";
                if (confirmed) {
                    api.push(t.winner, "transferRequestCanceled", event("transferRequestCanceled", t.id));
                    return dump(t);
                }
                JsonObject data = event("transferCanceled", t.id);
                JsonArray bidders = new JsonArray();
                t.bids.keySet().forEach(p -> bidders.add(driverId(p)));
                data.add("bidsDriverList", bidders);
                for (String phone : audience(t)) {
                    api.push(phone, "transferCanceled", data);
                }
                return dump(t);
            }
            case "chat": {
                // the client writes to the driver who won it
                if (t.winner == null || Api.str(body, "message") == null) {
                    throw new Api.Fail("invalid_transfer_state");
                }
                JsonObject client = t.source.getAsJsonObject("client");
                JsonObject m = message(t, client.get("id").getAsLong(), driverId(t.winner), Api.str(body, "message"));
                JsonObject out = m.deepCopy();
                out.addProperty("delivered", api.push(t.winner, "newChatMessage", m));
                return out;
            }
            case "timeout":
                requireStatus(t, "CREATED");
                timeOut(t);
                return dump(t);
            default:
                return null;
        }
    }

    /**
     * POST /admin/transfers: {pickup, destination, dateTs?, distance?, duration?, passengersCount?,
     * baggagesCount?, childSeatCount?, notes?, client?, minBid?, maxBid?, currency?,
     * commissionPercentage?, expiresInSeconds?, penalties? [{percent, startTs, endTs?}]}.
     */
    private JsonElement create(JsonObject body) {
        if (!body.has("pickup") || !body.has("destination")) {
            throw new Api.Fail("invalid_format");
        }
        int now = now();
        Transfer t = new Transfer();
        t.id = nextId++;
        t.requestId = 500000 + t.id;
        t.source = body.deepCopy();
        JsonObject client = body.has("client") && body.get("client").isJsonObject()
                ? body.getAsJsonObject("client").deepCopy() : new JsonObject();
        if (!client.has("id")) {
            client.addProperty("id", 700 + t.id);
        }
        if (!client.has("firstName")) {
            client.addProperty("firstName", "Client " + t.id);
        }
        if (!client.has("rating") || client.get("rating").isJsonNull()) {
            client.addProperty("rating", NEW_CLIENT_RATING);
        }
        t.source.add("client", client);
        if (!t.source.has("clientPhone")) {
            t.source.addProperty("clientPhone", "0722000" + t.id);
        }
        t.createTs = now;
        t.dateTs = intOf(body, "dateTs", now + 2 * 86400);
        t.minBid = body.has("minBid") ? body.get("minBid").getAsFloat() : 50f;
        t.maxBid = body.has("maxBid") ? body.get("maxBid").getAsFloat() : 500f;
        t.currency = body.has("currency") ? Api.str(body, "currency") : "LEI";
        t.commissionPercentage = intOf(body, "commissionPercentage", 10);
        int expires = intOf(body, "expiresInSeconds", 0);
        t.expiresTs = expires > 0 ? now + expires : 0;
        if (body.has("penalties") && body.get("penalties").isJsonArray()) {
            t.policy = body.getAsJsonArray("penalties").deepCopy();
        } else {
            // 10% of the bid until a day before pickup, 50% in the last day
            int lastDay = Math.max(now, t.dateTs - 86400);
            t.policy = new JsonArray();
            t.policy.add(policyStep(10, now, lastDay));
            t.policy.add(policyStep(50, lastDay, null));
        }
        transfers.put(t.id, t);
        JsonObject data = event("transferCreated", t.id);
        data.addProperty("dateTs", t.dateTs);
        data.addProperty("createTs", t.createTs);
        for (String key : new String[]{"pickup", "destination", "distance", "duration", "passengersCount",
                "baggagesCount", "childSeatCount"}) {
            if (body.has(key)) {
                data.add(key, body.get(key).deepCopy());
            }
        }
        int delivered = 0;
        for (String phone : audience(t)) {
            delivered += api.push(phone, "transferCreated", data);
        }
        JsonObject out = dump(t);
        out.addProperty("delivered", delivered);
        return out;
    }

    private static JsonObject policyStep(int percent, int startTs, Integer endTs) {
        JsonObject p = new JsonObject();
        p.addProperty("percent", percent);
        p.addProperty("startTs", startTs);
        p.addProperty("endTs", endTs);
        return p;
    }

    /** Open transfers past their expiry time out. */
    private void expire() {
        int now = now();
        for (Transfer t : transfers.values()) {
            if ("CREATED".equals(t.status) && t.expiresTs > 0 && now >= t.expiresTs) {
                timeOut(t);
            }
        }
    }

    private void timeOut(Transfer t) {
        t.status = "TIMEOUT";
        for (String phone : audience(t)) {
            api.push(phone, "transferTimeout", event("transferTimeout", t.id));
        }
    }

    /** The drivers who see the transfer: its bidders and every driver accepting transfers. */
    private Set<String> audience(Transfer t) {
        Set<String> to = new java.util.LinkedHashSet<>(t.bids.keySet());
        registrations.forEach((phone, r) -> {
            if (r.accepting && !t.ignored.contains(phone)) {
                to.add(phone);
            }
        });
        return to;
    }

    private static JsonObject event(String name, long transferId) {
        JsonObject data = new JsonObject();
        data.addProperty("event", name);
        data.addProperty("transferId", transferId);
        data.addProperty("ts", now());
        return data;
    }

    private Registration registration(String phone) {
        if (phone == null || phone.isEmpty()) {
            throw new Api.Fail("invalid_format");
        }
        return registrations.computeIfAbsent(phone, p -> new Registration());
    }

    private static JsonObject registrationJson(Registration r) {
        JsonObject o = new JsonObject();
        o.addProperty("acceptingTransfer", r.accepting);
        o.addProperty("pendingTransfersRegister", r.pending);
        o.add("request", r.request);
        return o;
    }

    private JsonObject dump(Transfer t) {
        JsonObject o = new JsonObject();
        o.addProperty("id", t.id);
        o.addProperty("requestId", t.requestId);
        o.addProperty("status", t.status);
        o.addProperty("dateTs", t.dateTs);
        o.addProperty("minBid", t.minBid);
        o.addProperty("maxBid", t.maxBid);
        o.add("bids", Api.GSON.toJsonTree(t.bids));
        o.addProperty("winner", t.winner);
        o.add("canceledBy", Api.GSON.toJsonTree(t.canceledBy));
        o.add("ignored", Api.GSON.toJsonTree(t.ignored));
        o.add("withdrawn", Api.GSON.toJsonTree(t.withdrawn));
        o.add("chat", t.chat.deepCopy());
        return o;
    }

    private static void requireStatus(Transfer t, String status) {
        if (!status.equals(t.status)) {
            throw new Api.Fail("invalid_transfer_state");
        }
    }

    private Transfer transfer(JsonObject params) {
        Transfer t = params.has("transferId") ? transfers.get(params.get("transferId").getAsLong()) : null;
        if (t == null) {
            throw new Api.Fail("invalid_transfer_state");
        }
        return t;
    }

    private Long driverId(String phone) {
        JsonObject d = api.driver(phone);
        return d != null && d.has("userId") ? d.get("userId").getAsLong() : null;
    }

    private static int intOf(JsonObject o, String key, int fallback) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : fallback;
    }

    private static float floatOf(JsonObject o, String key) {
        if (!o.has(key) || o.get(key).isJsonNull()) {
            throw new Api.Fail("invalid_format");
        }
        return o.get(key).getAsFloat();
    }
}
