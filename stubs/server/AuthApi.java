package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Random;
import java.util.UUID;

/**
 * Endpoints of the stub server for log in with phone number and OTP, profile update, regions and areas, username,
 * password and logout. Stands in for the app server's customer log-in: customerOptVerification issues a code for a
 * phone number (answered in the otp field, as the app's AWS_Response reads it; a new code replaces the old one) and
 * verificationOtp checks it, creating the customer on a first log-in and giving a fresh token (messageCode 201 while
 * the customer has no profile yet);
 * login checks the phone number and password.
 * <p>
 * State: table "users", rows {user_id (string), token, mobile, password, name, email, region_id, area_id, building,
 * no_of_adults, no_of_childrens}; table "otps" {mobile, otp, issued}; table "forgot_links" {user_id, key}; addAddress
 * adds to table "addresses" rows shaped as getUserAddresses lists them (id, user_id, title, address, city, state,
 * areaId, isDefault, address_status, lat, lng, ...). Regions (per store, vendor_id) and their areas come from the
 * seed key "regions".
 * Other areas find the calling customer with {@link #user(StubServer, JsonObject)}; null (no such user_id, or an old
 * token) is answered with {@link #invalidUser()}, messageCode 1053.
 */
class AuthApi {

    static final int INVALID_USER = 1053;
    /** messageCode of a verificationOtp answer for a customer created by it. */
    static final int NEW_USER = 201;
    static final long OTP_LIFETIME_MS = 10 * 60 * 1000;

    private static final Random RANDOM = new Random();

    static void register(StubServer s) {
        s.route("customerOptVerification", req -> sendOtp(s, req));
        s.route("verificationOtp", req -> verifyOtp(s, req));
        s.route("login", req -> login(s, req));
        s.route("usernameValidate", req -> byUsername(s, str(req, "username")) == null
                ? answer(0, 404, "No account with this user name.")
                : answer(1, 200, "User found."));
        s.route("genrateForgotLink", req -> forgotLink(s, req));
        s.route("changePassword", req -> changePassword(s, req));
        s.route("logout", req -> logout(s, req));
        s.route("updateProfile2", req -> updateProfile(s, req));
        s.route("addAddress", req -> addAddress(s, req));
        s.route("getAllRegions", req -> regions(s, req));
        s.route("getAllRegionsArea", req -> areas(s, req));
    }

    /** The customer whose user_id and token the request carries, or null. */
    static JsonObject user(StubServer s, JsonObject req) {
        String id = str(req, "user_id");
        String token = str(req, "token");
        if (id == null || token == null) {
            return null;
        }
        for (JsonElement e : s.table("users")) {
            JsonObject u = e.getAsJsonObject();
            if (id.equals(str(u, "user_id")) && token.equals(str(u, "token"))) {
                return u;
            }
        }
        return null;
    }

    /** The answer to a request from an unknown user or with an old token. */
    static JsonObject invalidUser() {
        return answer(0, INVALID_USER, "Session expired. Please log in again.");
    }

    static JsonObject answer(int successCode, int messageCode, String messageText) {
        JsonObject o = new JsonObject();
        o.addProperty("successCode", successCode);
        o.addProperty("messageCode", messageCode);
        o.addProperty("messageText", messageText);
        return o;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonElement sendOtp(StubServer s, JsonObject req) {
        String mobile = str(req, "mobile");
        if (mobile == null || mobile.trim().isEmpty()) {
            return answer(0, 400, "Please enter your phone number.");
        }
        JsonArray otps = s.table("otps");
        for (int i = otps.size() - 1; i >= 0; i--) {
            if (mobile.equals(str(otps.get(i).getAsJsonObject(), "mobile"))) {
                otps.remove(i);
            }
        }
        int otp = 1000 + RANDOM.nextInt(9000);
        JsonObject row = new JsonObject();
        row.addProperty("mobile", mobile);
        row.addProperty("otp", String.valueOf(otp));
        row.addProperty("issued", System.currentTimeMillis());
        otps.add(row);
        JsonObject o = answer(1, 200, "We sent a code to " + mobile + ".");
        o.addProperty("otp", otp);
        return o;
    }

    private static JsonElement verifyOtp(StubServer s, JsonObject req) {
        String mobile = str(req, "mobile");
        String otp = str(req, "otp");
        JsonArray otps = s.table("otps");
        JsonObject issued = null;
        for (JsonElement e : otps) {
            if (e.getAsJsonObject().get("mobile").getAsString().equals(mobile)) {
                issued = e.getAsJsonObject();
            }
        }
        if (issued == null || otp == null || !otp.trim().equals(str(issued, "otp"))) {
            return answer(0, 400, "Invalid OTP.");
        }
        if (System.currentTimeMillis() - issued.get("issued").getAsLong() > OTP_LIFETIME_MS) {
            return answer(0, 400, "This code has expired. Please ask for a new one.");
        }
        otps.remove(issued);

        JsonObject user = byUsername(s, mobile);
        boolean created = user == null;
        if (created) {
            user = new JsonObject();
            user.addProperty("user_id", String.valueOf(s.nextId()));
            user.addProperty("mobile", mobile);
            s.table("users").add(user);
        }
        // A customer who has not saved a profile yet is still a new one.
        boolean newUser = created || !user.has("name");
        return loggedIn(s, user, newUser ? NEW_USER : 200, newUser ? "Welcome! Please complete your profile." : "Logged in.");
    }

    private static JsonElement login(StubServer s, JsonObject req) {
        JsonObject user = byUsername(s, str(req, "username"));
        String password = str(req, "password");
        if (user == null || password == null || !password.equals(str(user, "password"))) {
            return answer(0, 401, "Wrong user name or password.");
        }
        return loggedIn(s, user, 200, "Logged in.");
    }

    /**
     * Gives the user a new token (older ones stop working) and answers as VarificationResponse: the customer with
     * the profile and the default address.
     */
    private static JsonObject loggedIn(StubServer s, JsonObject user, int messageCode, String messageText) {
        user.addProperty("token", UUID.randomUUID().toString());
        JsonArray list = new JsonArray();
        list.add(customerInfo(s, user));
        JsonObject o = answer(1, messageCode, messageText);
        o.add("customerInfo", list);
        return o;
    }

    /**
     * The customer as CustomerInfoResponse reads it (log-in and getProfile): id, token, profile, region and area
     * names and the default address.
     */
    static JsonObject customerInfo(StubServer s, JsonObject user) {
        JsonObject info = new JsonObject();
        for (String key : new String[]{"user_id", "token", "name", "email", "mobile", "region_id", "area_id"}) {
            if (user.has(key)) {
                info.add(key, user.get(key));
            }
        }
        for (JsonElement r : s.data.getAsJsonArray("regions")) {
            if (user.has("region_id") && r.getAsJsonObject().get("id").getAsString().equals(str(user, "region_id"))) {
                info.add("region_name", r.getAsJsonObject().get("regioName"));
            }
        }
        if (user.has("area_id") && area(s, user.get("area_id").getAsInt()) != null) {
            info.add("area_name", area(s, user.get("area_id").getAsInt()).get("areaName"));
        }
        for (JsonElement e : s.table("addresses")) {
            JsonObject a = e.getAsJsonObject();
            if (str(user, "user_id").equals(str(a, "user_id")) && a.get("isDefault").getAsInt() == 1) {
                for (String key : new String[]{"address", "city", "state", "zipcode", "landmark", "title", "lat", "lng"}) {
                    info.add(key, a.get(key));
                }
            }
        }
        return info;
    }

    /** The user whose phone number is the given user name. */
    private static JsonObject byUsername(StubServer s, String username) {
        if (username == null) {
            return null;
        }
        for (JsonElement e : s.table("users")) {
            if (username.trim().equals(str(e.getAsJsonObject(), "mobile"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonElement forgotLink(StubServer s, JsonObject req) {
        JsonObject user = byUsername(s, str(req, "username"));
        if (user == null) {
            return answer(0, 404, "No account with this user name.");
        }
        JsonObject link = new JsonObject();
        link.addProperty("user_id", str(user, "user_id"));
        link.addProperty("key", UUID.randomUUID().toString());
        s.table("forgot_links").add(link);
        return answer(1, 200, "A link to reset your password was sent to " + str(user, "mobile") + ".");
    }

    private static JsonElement changePassword(StubServer s, JsonObject req) {
        JsonObject user = user(s, req);
        if (user == null) {
            return invalidUser();
        }
        String password = str(req, "password");
        if (password == null || password.isEmpty()) {
            return answer(0, 400, "Please enter a password.");
        }
        user.addProperty("password", password);
        return answer(1, 200, "Your password has been changed.");
    }

    private static JsonElement logout(StubServer s, JsonObject req) {
        JsonObject user = user(s, req);
        if (user == null) {
            return invalidUser();
        }
        user.remove("token");
        return answer(1, 200, "Logged out.");
    }

    private static JsonElement updateProfile(StubServer s, JsonObject req) {
        JsonObject user = user(s, req);
        if (user == null) {
            return invalidUser();
        }
        String name = str(req, "name");
        if (name == null || name.trim().isEmpty()) {
            return answer(0, 400, "Please enter your name.");
        }
        for (String key : new String[]{"name", "email", "region_id", "area_id", "building", "no_of_adults", "no_of_childrens"}) {
            if (req.has(key)) {
                user.add(key, req.get(key));
            }
        }
        // The profile screen (EditProfileFragment) sends the default address with the profile.
        if (req.has("address")) {
            for (JsonElement e : s.table("addresses")) {
                JsonObject a = e.getAsJsonObject();
                if (str(user, "user_id").equals(str(a, "user_id")) && a.get("isDefault").getAsInt() == 1) {
                    for (String key : new String[]{"title", "address", "city", "state", "zipcode", "landmark", "lat", "lng", "region_id"}) {
                        if (req.has(key)) {
                            a.add(key, req.get(key));
                        }
                    }
                    if (req.has("area_id")) {
                        a.addProperty("areaId", req.get("area_id").getAsInt());
                    }
                }
            }
        }
        return answer(1, 200, "Your profile has been saved.");
    }

    private static JsonElement addAddress(StubServer s, JsonObject req) {
        JsonObject user = user(s, req);
        if (user == null) {
            return invalidUser();
        }
        String areaId = str(req, "area_id");
        if (areaId == null || area(s, Integer.parseInt(areaId)) == null) {
            return answer(0, 400, "Please select your area.");
        }
        String userId = str(user, "user_id");
        JsonArray mine = new JsonArray();
        for (JsonElement e : s.table("addresses")) {
            if (userId.equals(str(e.getAsJsonObject(), "user_id"))) {
                mine.add(e);
            }
        }
        JsonObject address = new JsonObject();
        address.addProperty("id", s.nextId());
        address.addProperty("user_id", userId);
        address.addProperty("title", str(req, "title"));
        address.addProperty("address", str(req, "address"));
        address.addProperty("city", str(req, "city"));
        address.addProperty("state", str(req, "state"));
        address.addProperty("areaId", Integer.parseInt(areaId));
        address.addProperty("region_id", str(req, "region_id"));
        address.addProperty("building", str(req, "building"));
        address.addProperty("street", str(req, "street"));
        address.addProperty("landmark", str(req, "landmark"));
        address.addProperty("zipcode", str(req, "zipcode"));
        address.addProperty("lat", str(req, "lat"));
        address.addProperty("lng", str(req, "lng"));
        // The first address is the default one.
        address.addProperty("isDefault", mine.size() == 0 ? 1 : 0);
        address.addProperty("address_status", "1");
        s.table("addresses").add(address);
        mine.add(address);
        JsonObject o = answer(1, 200, "Address added.");
        o.add("updatedInfo", mine);
        return o;
    }

    /** The regions of the request's store (vendor_id). */
    private static JsonElement regions(StubServer s, JsonObject req) {
        String vendorId = str(req, "vendor_id");
        JsonArray list = new JsonArray();
        for (JsonElement e : s.data.getAsJsonArray("regions")) {
            if (!e.getAsJsonObject().get("vendor_id").getAsString().equals(vendorId)) {
                continue;
            }
            JsonObject region = new JsonObject();
            region.add("id", e.getAsJsonObject().get("id"));
            region.add("regioName", e.getAsJsonObject().get("regioName"));
            list.add(region);
        }
        JsonObject o = answer(1, 200, "Regions");
        o.add("regionList", list);
        return o;
    }

    private static JsonElement areas(StubServer s, JsonObject req) {
        String regionId = str(req, "region_id");
        for (JsonElement e : s.data.getAsJsonArray("regions")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(regionId)) {
                JsonObject o = answer(1, 200, "Areas");
                o.add("areaList", e.getAsJsonObject().get("areas"));
                return o;
            }
        }
        return answer(0, 404, "No location found in this region.");
    }

    /** The seeded area with this id, or null. */
    static JsonObject area(StubServer s, int areaId) {
        for (JsonElement r : s.data.getAsJsonArray("regions")) {
            for (JsonElement a : r.getAsJsonObject().getAsJsonArray("areas")) {
                if (a.getAsJsonObject().get("id").getAsInt() == areaId) {
                    return a.getAsJsonObject();
                }
            }
        }
        return null;
    }
}
