package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Endpoints of the stub server for the start: master configuration, stores and branches, vendor detail, the lat/long
 * check, and the Google Places autocomplete/details stand-in (it knows only the seed's stores and their areas).
 * Stands in for the app server's store calls and for Google's Places web service. Seed keys: "stores" (each with its areas and its master-configuration flags under "config",
 * there under "settings" the vendor settings in which the store differs from "vendor_settings"),
 * "vendor_settings", "payment_methods" (each sent to a store whose config turns on its payment_method_name), "static_pages". A logged-in branch switch is kept on the user's row of
 * table "users" (key "user_id") when AuthApi has one.
 */
class StoreApi {

    static void register(StubServer s) {
        s.route("masterConfiguration", req -> masterConfiguration(s, req));
        s.route("getBranches", req -> branches(s, req));
        s.route("switchBranch", req -> switchBranch(s, req));
        s.route("vendorDetails", req -> vendorDetails(s, req));
        s.route("checkCustomerlatLong", req -> checkLatLong(s, req));
        s.route("place/autocomplete/json", req -> autocomplete(s, req));
        s.route("place/details/json", req -> placeDetails(s, req));
    }

    /** The seed store with this id (the app's VENDOR_ID), or null. */
    static JsonObject store(StubServer s, JsonElement vendorId) {
        if (vendorId == null || vendorId.isJsonNull() || vendorId.getAsString().isEmpty()) {
            return null;
        }
        for (JsonElement e : s.data.getAsJsonArray("stores")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(vendorId.getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject answer(int successCode, String messageText) {
        return AuthApi.answer(successCode, successCode == 1 ? 200 : 400, messageText);
    }

    /** MasterConfigurationPojo: the store's flags, its enabled payment methods, the vendor settings and static pages. */
    private static JsonElement masterConfiguration(StubServer s, JsonObject req) {
        JsonObject store = store(s, req.get("vendor_id"));
        if (store == null) {
            return answer(0, "Unknown store");
        }
        JsonObject config = store.getAsJsonObject("config");
        JsonObject o = answer(1, "Master configuration");
        o.addProperty("id", store.get("id").getAsInt());
        o.addProperty("user_id", store.get("id").getAsInt());
        for (String key : config.keySet()) {
            o.add(key, config.get(key));
        }
        JsonArray methods = new JsonArray();
        for (JsonElement e : s.data.getAsJsonArray("payment_methods")) {
            JsonObject method = e.getAsJsonObject().deepCopy();
            JsonElement on = config.get(method.get("payment_method_name").getAsString());
            if (on != null && on.getAsBoolean()) {
                method.addProperty("user_id", store.get("id").getAsInt());
                methods.add(method);
            }
        }
        o.add("payment_method_detials", methods);
        JsonObject settings = s.data.getAsJsonObject("vendor_settings").deepCopy();
        // A store's own settings (its config's "settings") take the place of the shared ones.
        if (config.has("settings")) {
            for (String key : config.getAsJsonObject("settings").keySet()) {
                settings.add(key, config.getAsJsonObject("settings").get(key));
            }
        }
        JsonArray pages = new JsonArray();
        for (JsonElement e : s.data.getAsJsonArray("static_pages")) {
            JsonObject page = new JsonObject();
            page.add("title", e.getAsJsonObject().get("title"));
            page.add("slug", e.getAsJsonObject().get("slug"));
            pages.add(page);
        }
        settings.add("static_pages", pages);
        o.add("settings", settings);
        return o;
    }

    /** Kilometres between two points (haversine). */
    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static double distanceTo(JsonObject store, JsonObject req) {
        return distanceKm(store.get("lat").getAsDouble(), store.get("lng").getAsDouble(),
                req.get("latitude").getAsDouble(), req.get("longitude").getAsDouble());
    }

    /** One row of Select_nearbystore_Main's data. */
    private static JsonObject branchRow(JsonObject store) {
        JsonObject row = new JsonObject();
        row.add("id", store.get("id"));
        row.add("name", store.get("name"));
        row.add("houseNo", store.get("houseNo"));
        row.add("locality", store.get("locality"));
        return row;
    }

    /** getBranches: the stores that deliver to latitude/longitude, nearest first. */
    private static JsonElement branches(StubServer s, JsonObject req) {
        List<JsonObject> near = new ArrayList<>();
        for (JsonElement e : s.data.getAsJsonArray("stores")) {
            JsonObject store = e.getAsJsonObject();
            if (distanceTo(store, req) <= store.get("radius_km").getAsDouble()) {
                near.add(store);
            }
        }
        near.sort((a, b) -> Double.compare(distanceTo(a, req), distanceTo(b, req)));
        JsonArray data = new JsonArray();
        for (JsonObject store : near) {
            data.add(branchRow(store));
        }
        JsonObject o = near.isEmpty() ? answer(0, "No store delivers to this location yet") : answer(1, "Stores near you");
        o.add("data", data);
        return o;
    }

    /** switchBranch: a logged-in user moves to another store. */
    private static JsonElement switchBranch(StubServer s, JsonObject req) {
        JsonObject store = store(s, req.get("vendor_id"));
        if (store == null) {
            return answer(0, "Unknown store");
        }
        for (JsonElement e : s.table("users")) {
            JsonObject user = e.getAsJsonObject();
            if (user.has("user_id") && req.has("user_id") && user.get("user_id").getAsString().equals(req.get("user_id").getAsString())) {
                user.add("vendor_id", store.get("id"));
            }
        }
        JsonObject o = answer(1, "Branch switched to " + store.get("name").getAsString());
        JsonArray data = new JsonArray();
        data.add(branchRow(store));
        o.add("data", data);
        return o;
    }

    /** vendorDetails: VendorDetailResponse with the store under "vendorInfo". */
    private static JsonElement vendorDetails(StubServer s, JsonObject req) {
        JsonObject store = store(s, req.get("vendor_id"));
        if (store == null) {
            return answer(0, "Unknown store");
        }
        JsonObject o = answer(1, "Vendor details");
        JsonObject info = store.deepCopy();
        info.remove("config");
        info.remove("areas");
        o.add("vendorInfo", info);
        return o;
    }

    /** checkCustomerlatLong: whether the store (vendor_id) delivers to latitude/longitude. */
    private static JsonElement checkLatLong(StubServer s, JsonObject req) {
        JsonObject store = store(s, req.get("vendor_id"));
        if (store == null) {
            return answer(0, "Unknown store");
        }
        return distanceTo(store, req) <= store.get("radius_km").getAsDouble()
                ? answer(1, "We deliver to this location")
                : answer(0, "We do not deliver to this location yet");
    }

    /** A named place: a store ("store-ID") or one of its areas ("area-ID-N"). */
    private static List<JsonObject[]> places(StubServer s) {
        List<JsonObject[]> places = new ArrayList<>();
        for (JsonElement e : s.data.getAsJsonArray("stores")) {
            JsonObject store = e.getAsJsonObject();
            JsonObject self = new JsonObject();
            self.addProperty("reference", "store-" + store.get("id").getAsString());
            self.add("name", store.get("locality"));
            self.add("postal_code", store.get("postal_code"));
            self.add("lat", store.get("lat"));
            self.add("lng", store.get("lng"));
            places.add(new JsonObject[]{self, store});
            JsonArray areas = store.getAsJsonArray("areas");
            for (int i = 0; i < areas.size(); i++) {
                JsonObject area = areas.get(i).getAsJsonObject().deepCopy();
                area.addProperty("reference", "area-" + store.get("id").getAsString() + "-" + i);
                places.add(new JsonObject[]{area, store});
            }
        }
        return places;
    }

    /** Places autocomplete: the places whose name contains "input", as Google's "predictions". */
    private static JsonElement autocomplete(StubServer s, JsonObject req) {
        String input = req.has("input") ? req.get("input").getAsString().trim().toLowerCase(Locale.ROOT) : "";
        JsonArray predictions = new JsonArray();
        for (JsonObject[] place : places(s)) {
            String name = place[0].get("name").getAsString();
            if (!input.isEmpty() && name.toLowerCase(Locale.ROOT).contains(input)) {
                JsonObject p = new JsonObject();
                p.addProperty("description", name + ", " + place[1].get("city").getAsString() + ", " + place[1].get("state").getAsString());
                p.add("reference", place[0].get("reference"));
                p.add("place_id", place[0].get("reference"));
                predictions.add(p);
            }
        }
        JsonObject o = new JsonObject();
        o.add("predictions", predictions);
        o.addProperty("status", predictions.size() > 0 ? "OK" : "ZERO_RESULTS");
        return o;
    }

    private static JsonObject component(JsonElement longName, JsonElement shortName, String type) {
        JsonObject c = new JsonObject();
        c.add("long_name", longName);
        c.add("short_name", shortName);
        JsonArray types = new JsonArray();
        types.add(type);
        c.add("types", types);
        return c;
    }

    /** Places details of one "reference": name, place_id, geometry and address components under "result". */
    private static JsonElement placeDetails(StubServer s, JsonObject req) {
        JsonObject o = new JsonObject();
        for (JsonObject[] place : places(s)) {
            if (req.has("reference") && place[0].get("reference").getAsString().equals(req.get("reference").getAsString())) {
                JsonObject location = new JsonObject();
                location.add("lat", place[0].get("lat"));
                location.add("lng", place[0].get("lng"));
                JsonObject geometry = new JsonObject();
                geometry.add("location", location);
                JsonArray components = new JsonArray();
                components.add(component(place[0].get("name"), place[0].get("name"), "sublocality"));
                components.add(component(place[1].get("city"), place[1].get("city"), "locality"));
                components.add(component(place[1].get("state"), place[1].get("state_code"), "administrative_area_level_1"));
                components.add(component(place[0].get("postal_code"), place[0].get("postal_code"), "postal_code"));
                JsonObject result = new JsonObject();
                result.add("name", place[0].get("name"));
                result.add("place_id", place[0].get("reference"));
                result.add("geometry", geometry);
                result.add("address_components", components);
                o.add("result", result);
                o.addProperty("status", "OK");
                return o;
            }
        }
        o.addProperty("status", "INVALID_REQUEST");
        return o;
    }
}
