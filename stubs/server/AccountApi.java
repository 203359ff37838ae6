package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Endpoints of the stub server for addresses, bank accounts and containers. Stands in for the app server's address
 * book (getUserAddresses, updateAddress, deleteAddress, disableEnableaddress; addAddress is AuthApi's), the FastPay
 * bank-account calls (viewBankAccounts, verifyBankDetailsApi, addBankAccount) and the returnable-container account
 * (containerSummary, containerHistory). The profile (getProfile, updateProfile2) is CatalogApi's and AuthApi's.
 * <p>
 * Addresses are AuthApi's table "addresses"; what uses one is counted from table "subscriptions" (SubscriptionApi) and
 * table "orders" (CartApi) by address_id. Bank accounts go in table "bank_accounts", rows shaped as viewBankAccounts
 * lists them; a sort code is known from the seed key "banks" (sort_code, Bank, BankBIC, Branch, BranchBIC,
 * direct_debit, contact lines). Containers: each movement {date, containerName, given, taken} the drivers record is a
 * row of table "container_movements" (user_id), or of the seed key "container_movements" (mobile).
 */
class AccountApi {

    static void register(StubServer s) {
        s.route("getUserAddresses", req -> CatalogApi.signedIn(s, req, user -> addresses(s, user)));
        s.route("updateAddress", req -> CatalogApi.signedIn(s, req, user -> updateAddress(s, req, user)));
        s.route("deleteAddress", req -> CatalogApi.signedIn(s, req, user -> deleteAddress(s, req, user)));
        s.route("disableEnableaddress", req -> CatalogApi.signedIn(s, req, user -> enableAddress(s, req, user)));
        s.route("viewBankAccounts", req -> CatalogApi.signedIn(s, req, user -> bankAccounts(s, user)));
        s.route("verifyBankDetailsApi", req -> CatalogApi.signedIn(s, req, user -> verifyBank(s, req)));
        s.route("addBankAccount", req -> CatalogApi.signedIn(s, req, user -> addBankAccount(s, req, user)));
        s.route("containerSummary", req -> CatalogApi.signedIn(s, req, user -> containerSummary(s, user)));
        s.route("containerHistory", req -> CatalogApi.signedIn(s, req, user -> containerHistory(s, user)));
    }

    private static String str(JsonObject o, String key) {
        return AuthApi.str(o, key);
    }

    // ---- addresses ----

    /** The user's address with the request's address_id, or null. */
    private static JsonObject address(StubServer s, JsonObject req, JsonObject user) {
        return CartApi.address(s, str(user, "user_id"), str(req, "address_id"));
    }

    /** sub_order_info of an address: its subscriptions (not cancelled), the active ones, and its open orders. */
    private static JsonObject uses(StubServer s, JsonObject address) {
        String id = str(address, "id");
        int subscriptions = 0;
        int active = 0;
        int orders = 0;
        for (JsonElement e : s.table("subscriptions")) {
            JsonObject sub = e.getAsJsonObject();
            if (id.equals(str(sub, "address_id")) && !"cancelled".equals(str(sub, "status"))) {
                subscriptions++;
                if ("active".equals(str(sub, "status"))) {
                    active++;
                }
            }
        }
        for (JsonElement e : s.table("orders")) {
            JsonObject order = e.getAsJsonObject();
            String status = str(order, "orderStatus");
            if (id.equals(str(order, "address_id")) && !"cancelled".equals(status) && !"delivered".equals(status)) {
                orders++;
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("subscription_count", String.valueOf(subscriptions));
        info.addProperty("active_subscription_count", String.valueOf(active));
        info.addProperty("orders_count", String.valueOf(orders));
        return info;
    }

    /** getUserAddresses: Addresses_Main_Model, the user's addresses in the order they were added, with their region and area. */
    private static JsonElement addresses(StubServer s, JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.table("addresses")) {
            JsonObject a = e.getAsJsonObject();
            if (str(user, "user_id").equals(str(a, "user_id"))) {
                JsonObject row = a.deepCopy();
                row.add("sub_order_info", uses(s, a));
                for (JsonElement r : s.data.getAsJsonArray("regions")) {
                    for (JsonElement area : r.getAsJsonObject().getAsJsonArray("areas")) {
                        if (area.getAsJsonObject().get("id").getAsString().equals(str(a, "areaId"))) {
                            row.add("region_id", r.getAsJsonObject().get("id"));
                            row.add("region_name", r.getAsJsonObject().get("regioName"));
                            row.add("area_name", area.getAsJsonObject().get("areaName"));
                        }
                    }
                }
                list.add(row);
            }
        }
        JsonObject o = AuthApi.answer(1, 200, list.size() == 0 ? "No address found." : "Addresses");
        o.add("data", list);
        return o;
    }

    private static JsonElement updateAddress(StubServer s, JsonObject req, JsonObject user) {
        JsonObject address = address(s, req, user);
        if (address == null) {
            return AuthApi.answer(0, 404, "No such address.");
        }
        String areaId = str(req, "area_id");
        if (areaId == null || AuthApi.area(s, Integer.parseInt(areaId)) == null) {
            return AuthApi.answer(0, 400, "Please select your area.");
        }
        String text = str(req, "address");
        if (text == null || text.trim().isEmpty()) {
            return AuthApi.answer(0, 400, "Please enter your address.");
        }
        address.addProperty("areaId", Integer.parseInt(areaId));
        for (String key : new String[]{"title", "address", "city", "state", "region_id", "lat", "lng"}) {
            if (req.has(key)) {
                address.add(key, req.get(key));
            }
        }
        return AuthApi.answer(1, 200, "Address updated.");
    }

    /** Only an address nothing uses, and not the default one, can go. */
    private static JsonElement deleteAddress(StubServer s, JsonObject req, JsonObject user) {
        JsonObject address = address(s, req, user);
        if (address == null) {
            return AuthApi.answer(0, 404, "No such address.");
        }
        if (address.get("isDefault").getAsInt() == 1) {
            return AuthApi.answer(0, 400, "The default address can't be deleted.");
        }
        JsonObject uses = uses(s, address);
        if (!"0".equals(str(uses, "subscription_count")) || !"0".equals(str(uses, "orders_count"))) {
            return AuthApi.answer(0, 400, "This address has subscriptions or orders and can't be deleted.");
        }
        s.table("addresses").remove(address);
        return AuthApi.answer(1, 200, "Address deleted.");
    }

    /**
     * disableEnableaddress: with type set_default the address becomes the only default one (it must have an area and
     * be enabled); otherwise status "1" enables and "0" disables it (not the default one).
     */
    private static JsonElement enableAddress(StubServer s, JsonObject req, JsonObject user) {
        JsonObject address = address(s, req, user);
        if (address == null) {
            return AuthApi.answer(0, 404, "No such address.");
        }
        if ("set_default".equals(str(req, "type"))) {
            if (address.get("areaId") == null || address.get("areaId").isJsonNull() || address.get("areaId").getAsInt() == 0) {
                return AuthApi.answer(0, 400, "An address without an area can't be the default one.");
            }
            if (!"1".equals(str(address, "address_status"))) {
                return AuthApi.answer(0, 400, "A disabled address can't be the default one.");
            }
            for (JsonElement e : s.table("addresses")) {
                JsonObject a = e.getAsJsonObject();
                if (str(user, "user_id").equals(str(a, "user_id"))) {
                    a.addProperty("isDefault", a == address ? 1 : 0);
                }
            }
            return AuthApi.answer(1, 200, "Default address changed.");
        }
        String status = str(req, "status");
        if (!"0".equals(status) && !"1".equals(status)) {
            return AuthApi.answer(0, 400, "Unknown status.");
        }
        if ("0".equals(status) && address.get("isDefault").getAsInt() == 1) {
            return AuthApi.answer(0, 400, "The default address can't be disabled.");
        }
        address.addProperty("address_status", status);
        return AuthApi.answer(1, 200, "1".equals(status) ? "Address enabled." : "Address disabled.");
    }

    // ---- bank accounts ----

    private static String digits(JsonObject req, String key) {
        String v = str(req, key);
        return v == null ? "" : v.replaceAll("[\\s-]", "");
    }

    /** The seeded branch with this sort code, or null. */
    private static JsonObject branch(StubServer s, String sortCode) {
        for (JsonElement e : s.data.getAsJsonArray("banks")) {
            if (e.getAsJsonObject().get("sort_code").getAsString().equals(sortCode)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A GB IBAN: the BIC's bank code, sort code and account number, with ISO 7064 mod-97 check digits. */
    private static String iban(String bic, String sortCode, String account) {
        String bban = bic.substring(0, 4) + sortCode + account;
        StringBuilder number = new StringBuilder();
        for (char c : (bban + "GB00").toCharArray()) {
            number.append(Character.isLetter(c) ? String.valueOf(c - 'A' + 10) : String.valueOf(c));
        }
        int check = 98 - new BigInteger(number.toString()).mod(BigInteger.valueOf(97)).intValue();
        return String.format(Locale.US, "GB%02d%s", check, bban);
    }

    /**
     * The check of an account: a known sort code (6 digits) and an 8-digit account number give the bank's details
     * (IsCorrect true), else the reason it failed.
     */
    private static JsonObject check(StubServer s, JsonObject req) {
        String account = digits(req, "account_number");
        String sortCode = digits(req, "sort_code");
        JsonObject info = new JsonObject();
        info.addProperty("account_holder_name", str(req, "account_holder_name"));
        info.addProperty("OriginalAccountNumber", account);
        info.addProperty("OriginalSortCode", sortCode);
        JsonObject branch = sortCode.matches("\\d{6}") ? branch(s, sortCode) : null;
        boolean correct = account.matches("\\d{8}") && branch != null;
        info.addProperty("IsCorrect", correct);
        info.addProperty("IsDirectDebitCapable", correct && branch.get("direct_debit").getAsBoolean());
        if (!account.matches("\\d{8}")) {
            info.addProperty("StatusInformation", "An account number has 8 digits.");
        } else if (branch == null) {
            info.addProperty("StatusInformation", "No bank has the sort code " + sortCode + ".");
        } else {
            info.addProperty("StatusInformation", "OK");
            info.addProperty("CorrectedSortCode", sortCode);
            info.addProperty("CorrectedAccountNumber", account);
            info.addProperty("IBAN", iban(branch.get("BankBIC").getAsString(), sortCode, account));
            for (String key : new String[]{"Bank", "BankBIC", "Branch", "BranchBIC", "ContactAddressLine1",
                    "ContactAddressLine2", "ContactPostTown", "ContactPostcode", "ContactPhone", "ContactFax"}) {
                info.add(key, branch.get(key));
            }
        }
        return info;
    }

    /** Something other than a name, account number and sort code was left empty: the message, else null. */
    private static String missing(JsonObject req) {
        if (str(req, "account_holder_name") == null || str(req, "account_holder_name").trim().isEmpty()) {
            return "Please enter the account holder's name.";
        }
        if (digits(req, "account_number").isEmpty() || digits(req, "sort_code").isEmpty()) {
            return "Please enter the account number and sort code.";
        }
        return null;
    }

    /** verifyBankDetailsApi: BankDetail_Verify_Model with the checked details under updatedBankInfo. */
    private static JsonElement verifyBank(StubServer s, JsonObject req) {
        if (missing(req) != null) {
            return AuthApi.answer(0, 400, missing(req));
        }
        JsonObject info = check(s, req);
        boolean correct = info.get("IsCorrect").getAsBoolean();
        JsonObject o = AuthApi.answer(correct ? 1 : 0, correct ? 200 : 400,
                correct ? "Account verified." : info.get("StatusInformation").getAsString());
        o.add("updatedBankInfo", info);
        return o;
    }

    /**
     * addBankAccount: stores the account when it passes the check, or with skip "1" as it was entered (unverified).
     * The user's first account is the default one.
     */
    private static JsonElement addBankAccount(StubServer s, JsonObject req, JsonObject user) {
        if (missing(req) != null) {
            return AuthApi.answer(0, 400, missing(req));
        }
        JsonObject info = check(s, req);
        if (!info.get("IsCorrect").getAsBoolean() && !"1".equals(str(req, "skip"))) {
            return AuthApi.answer(0, 400, info.get("StatusInformation").getAsString());
        }
        String userId = str(user, "user_id");
        int accounts = 0;
        for (JsonElement e : s.table("bank_accounts")) {
            if (userId.equals(str(e.getAsJsonObject(), "user_id"))) {
                accounts++;
            }
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        info.addProperty("id", s.nextId());
        info.addProperty("user_id", userId);
        info.addProperty("is_default", accounts == 0 ? 1 : 0);
        info.addProperty("status", 1);

        // The list's row keeps the same details, its flags as numbers (BankList_Model).
        JsonObject row = info.deepCopy();
        row.addProperty("user_id", Integer.parseInt(userId));
        row.addProperty("IsCorrect", info.get("IsCorrect").getAsBoolean() ? 1 : 0);
        row.addProperty("IsDirectDebitCapable", info.get("IsDirectDebitCapable").getAsBoolean() ? 1 : 0);
        row.remove("StatusInformation");
        row.remove("status");
        row.addProperty("created", now);
        row.addProperty("modified", now);
        s.table("bank_accounts").add(row);

        JsonObject o = AuthApi.answer(1, 200, "Bank account added.");
        o.add("updatedBankInfo", info);
        return o;
    }

    /** viewBankAccounts: BankDetail_MainResponse_Model, the user's accounts under "date". */
    private static JsonElement bankAccounts(StubServer s, JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.table("bank_accounts")) {
            if (str(user, "user_id").equals(str(e.getAsJsonObject(), "user_id"))) {
                list.add(e);
            }
        }
        JsonObject o = AuthApi.answer(1, 200, list.size() == 0 ? "No bank account added." : "Bank accounts");
        o.addProperty("isAccountExist", list.size() == 0 ? 0 : 1);
        o.add("date", list);
        return o;
    }

    // ---- containers ----

    /** The user's container movements, oldest first. */
    private static List<JsonObject> movements(StubServer s, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray seed = s.data.getAsJsonArray("container_movements");
        for (JsonElement e : seed) {
            if (e.getAsJsonObject().get("mobile").getAsString().equals(str(user, "mobile"))) {
                list.add(e.getAsJsonObject());
            }
        }
        for (JsonElement e : s.table("container_movements")) {
            if (str(user, "user_id").equals(str(e.getAsJsonObject(), "user_id"))) {
                list.add(e.getAsJsonObject());
            }
        }
        list.sort((a, b) -> str(a, "date").compareTo(str(b, "date")));
        return list;
    }

    /** containerSummary: Container_Manage_Model_Main, per container the number given and not yet taken back. */
    private static JsonElement containerSummary(StubServer s, JsonObject user) {
        Map<String, Integer> pending = new TreeMap<>();
        for (JsonObject m : movements(s, user)) {
            pending.merge(str(m, "containerName"), m.get("given").getAsInt() - m.get("taken").getAsInt(), Integer::sum);
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Integer> e : pending.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("containerName", e.getKey());
            row.addProperty("containerPending", e.getValue());
            list.add(row);
        }
        JsonObject o = AuthApi.answer(1, 200, list.size() == 0 ? "No containers." : "Containers");
        o.add("data", list);
        return o;
    }

    /**
     * containerHistory: ContainerHistoryResponse, newest first, one entry per movement time with what was given and
     * taken back of each container then and the number still held after it.
     */
    private static JsonElement containerHistory(StubServer s, JsonObject user) {
        Map<String, Integer> held = new TreeMap<>();
        Map<String, JsonArray> byTime = new LinkedHashMap<>();
        for (JsonObject m : movements(s, user)) {
            String name = str(m, "containerName");
            held.merge(name, m.get("given").getAsInt() - m.get("taken").getAsInt(), Integer::sum);
            JsonObject detail = new JsonObject();
            detail.addProperty("containerName", name);
            detail.addProperty("containerGiven", str(m, "given"));
            detail.addProperty("containerTaken", str(m, "taken"));
            detail.addProperty("containerPending", String.valueOf(held.get(name)));
            byTime.computeIfAbsent(str(m, "date"), k -> new JsonArray()).add(detail);
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> e : byTime.entrySet()) {
            JsonObject container = new JsonObject();
            container.addProperty("date", e.getKey());
            container.add("containerDetails", e.getValue());
            list.add(container);
        }
        JsonArray newestFirst = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) {
            newestFirst.add(list.get(i));
        }
        JsonObject o = AuthApi.answer(1, 200, list.size() == 0 ? "No container history." : "Container history");
        o.add("container", newestFirst);
        return o;
    }
}
