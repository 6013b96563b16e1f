// Stand-in of the app's server (not the real one): the money area. Revenues (totals, commissions,
// balance transactions) computed from the orders finished in the run, settlements (company, bank
// account at one of the seed file's "banks", card), subscriptions and fuel cards, and the payment
// pages of the payment URL: a plain
// billing stand-in whose payments stay unpaid until an admin call (a test's own) sets one paid.
//
// Finished orders: the ones a module of the server gives through a method
// `JsonArray finishedOrders(String phone)` (else the orders area's own "orders" map: those with a
// fare, not canceled), plus the ones of this module's own history (seeded here and by POST /admin/money/orders). An order: {"requestId", "finishedAt" (ms),
// "startedAt"? (ms), "cost", "paymentType" ("Cash"|"Card"|"Voucher"|...), "tips"?, "promo"?,
// "canceled"? (cost = the cancellation fee), "pendingApproval"?}.
//
// Admin: POST /admin/money/orders {"phone", order...} (adds a finished order; no finishedAt = now);
// POST /admin/money/balance {"phone","amount","title"?} (a ledger entry); GET /admin/money?phone=
// (company, cards, subscriptions, oil cards, ledger); GET /admin/payments[?phone=];
// POST /admin/payments/{id}/paid.
// Payment pages (HTTP, same port, under /pay or not): GET /api/cards/register-driver?driverId=, GET
// /api/pay/subscription-payment-page?subscriptionId=, GET /api/pay/card-oil-payment-page?driverCardOilId=&amount=
// each answer the payment they opened: {"paymentId","kind","amount","status":"unpaid"|"paid"};
// GET /api/pay/terms-and-conditions?paymentType= (settlement terms) and the result pages answer their name.
package eu.velromex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MoneyModule implements Module {

    /** Commission when the driver record has no rideCommissions for the order's payment type. */
    static final double DEFAULT_COMMISSION_PERCENT = 10.0;
    static final int MANUAL_WITHDRAW_MIN_LIMIT = 50;
    static final double MANUAL_WITHDRAW_FEE = 2.0;
    static final double FLEXI_TOPUP_THRESHOLD = 0.0;
    static final float OIL_TOP_UP_MIN = 50f;
    static final long DAY = 24L * 3600 * 1000;

    private final Api api;
    private long nextId;

    /** Per driver phone. */
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<Long, JsonObject> payments = new LinkedHashMap<>();
    /** The banks a bank account can be held at (seed file key "banks"). */
    private JsonArray banks = new JsonArray();

    private static final class Account {
        final List<JsonObject> orders = new ArrayList<>();
        final List<JsonObject> ledger = new ArrayList<>();
        JsonObject company;
        String method = "Cash";
        final List<JsonObject> cards = new ArrayList<>();
        final List<JsonObject> purchases = new ArrayList<>();
        final List<JsonObject> oilCards = new ArrayList<>();
    }

    MoneyModule(Api api) {
        this.api = api;
    }

    @Override
    public synchronized void reset() {
        accounts.clear();
        payments.clear();
        finishSeen.clear();
        nextId = 1000;
        // Own history: two orders of the taxi driver in the month before the run's month.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 10);
        c.set(Calendar.MINUTE, 0);
        c.add(Calendar.MONTH, -1);
        long start = c.getTimeInMillis();
        addOrder("+40700000001", order(start, 40.0, "Cash"));
        addOrder("+40700000001", order(start + DAY, 60.0, "Card"));
        try {
            JsonObject seed = JsonParser.parseString(Files.readString(api.seedFile, StandardCharsets.UTF_8)).getAsJsonObject();
            banks = seed.has("banks") ? seed.getAsJsonArray("banks").deepCopy() : new JsonArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject order(long startedAt, double cost, String paymentType) {
        JsonObject o = new JsonObject();
        o.addProperty("requestId", ++nextId);
        o.addProperty("startedAt", startedAt);
        o.addProperty("finishedAt", startedAt + 30 * 60 * 1000);
        o.addProperty("cost", cost);
        o.addProperty("paymentType", paymentType);
        return o;
    }

    private void addOrder(String phone, JsonObject order) {
        account(phone).orders.add(order);
    }

    private Account account(String phone) {
        return accounts.computeIfAbsent(phone, p -> new Account());
    }

    // ---- request methods ----

    @Override
    public synchronized JsonElement call(String method, JsonObject params, String phone, Api.Peer peer) {
        switch (method) {
            case "fetchBalanceTotalizer":
            case "fetchBalanceTransactions":
            case "requestManualPayout":
            case "fetchPaymentMethods":
            case "clearWithdrawMethod":
            case "companyUpdate":
            case "fetchSubscriptions":
            case "resumeSubscription":
            case "fetchOilCards":
            case "enrollForOilCard":
            case "topUpOilCard":
            case "getAllBanks":
                break;
            default:
                return UNHANDLED;
        }
        if (phone == null) {
            throw new Api.Fail("invalid_device");
        }
        Account a = account(phone);
        switch (method) {
            case "fetchBalanceTotalizer":
                return totalizer(phone, a, lng(params, "startTime"), lng(params, "endTime"));
            case "fetchBalanceTransactions":
                return transactions(phone, a, params);
            case "requestManualPayout":
                return manualPayout(phone, a);
            case "fetchPaymentMethods":
                return paymentMethods(phone, a);
            case "clearWithdrawMethod":
                a.method = "Cash";
                a.cards.clear();
                if (a.company != null) {
                    a.company.add("bankName", JsonNull.INSTANCE);
                    a.company.add("iban", JsonNull.INSTANCE);
                    a.company.addProperty("validated", false);
                }
                return null;
            case "companyUpdate":
                return companyUpdate(a, params);
            case "fetchSubscriptions":
                return subscriptions(phone, a, Api.str(params, "driverType"));
            case "resumeSubscription":
                return resumeSubscription(phone, a, params);
            case "fetchOilCards": {
                JsonArray out = new JsonArray();
                a.oilCards.forEach(card -> out.add(card.deepCopy()));
                return out;
            }
            case "enrollForOilCard":
                return enrollForOilCard(a, params);
            case "topUpOilCard":
                return topUpOilCard(phone, a, params);
            case "getAllBanks":
                return banks.deepCopy();
            default:
                return UNHANDLED;
        }
    }

    // ---- revenues ----

    /** The finished orders of a driver: the orders area's (when present) and this module's own. */
    private List<JsonObject> finishedOrders(String phone, Account a) {
        List<JsonObject> out = new ArrayList<>(a.orders);
        for (Module m : api.modules) {
            if (m == this) {
                continue;
            }
            try {
                Method finished = m.getClass().getDeclaredMethod("finishedOrders", String.class);
                finished.setAccessible(true);
                Object list = finished.invoke(m, phone);
                if (list instanceof JsonArray) {
                    ((JsonArray) list).forEach(e -> out.add(e.getAsJsonObject()));
                }
            } catch (NoSuchMethodException notThere) {
                out.addAll(ordersOfArea(m, phone));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return out;
    }

    /** When it first showed as finished, by request id (the orders area keeps no finish time). */
    private final Map<Long, Long> finishSeen = new HashMap<>();

    /**
     * The orders area's own orders map ("orders": requestId -> order with driverPhone, state,
     * fare (set when the driver ends the trip: state Payment), paymentMethod, onboardTs in
     * seconds), read when that module has no finishedOrders(phone).
     */
    private List<JsonObject> ordersOfArea(Module m, String phone) {
        List<JsonObject> out = new ArrayList<>();
        Object map;
        try {
            java.lang.reflect.Field f = m.getClass().getDeclaredField("orders");
            f.setAccessible(true);
            map = f.get(m);
        } catch (ReflectiveOperationException notThere) {
            return out;
        }
        if (!(map instanceof Map)) {
            return out;
        }
        for (Object value : ((Map<?, ?>) map).values()) {
            if (!(value instanceof JsonObject)) {
                continue;
            }
            JsonObject o = (JsonObject) value;
            if (!phone.equals(Api.str(o, "driverPhone")) || !o.has("fare") || "Canceled".equals(Api.str(o, "state"))) {
                continue;
            }
            long id = lng(o, "requestId");
            JsonObject done = new JsonObject();
            done.addProperty("requestId", id);
            done.addProperty("cost", dbl(o, "fare"));
            String method = Api.str(o, "paymentMethod");
            done.addProperty("paymentType", method == null ? "Cash" : method);
            if (o.has("onboardTs")) {
                done.addProperty("startedAt", lng(o, "onboardTs") * 1000);
            }
            done.addProperty("finishedAt", finishSeen.computeIfAbsent(id, k -> System.currentTimeMillis()));
            out.add(done);
        }
        return out;
    }

    /** The commission of one order: the driver's rideCommissions for its payment type, else a percentage. */
    private double commission(String phone, JsonObject order) {
        double cost = dbl(order, "cost");
        if (bool(order, "canceled")) {
            return 0;
        }
        JsonObject d = api.driver(phone);
        if (d != null && d.has("rideCommissions") && d.get("rideCommissions").isJsonArray()) {
            String paymentType = Api.str(order, "paymentType");
            for (JsonElement e : d.getAsJsonArray("rideCommissions")) {
                JsonObject rc = e.getAsJsonObject();
                String pt = Api.str(rc, "paymentType");
                if (pt == null || pt.equals(paymentType)) {
                    double value = dbl(rc, "value");
                    return "FIXED".equals(Api.str(rc, "type")) ? value : round(cost * value / 100);
                }
            }
        }
        return round(cost * DEFAULT_COMMISSION_PERCENT / 100);
    }

    /** Every balance transaction of the driver, newest first: the orders' and the ledger's. */
    private List<JsonObject> allTransactions(String phone, Account a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : finishedOrders(phone, a)) {
            long date = lng(o, "finishedAt");
            long id = lng(o, "requestId");
            double cost = dbl(o, "cost");
            boolean pending = bool(o, "pendingApproval");
            String paymentType = Api.str(o, "paymentType");
            if (bool(o, "canceled")) {
                out.add(transaction(id * 10 + 1, date, "Cancellation fee", cost, pending));
                continue;
            }
            // Cash stays with the driver; the other payments are owed to the driver.
            if (!"Cash".equals(paymentType)) {
                out.add(transaction(id * 10 + 1, date, "Trip income (" + paymentType + ")", cost, pending));
            }
            double tips = dbl(o, "tips") + dbl(o, "promo");
            if (tips != 0) {
                out.add(transaction(id * 10 + 2, date, "Tips and bonuses", tips, pending));
            }
            double commission = commission(phone, o);
            if (commission != 0) {
                out.add(transaction(id * 10 + 3, date, "Commission", -commission, pending));
            }
        }
        a.ledger.forEach(t -> out.add(t.deepCopy()));
        out.sort(Comparator.comparingLong((JsonObject t) -> lng(t, "date")).reversed()
                .thenComparing(Comparator.comparingLong((JsonObject t) -> lng(t, "id")).reversed()));
        return out;
    }

    /**
     * A BalanceTransaction; date in seconds (the history adapter reads seconds); amount as a
     * magnitude, credit set (= amount) for money in and left out for money out.
     */
    private static JsonObject transaction(long id, long dateMillis, String title, double amount, boolean pending) {
        JsonObject t = new JsonObject();
        t.addProperty("id", id);
        t.addProperty("date", dateMillis / 1000);
        JsonObject type = new JsonObject();
        type.addProperty("title", title);
        t.add("type", type);
        t.addProperty("amount", round(Math.abs(amount)));
        if (amount > 0) {
            t.addProperty("credit", round(amount));
        }
        t.addProperty("isPendingApproval", pending);
        return t;
    }

    /** The transaction's effect on the balance: + for credit, - otherwise. */
    private static double signed(JsonObject t) {
        return t.has("credit") ? dbl(t, "amount") : -dbl(t, "amount");
    }

    private void addLedger(Account a, String title, double amount) {
        a.ledger.add(transaction(++nextId, System.currentTimeMillis(), title, amount, false));
    }

    private double balance(String phone, Account a) {
        double sum = 0;
        for (JsonObject t : allTransactions(phone, a)) {
            if (!bool(t, "isPendingApproval")) {
                sum += signed(t);
            }
        }
        return round(sum);
    }

    private JsonObject totalizer(String phone, Account a, long start, long end) {
        double cash = 0, card = 0, voucher = 0, promo = 0, tips = 0, cancellations = 0, pending = 0, charge = 0;
        int trips = 0;
        long online = 0;
        for (JsonObject o : finishedOrders(phone, a)) {
            long at = lng(o, "finishedAt");
            if (at < start || at > end) {
                continue;
            }
            double cost = dbl(o, "cost");
            if (bool(o, "pendingApproval")) {
                pending += cost;
            }
            if (bool(o, "canceled")) {
                cancellations += cost;
                continue;
            }
            trips++;
            String pt = Api.str(o, "paymentType");
            if ("Cash".equals(pt)) {
                cash += cost;
            } else if ("Voucher".equals(pt)) {
                voucher += cost;
            } else {
                card += cost;
            }
            tips += dbl(o, "tips");
            promo += dbl(o, "promo");
            charge += commission(phone, o);
            if (o.has("startedAt")) {
                online += Math.max(0, at - lng(o, "startedAt")) / 1000;
            }
        }
        double settled = 0;
        for (JsonObject t : a.ledger) {
            long at = lng(t, "date") * 1000;
            if (at >= start && at <= end && "Payout".equals(title(t))) {
                settled -= signed(t);
            }
        }
        double current = balance(phone, a);
        JsonObject out = new JsonObject();
        out.addProperty("currentBalance", current);
        out.addProperty("flexiTopupThreshold", FLEXI_TOPUP_THRESHOLD);
        out.addProperty("manualWithdrawEnabled", payoutMethodSet(a) && current >= MANUAL_WITHDRAW_MIN_LIMIT);
        out.addProperty("manualPayoutButtonVisible", true);
        out.addProperty("manualWithdrawMinLimit", MANUAL_WITHDRAW_MIN_LIMIT);
        out.addProperty("manualWithdrawFee", MANUAL_WITHDRAW_FEE);
        out.addProperty("cashIncome", round(cash));
        out.addProperty("voucherIncome", round(voucher));
        out.addProperty("cardIncome", round(card));
        out.addProperty("promoIncome", round(promo));
        out.addProperty("tipsIncome", round(tips));
        out.addProperty("cancellationIncome", round(cancellations));
        out.addProperty("settledAmount", round(settled));
        out.addProperty("tripIncomePendingApproval", round(pending));
        out.addProperty("serviceCharge", round(charge));
        out.addProperty("tripsCompletedTotal", trips);
        out.addProperty("elapsedOnline", online);
        return out;
    }

    private static String title(JsonObject t) {
        return Api.str(t.getAsJsonObject("type"), "title");
    }

    /** filters: {"OrderDate": [[fromSec, toSec (0 = open)]], "TransactionType": ["PAYMENT"|"INCOME"], "TransactionStatus": ["COMPLETE"|"PENDING"]}. */
    private JsonArray transactions(String phone, Account a, JsonObject params) {
        JsonObject filters = params.has("filters") && params.get("filters").isJsonObject()
                ? params.getAsJsonObject("filters") : new JsonObject();
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject t : allTransactions(phone, a)) {
            if (matches(t, filters)) {
                kept.add(t);
            }
        }
        int from = Math.max(0, intOr(params, "startIndex", 0));
        int to = Math.min(kept.size(), intOr(params, "endIndex", kept.size()));
        JsonArray out = new JsonArray();
        for (int i = from; i < to; i++) {
            out.add(kept.get(i));
        }
        return out;
    }

    private static boolean matches(JsonObject t, JsonObject filters) {
        JsonArray dates = array(filters, "OrderDate");
        if (dates != null && dates.size() > 0) {
            boolean any = false;
            for (JsonElement range : dates) {
                JsonArray r = range.getAsJsonArray();
                long date = lng(t, "date");
                long from = r.get(0).getAsLong();
                long to = r.size() > 1 ? r.get(1).getAsLong() : 0;
                any |= date >= from && (to == 0 || date <= to);
            }
            if (!any) {
                return false;
            }
        }
        JsonArray types = array(filters, "TransactionType");
        if (types != null && types.size() > 0) {
            String type = signed(t) < 0 ? "PAYMENT" : "INCOME";
            if (!contains(types, type)) {
                return false;
            }
        }
        JsonArray statuses = array(filters, "TransactionStatus");
        if (statuses != null && statuses.size() > 0) {
            String status = bool(t, "isPendingApproval") ? "PENDING" : "COMPLETE";
            return contains(statuses, status);
        }
        return true;
    }

    private JsonElement manualPayout(String phone, Account a) {
        double current = balance(phone, a);
        if (!payoutMethodSet(a)) {
            throw withdrawError(1, "No payout method set");
        }
        if (current < MANUAL_WITHDRAW_MIN_LIMIT) {
            throw withdrawError(2, "Balance below the payout minimum of " + MANUAL_WITHDRAW_MIN_LIMIT);
        }
        addLedger(a, "Payout fee", -MANUAL_WITHDRAW_FEE);
        addLedger(a, "Payout", -(current - MANUAL_WITHDRAW_FEE));
        return null;
    }

    private static Api.Fail withdrawError(int code, String message) {
        JsonObject extra = new JsonObject();
        extra.addProperty("errorCode", code);
        extra.addProperty("errorMessage", message);
        return new Api.Fail("withdraw_error", extra);
    }

    // ---- settlements ----

    private static boolean payoutMethodSet(Account a) {
        return "Card".equals(a.method) || "BankTransfer".equals(a.method);
    }

    private JsonObject paymentMethods(String phone, Account a) {
        JsonObject out = new JsonObject();
        out.add("company", a.company == null ? new JsonObject() : a.company.deepCopy());
        out.addProperty("method", a.method);
        JsonArray cards = new JsonArray();
        a.cards.forEach(c -> cards.add(c.deepCopy()));
        out.add("cards", cards);
        boolean hasCompany = a.company != null && Api.str(a.company, "name") != null;
        out.addProperty("isCardPayoutEnabled", hasCompany);
        out.addProperty("isBankPayoutEnabled", hasCompany);
        out.addProperty("isCardPayoutRequestPending", pendingPayment(phone, "card") != null);
        out.addProperty("isBankTransferRequestPending", false);
        out.addProperty("isClearWithdrawMethodEnabled", payoutMethodSet(a));
        out.addProperty("infoMessage", "");
        return out;
    }

    /**
     * Fields left null or blank (an address without any part) keep their value; the bank account
     * screen sends only the bank and IBAN filled. A bank name and IBAN set the bank transfer method.
     */
    private JsonElement companyUpdate(Account a, JsonObject params) {
        JsonObject c = a.company == null ? new JsonObject() : a.company;
        String name = Api.str(params, "name");
        if ((name == null || name.isBlank()) && Api.str(c, "name") == null) {
            throw new Api.Fail("invalid_format");
        }
        if (!c.has("id")) {
            c.addProperty("id", ++nextId);
        }
        for (String key : new String[]{"name", "utr", "crn", "phone", "email", "bankName", "iban"}) {
            String v = Api.str(params, key);
            if (v != null && !v.isBlank()) {
                c.addProperty(key, v);
            }
        }
        c.addProperty("active", true);
        // complete for payouts and fuel cards: a name and a bank account
        c.addProperty("validated", Api.str(c, "iban") != null && !Api.str(c, "iban").isBlank());
        c.add("vatEnabled", params.has("vatEnabled") ? params.get("vatEnabled") : c.get("vatEnabled"));
        if (params.has("address") && params.get("address").isJsonObject() && params.getAsJsonObject("address")
                .entrySet().stream().anyMatch(e -> !e.getValue().isJsonNull() && !e.getValue().getAsString().isBlank()
                        && !"0".equals(e.getValue().getAsString()))) {
            c.add("address", params.get("address").deepCopy());
        }
        a.company = c;
        if (Api.str(params, "iban") != null && !Api.str(params, "iban").isBlank()) {
            a.method = "BankTransfer";
        }
        return null;
    }

    // ---- payments (billing stand-in) ----

    private JsonObject newPayment(String phone, String kind, long ref, double amount) {
        JsonObject p = new JsonObject();
        long id = ++nextId;
        p.addProperty("paymentId", id);
        p.addProperty("phone", phone);
        p.addProperty("kind", kind);
        p.addProperty("ref", ref);
        p.addProperty("amount", round(amount));
        p.addProperty("status", "unpaid");
        payments.put(id, p);
        return p;
    }

    private JsonObject pendingPayment(String phone, String kind) {
        for (JsonObject p : payments.values()) {
            if (phone.equals(Api.str(p, "phone")) && kind.equals(Api.str(p, "kind"))
                    && "unpaid".equals(Api.str(p, "status"))) {
                return p;
            }
        }
        return null;
    }

    private JsonObject pendingPayment(String phone, String kind, long ref) {
        for (JsonObject p : payments.values()) {
            if (phone.equals(Api.str(p, "phone")) && kind.equals(Api.str(p, "kind"))
                    && lng(p, "ref") == ref && "unpaid".equals(Api.str(p, "status"))) {
                return p;
            }
        }
        return null;
    }

    /** The payment is paid: what it paid for takes effect. */
    private void paid(JsonObject p) {
        p.addProperty("status", "paid");
        String phone = Api.str(p, "phone");
        Account a = account(phone);
        long ref = lng(p, "ref");
        switch (Api.str(p, "kind")) {
            case "card": {
                JsonObject card = new JsonObject();
                card.addProperty("id", lng(p, "paymentId"));
                card.addProperty("number", String.format("**** **** **** %04d", lng(p, "paymentId") % 10000));
                card.addProperty("active", true);
                card.addProperty("expMonth", 12);
                card.addProperty("expYear", Calendar.getInstance().get(Calendar.YEAR) + 3);
                a.cards.clear();
                a.cards.add(card);
                a.method = "Card";
                break;
            }
            case "subscription":
                for (JsonObject s : a.purchases) {
                    if (lng(s, "paymentId") == lng(p, "paymentId")) {
                        activate(s);
                    }
                }
                break;
            case "oil":
                for (JsonObject card : a.oilCards) {
                    if (lng(card, "id") == ref) {
                        card.addProperty("toppedUp", dbl(card, "toppedUp") + dbl(p, "amount"));
                    }
                }
                break;
            default:
                break;
        }
    }

    /** GET of a payment page: opens (or finds) the payment and tells its status. */
    private JsonElement page(String path, Map<String, String> query) {
        switch (path) {
            case "/api/cards/register-driver": {
                String phone = phoneOfUser(parseLong(query.get("driverId")));
                JsonObject p = pendingPayment(phone, "card");
                return p == null ? newPayment(phone, "card", 0, 0).deepCopy() : p.deepCopy();
            }
            case "/api/pay/subscription-payment-page": {
                long id = parseLong(query.get("subscriptionId"));
                String phone = phoneOfUser(id / 100);
                JsonObject offer = offer(id);
                JsonObject p = pendingPayment(phone, "subscription", id);
                if (p == null) {
                    p = purchase(phone, account(phone), offer, "Card");
                }
                return p.deepCopy();
            }
            case "/api/pay/card-oil-payment-page": {
                long id = parseLong(query.get("driverCardOilId"));
                double amount = Double.parseDouble(query.getOrDefault("amount", "0").replace(',', '.'));
                for (Map.Entry<String, Account> e : accounts.entrySet()) {
                    for (JsonObject card : e.getValue().oilCards) {
                        if (lng(card, "id") == id) {
                            JsonObject p = pendingPayment(e.getKey(), "oil", id);
                            return p == null ? newPayment(e.getKey(), "oil", id, amount).deepCopy() : p.deepCopy();
                        }
                    }
                }
                throw new Api.Fail("invalid_id");
            }
            case "/api/pay/terms-and-conditions": {
                JsonObject o = new JsonObject();
                o.addProperty("page", "terms-and-conditions");
                o.addProperty("paymentType", query.get("paymentType"));
                return o;
            }
            case "/api/pay/success":
            case "/api/pay/cancel":
            case "/api/pay/error":
            case "/api/pay/declined": {
                JsonObject o = new JsonObject();
                o.addProperty("page", path.substring(path.lastIndexOf('/') + 1));
                return o;
            }
            default:
                return UNHANDLED;
        }
    }

    private String phoneOfUser(long userId) {
        for (JsonElement e : api.dump().getAsJsonArray("drivers")) {
            JsonObject d = e.getAsJsonObject();
            if (lng(d, "userId") == userId) {
                return Api.str(d, "phone");
            }
        }
        throw new Api.Fail("invalid_id");
    }

    // ---- subscriptions ----

    /** The offers of a driver: ids userId*100 + n, so that the payment page finds the driver. */
    private JsonArray offers(String phone) {
        JsonObject d = api.driver(phone);
        long base = (d == null ? 0 : lng(d, "userId")) * 100;
        JsonArray out = new JsonArray();
        out.add(subscription(base + 1, "Cash", "MONTHLY", 150.0));
        out.add(subscription(base + 2, "Card", "MONTHLY", 120.0));
        out.add(subscription(base + 3, "Cash", "FLEXI", 20.0));
        return out;
    }

    private JsonObject offer(long id) {
        for (JsonElement e : offers(phoneOfUser(id / 100))) {
            if (lng(e.getAsJsonObject(), "id") == id) {
                return e.getAsJsonObject();
            }
        }
        throw new Api.Fail("invalid_id");
    }

    /** An offer; endDate: the end of its period if bought now (seconds). */
    private static JsonObject subscription(long id, String method, String dueType, double amount) {
        JsonObject s = new JsonObject();
        s.addProperty("id", id);
        s.addProperty("method", method);
        s.addProperty("dueType", dueType);
        s.addProperty("amount", amount);
        s.addProperty("active", false);
        s.addProperty("period", 30L * DAY / 1000);
        s.addProperty("endDate", System.currentTimeMillis() / 1000 + lng(s, "period"));
        return s;
    }

    private JsonObject subscriptions(String phone, Account a, String driverType) {
        long now = System.currentTimeMillis();
        JsonArray available = new JsonArray();
        for (JsonElement e : offers(phone)) {
            JsonObject s = e.getAsJsonObject();
            for (JsonObject bought : a.purchases) {
                if (lng(bought, "offerId") == lng(s, "id") && bool(bought, "active") && lng(bought, "endDate") > now / 1000) {
                    s.addProperty("active", true);
                    s.addProperty("endDate", lng(bought, "endDate"));
                }
            }
            available.add(s);
        }
        JsonArray history = new JsonArray();
        for (JsonObject bought : a.purchases) {
            JsonObject h = bought.deepCopy();
            h.remove("offerId");
            h.remove("paymentId");
            history.add(h);
        }
        JsonObject out = new JsonObject();
        out.add("available", available);
        out.add("history", history);
        return out;
    }

    /** A purchase of an offer; Card purchases wait for their payment (unpaid), the others pay from the balance. */
    private JsonObject purchase(String phone, Account a, JsonObject offer, String paymentType) {
        JsonObject s = offer.deepCopy();
        s.addProperty("offerId", lng(offer, "id"));
        s.addProperty("id", ++nextId);
        s.addProperty("active", false);
        long now = System.currentTimeMillis() / 1000;
        s.addProperty("purchaseDate", now);
        s.addProperty("startDate", now);
        s.addProperty("endDate", now + lng(s, "period"));
        a.purchases.add(s);
        if ("Card".equals(paymentType)) {
            JsonObject p = newPayment(phone, "subscription", lng(offer, "id"), dbl(offer, "amount"));
            s.addProperty("paymentId", lng(p, "paymentId"));
            return p;
        }
        addLedger(a, "Subscription " + Api.str(offer, "dueType"), -dbl(offer, "amount"));
        activate(s);
        return null;
    }

    /** Paid: the period runs from now (dates in seconds, as the app reads them). */
    private void activate(JsonObject s) {
        long now = System.currentTimeMillis() / 1000;
        s.addProperty("active", true);
        s.addProperty("startDate", now);
        s.addProperty("endDate", now + lng(s, "period"));
    }

    private JsonElement resumeSubscription(String phone, Account a, JsonObject params) {
        JsonObject sent = params.has("subscription") && params.get("subscription").isJsonObject()
                ? params.getAsJsonObject("subscription") : null;
        if (sent == null) {
            throw new Api.Fail("invalid_format");
        }
        JsonObject offer = null;
        for (JsonElement e : offers(phone)) {
            if (lng(e.getAsJsonObject(), "id") == lng(sent, "id")) {
                offer = e.getAsJsonObject();
            }
        }
        if (offer == null) {
            throw new Api.Fail("invalid_id");
        }
        String paymentType = Api.str(params, "paymentType");
        if ("Card".equals(paymentType)) {
            // the card payment page may already have opened it
            if (pendingPayment(phone, "subscription", lng(offer, "id")) == null) {
                purchase(phone, a, offer, "Card");
            }
            return null;
        }
        if (balance(phone, a) < dbl(offer, "amount")) {
            throw new Api.Fail("low_balance");
        }
        purchase(phone, a, offer, paymentType);
        return null;
    }

    // ---- fuel cards ----

    private JsonElement enrollForOilCard(Account a, JsonObject params) {
        JsonArray issuers = array(params, "cardIssuers");
        JsonObject company = params.has("company") && params.get("company").isJsonObject()
                ? params.getAsJsonObject("company") : null;
        if (a.company == null || company == null || Api.str(company, "name") == null) {
            throw new Api.Fail("missing_company");
        }
        if (issuers == null || issuers.size() == 0) {
            throw new Api.Fail("invalid_format");
        }
        for (JsonElement issuer : issuers) {
            for (JsonObject card : a.oilCards) {
                if (issuer.getAsString().equals(Api.str(card, "issuer"))) {
                    throw new Api.Fail("existing_enrolment");
                }
            }
        }
        for (JsonElement issuer : issuers) {
            JsonObject card = new JsonObject();
            card.addProperty("id", (int) ++nextId);
            card.addProperty("issuer", issuer.getAsString());
            card.addProperty("enrolled", true);
            card.add("reason", JsonNull.INSTANCE);
            card.addProperty("status", "Active");
            card.addProperty("topUpMinVal", OIL_TOP_UP_MIN);
            a.oilCards.add(card);
        }
        return null;
    }

    private JsonElement topUpOilCard(String phone, Account a, JsonObject params) {
        long cardId = lng(params, "cardId");
        double amount = dbl(params, "amount");
        for (JsonObject card : a.oilCards) {
            if (lng(card, "id") == cardId) {
                if (!"Active".equals(Api.str(card, "status")) || amount < dbl(card, "topUpMinVal")) {
                    throw new Api.Fail("invalid_format");
                }
                if (balance(phone, a) < amount) {
                    throw new Api.Fail("low_balance");
                }
                addLedger(a, "Fuel card " + Api.str(card, "issuer"), -amount);
                card.addProperty("toppedUp", dbl(card, "toppedUp") + amount);
                return null;
            }
        }
        throw new Api.Fail("invalid_id");
    }

    // ---- admin ----

    @Override
    public synchronized JsonElement admin(String verb, String path, Map<String, String> query, JsonObject body) {
        if (path.startsWith("/pay/api/")) {
            path = path.substring("/pay".length());
        }
        if (path.startsWith("/api/")) {
            return "GET".equals(verb) ? page(path, query) : UNHANDLED;
        }
        if ("POST".equals(verb) && path.startsWith("/admin/payments/") && path.endsWith("/paid")) {
            long id = parseLong(path.substring("/admin/payments/".length(), path.length() - "/paid".length()));
            JsonObject p = payments.get(id);
            if (p == null) {
                return null;
            }
            if (!"paid".equals(Api.str(p, "status"))) {
                paid(p);
            }
            return p.deepCopy();
        }
        switch (verb + " " + path) {
            case "GET /admin/payments": {
                JsonArray out = new JsonArray();
                String phone = query.get("phone");
                payments.values().stream().filter(p -> phone == null || phone.equals(Api.str(p, "phone")))
                        .forEach(p -> out.add(p.deepCopy()));
                return out;
            }
            case "POST /admin/money/orders": {
                String phone = Api.str(body, "phone");
                if (phone == null) {
                    throw new Api.Fail("invalid_format");
                }
                JsonObject o = body.deepCopy();
                o.remove("phone");
                if (!o.has("requestId")) {
                    o.addProperty("requestId", ++nextId);
                }
                if (!o.has("finishedAt")) {
                    o.addProperty("finishedAt", System.currentTimeMillis());
                }
                addOrder(phone, o);
                return o.deepCopy();
            }
            case "POST /admin/money/balance": {
                String phone = Api.str(body, "phone");
                if (phone == null) {
                    throw new Api.Fail("invalid_format");
                }
                String title = Api.str(body, "title");
                addLedger(account(phone), title == null ? "Top-up" : title, dbl(body, "amount"));
                JsonObject out = new JsonObject();
                out.addProperty("balance", balance(phone, account(phone)));
                return out;
            }
            case "GET /admin/money": {
                String phone = query.get("phone");
                if (phone == null) {
                    return null;
                }
                Account a = account(phone);
                JsonObject out = paymentMethods(phone, a);
                out.addProperty("balance", balance(phone, a));
                JsonArray list = new JsonArray();
                a.purchases.forEach(s -> list.add(s.deepCopy()));
                out.add("subscriptions", list);
                JsonArray oil = new JsonArray();
                a.oilCards.forEach(c -> oil.add(c.deepCopy()));
                out.add("oilCards", oil);
                JsonArray tx = new JsonArray();
                allTransactions(phone, a).forEach(tx::add);
                out.add("transactions", tx);
                return out;
            }
            default:
                return UNHANDLED;
        }
    }

    // ---- JSON helpers ----

    private static JsonArray array(JsonObject o, String key) {
        JsonElement v = o == null ? null : o.get(key);
        return v != null && v.isJsonArray() ? v.getAsJsonArray() : null;
    }

    private static boolean contains(JsonArray a, String value) {
        for (JsonElement e : a) {
            if (e.isJsonPrimitive() && value.equalsIgnoreCase(e.getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static long lng(JsonObject o, String key) {
        JsonElement v = o == null ? null : o.get(key);
        return v != null && v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber() ? v.getAsLong() : 0L;
    }

    private static int intOr(JsonObject o, String key, int fallback) {
        Integer v = Api.integer(o, key);
        return v == null ? fallback : v;
    }

    private static double dbl(JsonObject o, String key) {
        JsonElement v = o == null ? null : o.get(key);
        return v != null && v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber() ? v.getAsDouble() : 0.0;
    }

    private static boolean bool(JsonObject o, String key) {
        JsonElement v = o == null ? null : o.get(key);
        return v != null && v.isJsonPrimitive() && v.getAsJsonPrimitive().isBoolean() && v.getAsBoolean();
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (RuntimeException e) {
            throw new Api.Fail("invalid_id");
        }
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
