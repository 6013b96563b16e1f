// Stand-in of the app's server (not the real one): the registration of a new driver. The SMS
// answer carries the code and the lists the steps pick from (seed file key "registration":
// vehicles, cities, citiesRide, fleetCompanies); driverRegister keeps what the steps sent and makes
// the account pending (so the next login answers pending_approval); the registration's document
// uploads and the password change of the forgotten-password path; the company lookup by tax id
// (getCompanyInfo, from the same fleet companies). A connection that asked for an
// SMS (or registered) acts for that phone until it logs in. Admin: GET /admin/registrations?phone=,
// GET /admin/registrations/files?id=.
package eu.velromex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class RegistrationModule implements Module {

    private final Api api;

    private JsonObject catalog = new JsonObject();
    private JsonObject documentSeed = new JsonObject();
    private boolean referralCampaign;
    /** Connection (peer key) -> the phone it asked an SMS code for. */
    private final Map<String, String> peerPhones = new HashMap<>();
    /** Phone -> the DriverRegisterRequest as sent. */
    private final Map<String, JsonObject> registrations = new LinkedHashMap<>();
    /** Phone -> its registration documents by type. */
    private final Map<String, Map<String, JsonObject>> documents = new HashMap<>();
    /** Uploaded files: phone, documentType, content (Base64), in upload order (id = index + 1). */
    private final JsonArray files = new JsonArray();

    RegistrationModule(Api api) {
        this.api = api;
    }

    @Override
    public void reset() {
        peerPhones.clear();
        registrations.clear();
        documents.clear();
        while (files.size() > 0) {
            files.remove(0);
        }
        JsonObject seed;
        try {
            seed = JsonParser.parseString(Files.readString(api.seedFile, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        catalog = seed.has("registration") ? seed.getAsJsonObject("registration").deepCopy() : new JsonObject();
        documentSeed = seed.has("documents") ? seed.getAsJsonObject("documents").deepCopy() : new JsonObject();
        referralCampaign = seed.has("referralCampaign") && seed.get("referralCampaign").isJsonObject();
    }

    @Override
    public JsonElement call(String method, JsonObject params, String phone, Api.Peer peer) {
        switch (method) {
            case "requestDriverSms":
            case "requestDriverSmsRetry":
                // phone: the one the code was just made for (Api answers the rest)
                return smsAnswer(phone, peer);
            case "fetchDocuments": {
                if (phone != null) {
                    return UNHANDLED; // a logged-in driver's documents: the menu area
                }
                String who = registering(peer);
                JsonArray out = new JsonArray();
                docs(who, Api.str(params, "serviceType")).values().forEach(d -> out.add(d.deepCopy()));
                return out;
            }
            case "driverRegister":
                return register(params, peer);
            case "uploadDocumentForDriverRegistration":
                return upload(params, phone != null ? phone : registering(peer));
            case "getFleetCompany":
                return fleetCompany(Api.str(params, "utr"), params.has("ride") && params.get("ride").getAsBoolean());
            case "getCompanyInfo":
                return companyInfo(Api.str(params, "utr"));
            case "driverUpdateChangePass": {
                String who = phone != null ? phone : registering(peer);
                String password = Api.str(params, "password");
                JsonObject d = api.driver(who);
                if (d == null) {
                    throw new Api.Fail("wrong_password");
                }
                if (password == null || password.isEmpty()) {
                    throw new Api.Fail("invalid_format");
                }
                d.addProperty("password", password);
                api.putDriver(d);
                return null;
            }
            default:
                return UNHANDLED;
        }
    }

    @Override
    public JsonElement admin(String verb, String path, Map<String, String> query, JsonObject body) {
        if ("GET".equals(verb) && "/admin/registrations".equals(path)) {
            String phone = query.get("phone");
            JsonObject out = new JsonObject();
            JsonObject request = registrations.get(phone);
            if (request == null && !documents.containsKey(phone)) {
                return null;
            }
            out.addProperty("phone", phone);
            out.add("request", request == null ? null : request.deepCopy());
            JsonArray docs = new JsonArray();
            documents.getOrDefault(phone, Map.of()).values().forEach(d -> docs.add(d.deepCopy()));
            out.add("documents", docs);
            JsonArray uploads = new JsonArray();
            for (int i = 0; i < files.size(); i++) {
                JsonObject f = files.get(i).getAsJsonObject();
                if (phone != null && phone.equals(Api.str(f, "phone"))) {
                    JsonObject u = new JsonObject();
                    u.addProperty("id", i + 1);
                    u.add("documentType", f.get("documentType"));
                    u.addProperty("bytes", Base64.getMimeDecoder().decode(Api.str(f, "content")).length);
                    uploads.add(u);
                }
            }
            out.add("uploads", uploads);
            return out;
        }
        if ("GET".equals(verb) && "/admin/registrations/files".equals(path)) {
            return file(files.asList(), query);
        }
        return UNHANDLED;
    }

    /** The file that an admin query's id names (1 = the first uploaded); null when there is none. */
    static JsonElement file(java.util.List<? extends JsonElement> files, Map<String, String> query) {
        int id;
        try {
            id = Integer.parseInt(query.getOrDefault("id", ""));
        } catch (NumberFormatException e) {
            return null;
        }
        return id < 1 || id > files.size() ? null : files.get(id - 1).deepCopy();
    }

    /** The phone this connection asked an SMS code for; without one the request is refused. */
    private String registering(Api.Peer peer) {
        String phone = peer == null ? null : peerPhones.get(peer.key());
        if (phone == null) {
            throw new Api.Fail("invalid_device");
        }
        return phone;
    }

    private JsonObject smsAnswer(String phone, Api.Peer peer) {
        if (peer != null) {
            peerPhones.put(peer.key(), phone);
        }
        JsonObject out = new JsonObject();
        out.addProperty("code", api.smsCode(phone));
        for (String key : new String[]{"vehicles", "cities", "citiesRide"}) {
            out.add(key, catalog.has(key) ? catalog.get(key).deepCopy() : new JsonObject());
        }
        JsonObject driver = api.driver(phone);
        JsonObject request = registrations.get(phone);
        if (driver == null) {
            out.addProperty("status", "RegistrationStarted");
        } else if ("rejected".equals(Api.str(driver, "status"))) {
            out.addProperty("status", "RegistrationRejected");
            out.add("reason", driver.get("reason"));
        }
        if (driver != null || request != null) {
            String serviceType = request != null ? Api.str(request, "serviceType")
                    : Api.str(driver, "serviceType");
            JsonArray docs = new JsonArray();
            docs(phone, serviceType).values().forEach(d -> docs.add(d.deepCopy()));
            out.add("documents", docs);
        }
        out.addProperty("personalInformationRestricted", false);
        out.addProperty("isReferralCampaignActive", referralCampaign);
        return out;
    }

    /** The registration documents of phone; the first call lists the seed's for the service type. */
    private Map<String, JsonObject> docs(String phone, String serviceType) {
        Map<String, JsonObject> docs = documents.computeIfAbsent(phone, p -> new LinkedHashMap<>());
        if (serviceType != null && documentSeed.has(serviceType)) {
            for (JsonElement e : documentSeed.getAsJsonArray(serviceType)) {
                String type = Api.str(e.getAsJsonObject(), "type");
                if (!docs.containsKey(type)) {
                    JsonObject doc = e.getAsJsonObject().deepCopy();
                    doc.addProperty("status", "None");
                    doc.addProperty("expireTs", 0L);
                    docs.put(type, doc);
                }
            }
        }
        return docs;
    }

    private JsonElement register(JsonObject params, Api.Peer peer) {
        JsonObject request = params.has("driverRegisterRequest") && params.get("driverRegisterRequest").isJsonObject()
                ? params.getAsJsonObject("driverRegisterRequest") : null;
        String phone = Api.str(request, "phone");
        if (request == null || phone == null || phone.isEmpty()) {
            throw new Api.Fail("invalid_format");
        }
        Integer code = api.smsCode(phone);
        Integer sent = Api.integer(request, "smsCode");
        if (code == null || !code.equals(sent)) {
            throw new Api.Fail("invalid_code");
        }
        for (String key : new String[]{"password", "firstName", "lastName", "serviceType"}) {
            String v = Api.str(request, key);
            if (v == null || v.isBlank()) {
                throw new Api.Fail("invalid_format");
            }
        }
        JsonObject existing = api.driver(phone);
        if (existing != null && !"pending".equals(Api.str(existing, "status"))) {
            throw new Api.Fail("invalid_state");
        }
        JsonObject record = existing != null ? existing : new JsonObject();
        record.addProperty("phone", phone);
        record.addProperty("password", Api.str(request, "password"));
        record.addProperty("status", "pending");
        record.addProperty("type", "Default");
        for (String key : new String[]{"firstName", "lastName", "email", "serviceType"}) {
            if (request.has(key)) {
                record.add(key, request.get(key).deepCopy());
            }
        }
        record.addProperty("serviceCategory", Api.str(request, "serviceType"));
        api.putDriver(record);
        registrations.put(phone, request.deepCopy());
        docs(phone, Api.str(request, "serviceType"));
        if (peer != null) {
            peerPhones.put(peer.key(), phone);
        }
        return Api.GSON.toJsonTree("PendingApproval");
    }

    /** An uploaded document as the server keeps it: phone, documentType, content (Base64). */
    static JsonObject uploadedFile(JsonObject params, String phone) {
        String type = Api.str(params, "documentType");
        String content = Api.str(params, "uri");
        if (type == null || type.isEmpty() || content == null || content.isEmpty()) {
            throw new Api.Fail("invalid_format");
        }
        try {
            Base64.getMimeDecoder().decode(content);
        } catch (IllegalArgumentException e) {
            throw new Api.Fail("invalid_format");
        }
        JsonObject f = new JsonObject();
        f.addProperty("phone", phone);
        f.addProperty("documentType", type);
        f.addProperty("content", content);
        return f;
    }

    private JsonElement upload(JsonObject params, String phone) {
        JsonObject f = uploadedFile(params, phone);
        files.add(f);
        JsonObject doc = docs(phone, null).computeIfAbsent(Api.str(f, "documentType"), t -> {
            JsonObject d = new JsonObject();
            d.addProperty("type", t);
            d.addProperty("expireTs", 0L);
            d.addProperty("hasExpirationDate", false);
            d.addProperty("isMandatory", true);
            d.addProperty("mandatoryTs", 0L);
            return d;
        });
        doc.addProperty("status", "Pending");
        return Api.GSON.toJsonTree("/admin/registrations/files?id=" + files.size());
    }

    /** The Company of a tax id (without "RO") among the seed's fleet companies; unknown -> invalid_id. */
    private JsonElement companyInfo(String utr) {
        String wanted = utr == null ? "" : utr.trim();
        if (catalog.has("fleetCompanies")) {
            for (JsonElement e : catalog.getAsJsonArray("fleetCompanies")) {
                JsonObject c = e.getAsJsonObject();
                if (!wanted.isEmpty() && wanted.equals(Api.str(c, "utr"))) {
                    JsonObject out = new JsonObject();
                    for (String key : new String[]{"name", "utr", "crn", "vatEnabled", "address"}) {
                        if (c.has(key)) {
                            out.add(key, c.get(key).deepCopy());
                        }
                    }
                    return out;
                }
            }
        }
        throw new Api.Fail("invalid_id");
    }

    private JsonElement fleetCompany(String utr, boolean ride) {
        String wanted = utr == null ? "" : utr.trim();
        if (catalog.has("fleetCompanies")) {
            for (JsonElement e : catalog.getAsJsonArray("fleetCompanies")) {
                JsonObject c = e.getAsJsonObject();
                boolean cRide = c.has("ride") && c.get("ride").getAsBoolean();
                if (wanted.equals(Api.str(c, "utr")) && cRide == ride) {
                    JsonObject out = new JsonObject();
                    out.add("id", c.get("id"));
                    out.add("name", c.get("name"));
                    out.add("utr", c.get("utr"));
                    return out;
                }
            }
        }
        throw new Api.Fail("invalid_id");
    }
}
