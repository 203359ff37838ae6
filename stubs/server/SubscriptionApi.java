package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.Locale;

/**
 * Endpoints of the stub server for subscriptions: types, durations, days by area, adding one or several, listing,
 * reading, editing, pausing, resuming and cancelling them, the reasons lists and the invoice. Stands in for the app
 * server's subscription calls. (Delivery slots of a product, checkCategoryDeliverThisCustomer, and the delivery
 * charge are CatalogApi's and CartApi's.)
 * <p>
 * Seed keys: "subscription_types" {id, name}; "durations" {id, name (Day, Days, Week, Month, Year), duration,
 * discount_type, discount_amount}, a duration being a number of deliveries (a week counts 7, a month 30, a year
 * 364); "cancel_reasons" {type ("cancel", or "4" for notes to the driver), refundReasons}. Products, their units and
 * time slots come from CatalogApi's seed, addresses from table "addresses", customers from {@link AuthApi#user}.
 * <p>
 * State: table "subscriptions", one row a subscription: {id, user_id, vendor_id, product_id, child_product_id,
 * type_id (1 chosen weekdays, 2 alternate days), days [{day 1 Monday..7 Sunday, quantity, delivery_charge}],
 * quantity (per delivery), price (of one), delivery_schedule_id, address_id, start_date, duration_id, no_of_delivery,
 * status (active, paused, cancelled), pause_start, pause_end, cancel_reason, cancelled_on, notes, payment_mode,
 * total, discount_per_price_package, deliveries [{date, quantity}], end_date}, dates yyyy-MM-dd. The deliveries are
 * worked out from the start date, the frequency and the day quantities: every day with a quantity for chosen weekdays,
 * every second day for alternate days; a pause leaves out the days from its start up to its end (up to the resume),
 * a fixed number of deliveries then runs on past it, and a cancel ends them at the cancel day. Open-ended ones
 * (duration 0) are worked out 90 days ahead. The total is the price of the deliveries bought (none for open-ended
 * ones). A pause without an end keeps the subscription paused until it is resumed; one with an end is over (active
 * again) on its end day.
 */
class SubscriptionApi {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    /** The app sends picked dates unpadded (2024-3-5) or padded. */
    private static final DateTimeFormatter ANY_DAY = DateTimeFormatter.ofPattern("y-M-d");
    /** Start dates go out day first, as the app's subscription screens read them. */
    private static final DateTimeFormatter START_OUT = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.US);
    private static final DateTimeFormatter TIME_OUT = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);
    private static final DateTimeFormatter INVOICE_DAY = DateTimeFormatter.ofPattern("d/M/yyyy");
    private static final String[] DAY_NAMES = {"", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"};
    static final int OPEN_ENDED_DAYS = 90;

    static void register(StubServer s) {
        s.route("getCategoriesAndSubscriptionTypes", req -> CatalogApi.signedIn(s, req, user -> types(s, req)));
        s.route("getDurations", req -> CatalogApi.signedIn(s, req, user -> durations(s)));
        s.route("getdaysByArea", req -> CatalogApi.signedIn(s, req, user -> daysByArea(s, req)));
        s.route("predefinedReason", req -> CatalogApi.signedIn(s, req, user -> reasons(s, req)));
        s.route("addSubscription", req -> CatalogApi.signedIn(s, req, user -> add(s, req, user)));
        s.route("sendMultiOrderNotification", req -> CatalogApi.signedIn(s, req, user -> addSeveral(s, req, user)));
        s.route("activeDeActiveSubscriptionList", req -> CatalogApi.signedIn(s, req, user -> list(s, req, user)));
        s.route("getSubscriptionbyId", req -> CatalogApi.signedIn(s, req, user -> byId(s, req, user)));
        s.route("changeSubscriptionStatus", req -> CatalogApi.signedIn(s, req, user -> changeStatus(s, req, user)));
        s.route("updateusersubscriptions", req -> CatalogApi.signedIn(s, req, user -> update(s, req, user)));
        s.route("invoiceSubscription", req -> invoice(s, req));
    }

    /** A whole number the app sent (as a number or text), 0 for none or not a number. */
    static int intOf(JsonObject o, String key) {
        String v = AuthApi.str(o, key);
        try {
            return v == null || v.isEmpty() ? 0 : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A date the app sent, or null for none ("", "0", "0000-00-00"). */
    static LocalDate date(String value) {
        if (value == null || value.trim().isEmpty() || value.equals("0") || value.startsWith("0000")) {
            return null;
        }
        try {
            return LocalDate.parse(value.trim(), ANY_DAY);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static LocalDate today() {
        return LocalDate.now();
    }

    // ---- reference lists ----

    /** getCategoriesAndSubscriptionTypes: the frequencies, refused for a category with nothing to subscribe to. */
    private static JsonElement types(StubServer s, JsonObject req) {
        int categoryId = intOf(req, "category_id");
        if (categoryId != 0) {
            boolean subscribable = false;
            for (JsonElement e : s.data.getAsJsonArray("products")) {
                JsonObject p = e.getAsJsonObject();
                subscribable |= p.get("categoryId").getAsInt() == categoryId && intOf(p, "isSubscribable") != 0
                        && CatalogApi.product(s, CatalogApi.vendor(req), p.get("id").getAsInt()) != null;
            }
            if (!subscribable) {
                return AuthApi.answer(0, 404, "Subscriptions are not available in this category.");
            }
        }
        JsonObject o = AuthApi.answer(1, 200, "Subscription types");
        o.add("subscriptionTypes", s.data.getAsJsonArray("subscription_types"));
        return o;
    }

    private static JsonElement durations(StubServer s) {
        JsonObject o = AuthApi.answer(1, 200, "Durations");
        o.add("data", s.data.getAsJsonArray("durations"));
        return o;
    }

    private static JsonObject duration(StubServer s, int id) {
        for (JsonElement e : s.data.getAsJsonArray("durations")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The number of deliveries a duration stands for. */
    private static int deliveriesOf(JsonObject duration) {
        int n = duration.get("duration").getAsInt();
        switch (duration.get("name").getAsString()) {
            case "Week":
                return n * 7;
            case "Month":
                return n * 30;
            case "Year":
                return n * 364;
            default:
                return n;
        }
    }

    /** The store's charge for a subscription delivery (CartApi's seed "delivery_charges", type 0). */
    private static double deliveryCharge(StubServer s, String vendorId) {
        JsonObject c = CartApi.charge(s, vendorId, "0");
        return c == null ? 0 : Double.parseDouble(AuthApi.str(c, "deliveryCharge"));
    }

    /** The store's area with this id (seed "regions"), or null. */
    static JsonObject area(StubServer s, String vendorId, int areaId) {
        for (JsonElement r : s.data.getAsJsonArray("regions")) {
            if (!r.getAsJsonObject().get("vendor_id").getAsString().equals(vendorId)) {
                continue;
            }
            for (JsonElement a : r.getAsJsonObject().getAsJsonArray("areas")) {
                if (a.getAsJsonObject().get("id").getAsInt() == areaId) {
                    return a.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /**
     * getdaysByArea: the weekdays an area is delivered on (an area's "delivery_days"; without them or with an empty
     * list every day), each with the store's subscription delivery charge; 201 for an address without area, 203 for an
     * area the store doesn't serve.
     */
    private static JsonElement daysByArea(StubServer s, JsonObject req) {
        int areaId = intOf(req, "area_id");
        if (areaId == 0) {
            return AuthApi.answer(0, 201, "This address has no area yet. Please update the address.");
        }
        JsonObject area = area(s, CatalogApi.vendor(req), areaId);
        if (area == null) {
            return AuthApi.answer(0, 203, "This store does not deliver to this area.");
        }
        JsonArray days = new JsonArray();
        for (int day = 1; day <= 7; day++) {
            boolean served = !area.has("delivery_days") || area.getAsJsonArray("delivery_days").size() == 0;
            if (area.has("delivery_days")) {
                for (JsonElement d : area.getAsJsonArray("delivery_days")) {
                    served |= d.getAsInt() == day;
                }
            }
            if (served) {
                JsonObject o = new JsonObject();
                o.addProperty("day", day);
                o.addProperty("quantity", 0);
                o.addProperty("delivery_charge", deliveryCharge(s, CatalogApi.vendor(req)));
                days.add(o);
            }
        }
        JsonObject data = new JsonObject();
        data.add("areaDay", days);
        JsonObject o = AuthApi.answer(1, 200, "Delivery days");
        o.add("data", data);
        return o;
    }

    /** predefinedReason: the cancel reasons, or with type 4 the notes for the driver. */
    private static JsonElement reasons(StubServer s, JsonObject req) {
        String type = AuthApi.str(req, "type") == null ? "cancel" : AuthApi.str(req, "type");
        JsonArray list = new JsonArray();
        for (JsonElement e : s.data.getAsJsonArray("cancel_reasons")) {
            if (type.equals(AuthApi.str(e.getAsJsonObject(), "type"))) {
                JsonObject o = new JsonObject();
                o.add("refundReasons", e.getAsJsonObject().get("refundReasons"));
                list.add(o);
            }
        }
        JsonObject o = AuthApi.answer(1, 200, "Reasons");
        o.add("data", list);
        return o;
    }

    // ---- the schedule ----

    private static boolean paused(JsonObject sub, LocalDate d) {
        LocalDate start = date(AuthApi.str(sub, "pause_start"));
        LocalDate end = date(AuthApi.str(sub, "pause_end"));
        return start != null && !d.isBefore(start) && (end == null || d.isBefore(end));
    }

    /** Works out the deliveries (and the end date and total) from the row's dates, frequency and quantities. */
    static void schedule(JsonObject sub) {
        int[] quantity = new int[8];
        for (JsonElement e : sub.getAsJsonArray("days")) {
            quantity[e.getAsJsonObject().get("day").getAsInt()] = e.getAsJsonObject().get("quantity").getAsInt();
        }
        boolean alternate = sub.get("type_id").getAsInt() == 2;
        int wanted = sub.get("no_of_delivery").getAsInt();
        LocalDate start = date(AuthApi.str(sub, "start_date"));
        LocalDate horizon = (start.isAfter(today()) ? start : today()).plusDays(OPEN_ENDED_DAYS);
        LocalDate pauseStart = date(AuthApi.str(sub, "pause_start"));
        boolean pausedForGood = pauseStart != null && date(AuthApi.str(sub, "pause_end")) == null;
        LocalDate cancelled = date(AuthApi.str(sub, "cancelled_on"));
        double price = sub.get("price").getAsDouble();

        JsonArray deliveries = new JsonArray();
        int count = 0;
        for (LocalDate d = start; d.isBefore(start.plusYears(10)); d = d.plusDays(alternate ? 2 : 1)) {
            if ((wanted > 0 && count == wanted) || (wanted == 0 && d.isAfter(horizon))
                    || (cancelled != null && !d.isBefore(cancelled)) || (pausedForGood && !d.isBefore(pauseStart))) {
                break;
            }
            int q = quantity[d.getDayOfWeek().getValue()];
            if (q > 0 && !paused(sub, d)) {
                JsonObject delivery = new JsonObject();
                delivery.addProperty("date", d.format(DAY));
                delivery.addProperty("quantity", q);
                deliveries.add(delivery);
                count++;
            }
        }
        sub.add("deliveries", deliveries);
        // The price is that of all the deliveries bought, whether a pause moves them or a cancel drops them; a
        // subscription paused until resumed keeps its end date until it is resumed.
        int planned = 0;
        double plannedTotal = 0;
        for (LocalDate d = start; planned < wanted; d = d.plusDays(alternate ? 2 : 1)) {
            int q = quantity[d.getDayOfWeek().getValue()];
            if (q > 0) {
                planned++;
                plannedTotal += q * price;
            }
        }
        String end = wanted == 0 || deliveries.size() == 0 ? "" : deliveries.get(deliveries.size() - 1).getAsJsonObject().get("date").getAsString();
        if (pausedForGood && count < wanted && sub.has("end_date")) {
            end = AuthApi.str(sub, "end_date");
        }
        sub.addProperty("end_date", end);
        sub.addProperty("total", Math.round(plannedTotal * 100) / 100.0);
    }

    /** The status the lists show: a pause with an end is over on its end day. */
    private static String status(JsonObject sub) {
        String status = AuthApi.str(sub, "status");
        LocalDate end = date(AuthApi.str(sub, "pause_end"));
        if ("paused".equals(status) && end != null && !today().isBefore(end)) {
            return "active";
        }
        return status;
    }

    /** The first delivery from today whose changes are still open, or null. */
    private static LocalDate nextChangeable(JsonObject sub, JsonObject slot) {
        for (JsonElement e : sub.getAsJsonArray("deliveries")) {
            String day = e.getAsJsonObject().get("date").getAsString();
            if (!LocalDate.parse(day, DAY).isBefore(today()) && Calendar.getInstance().before(CatalogApi.cutOff(slot, day))) {
                return LocalDate.parse(day, DAY);
            }
        }
        return null;
    }

    /** A row as the app's SubscriptionsList reads it. */
    private static JsonObject json(StubServer s, JsonObject sub) {
        String vendorId = AuthApi.str(sub, "vendor_id");
        JsonObject p = CatalogApi.product(s, vendorId, sub.get("product_id").getAsInt());
        JsonObject child = CatalogApi.child(p, sub.get("child_product_id").getAsInt());
        JsonObject slot = CatalogApi.slot(s, vendorId, sub.get("delivery_schedule_id").getAsInt());
        String unit = (child != null && child.has("unit") ? child : p).getAsJsonObject("unit").get("name").getAsString();
        String status = status(sub);

        JsonObject o = new JsonObject();
        o.add("subscriptionId", sub.get("id"));
        o.add("productId", sub.get("product_id"));
        o.add("productName", p.get("name"));
        o.addProperty("productType", 1);
        o.add("price_per_unit", sub.get("price"));
        o.add("productQuantity", sub.get("quantity"));
        o.add("weight", child != null ? child.get("quantity") : p.get("weight"));
        o.add("category_id", p.get("categoryId"));
        o.add("image", p.get("image"));
        o.add("is_configurable", p.get("isConfigurable"));
        o.add("subscriptionTypeId", sub.get("type_id"));
        o.addProperty("unitName", unit);
        o.addProperty("product_unit", unit);
        o.addProperty("startdate", LocalDate.parse(AuthApi.str(sub, "start_date"), DAY).format(START_OUT));
        // Open-ended ones have no end date; a cancelled one without deliveries left ended on its cancel day.
        String end = AuthApi.str(sub, "end_date").isEmpty() && sub.has("cancelled_on") ? AuthApi.str(sub, "cancelled_on") : AuthApi.str(sub, "end_date");
        o.addProperty("enddate", sub.get("no_of_delivery").getAsInt() == 0 || end.isEmpty() ? "0000-00-00" : end);
        StringBuilder repeatOn = new StringBuilder();
        for (JsonElement e : sub.getAsJsonArray("days")) {
            if (e.getAsJsonObject().get("quantity").getAsInt() > 0) {
                repeatOn.append(repeatOn.length() > 0 ? ", " : "").append(DAY_NAMES[e.getAsJsonObject().get("day").getAsInt()]);
            }
        }
        o.addProperty("repeatOn", sub.get("type_id").getAsInt() == 2 ? "Alternate days" : repeatOn.toString());

        JsonObject timing = new JsonObject();
        if (slot != null) {
            LocalDate next = "active".equals(status) ? nextChangeable(sub, slot) : null;
            timing.add("name", slot.get("name"));
            timing.addProperty("delivery_timing_between", CatalogApi.time12(slot.get("start").getAsString()) + " To " + CatalogApi.time12(slot.get("end").getAsString()));
            timing.addProperty("ds_id", slot.get("id").getAsString());
            timing.addProperty("edit_time", slot.get("edit_hours").getAsString());
            timing.addProperty("next_delivery", next == null ? "" : next.format(SHOWN));
            // Changes are open while a next delivery can still be changed; the time is that delivery's cut-off,
            // or the first day a paused one could start again.
            timing.addProperty("order_edit_status", next != null || "paused".equals(status) ? "yes" : "no");
            String editDay = next != null ? next.format(DAY) : CatalogApi.nextDate(slot);
            LocalDateTime cutOff = LocalDateTime.ofInstant(CatalogApi.cutOff(slot, editDay).toInstant(), ZoneId.systemDefault());
            timing.addProperty("order_edit_time", editDay + " " + cutOff.format(TIME_OUT));
        }
        JsonArray timings = new JsonArray();
        timings.add(timing);
        o.add("deliverySchduleTimig", timings);

        o.add("subscriptionTotalPrice", sub.get("total"));
        o.addProperty("Subscriptionstatus", status);
        o.addProperty("productStatus", 1);
        o.add("subscription_days", sub.get("days"));
        o.addProperty("subscription_pause_start_date", AuthApi.str(sub, "pause_start"));
        o.addProperty("subscription_pause_end_date", AuthApi.str(sub, "pause_end"));
        o.add("no_of_delivery", sub.get("no_of_delivery"));
        o.addProperty("pay_from_fastpay", "fastpay".equals(AuthApi.str(sub, "payment_mode")) ? "1" : "0");
        o.addProperty("instant_resume", "paused".equals(status) ? 1 : 0);
        o.add("payment_mode", sub.get("payment_mode"));
        o.add("in_stock", (child != null ? child : p).get("inStock"));
        o.add("discount_per_price_package", sub.get("discount_per_price_package"));
        o.add("notes", sub.get("notes"));
        o.addProperty("child_name", child != null ? child.get("name").getAsString() : "");
        o.addProperty("child_package_qty", child != null ? child.get("quantity").getAsString() : "0");
        o.add("duration_id", sub.get("duration_id"));
        JsonObject address = address(s, AuthApi.str(sub, "user_id"), sub.get("address_id").getAsInt());
        if (address != null) {
            JsonObject a = new JsonObject();
            a.add("id", address.get("id"));
            a.addProperty("userId", intOf(address, "user_id"));
            a.add("areaId", address.get("areaId"));
            a.add("title", address.get("title"));
            a.add("address", address.get("address"));
            a.add("city", address.get("city"));
            a.add("state", address.get("state"));
            a.addProperty("status", address.has("address_status") ? AuthApi.str(address, "address_status") : "1");
            o.add("addresses", a);
            // An area with an empty day list is served every day and keeps no day list: nor do its subscriptions.
            JsonObject area = area(s, vendorId, intOf(address, "areaId"));
            if (area != null && area.has("delivery_days") && area.getAsJsonArray("delivery_days").size() == 0) {
                o.add("subscription_days", new JsonArray());
            }
        }
        return o;
    }

    private static JsonObject address(StubServer s, String userId, int id) {
        return CartApi.address(s, userId, String.valueOf(id));
    }

    private static JsonObject subscription(StubServer s, JsonObject user, int id) {
        for (JsonElement e : s.table("subscriptions")) {
            JsonObject sub = e.getAsJsonObject();
            if (sub.get("id").getAsInt() == id && AuthApi.str(user, "user_id").equals(AuthApi.str(sub, "user_id"))) {
                return sub;
            }
        }
        return null;
    }

    // ---- adding ----

    /** The day quantities the app sends as custom_days (a JSON array, as text or as such). */
    private static JsonArray days(StubServer s, JsonObject req, String vendorId) {
        JsonElement e = req.get("custom_days");
        if (e == null || e.isJsonNull()) {
            return null;
        }
        JsonArray sent = e.isJsonArray() ? e.getAsJsonArray() : JsonParser.parseString(e.getAsString()).getAsJsonArray();
        JsonArray days = new JsonArray();
        for (JsonElement d : sent) {
            JsonObject o = new JsonObject();
            o.addProperty("day", intOf(d.getAsJsonObject(), "day"));
            o.addProperty("quantity", intOf(d.getAsJsonObject(), "quantity"));
            o.addProperty("delivery_charge", deliveryCharge(s, vendorId));
            days.add(o);
        }
        return days;
    }

    /**
     * A new subscription from one request item (product_id, pro_child_id, subscription_type_id, custom_days,
     * start_date, duration_id) and the common part (address_id, delivery_schdule_ids, notes, payment_type); an
     * answer refusing it when something is missing or wrong.
     */
    private static Object create(StubServer s, JsonObject user, String vendorId, JsonObject item, JsonObject common) {
        JsonObject p = CatalogApi.product(s, vendorId, intOf(item, "product_id"));
        if (p == null) {
            return AuthApi.answer(0, 404, "This product is not sold in this store.");
        }
        if (intOf(p, "isSubscribable") == 0) {
            return AuthApi.answer(0, 400, p.get("name").getAsString() + " can't be subscribed to.");
        }
        int childId = intOf(item, "pro_child_id");
        JsonObject child = CatalogApi.child(p, childId);
        if (childId != 0 && child == null) {
            return AuthApi.answer(0, 404, "This product has no such unit.");
        }
        if ((child != null ? child : p).get("inStock").getAsInt() <= 0) {
            return AuthApi.answer(0, 400, p.get("name").getAsString() + " is out of stock.");
        }
        LocalDate start = date(AuthApi.str(item, "start_date"));
        if (start == null) {
            return AuthApi.answer(0, 400, "Please select a start date.");
        }
        if (start.isBefore(today())) {
            return AuthApi.answer(0, 400, "The start date has passed.");
        }
        JsonArray days = days(s, item, vendorId);
        int perWeek = 0;
        int perDelivery = 0;
        for (int i = 0; days != null && i < days.size(); i++) {
            int q = days.get(i).getAsJsonObject().get("quantity").getAsInt();
            perWeek += q;
            perDelivery = Math.max(perDelivery, q);
        }
        if (perWeek == 0) {
            return AuthApi.answer(0, 400, "Please choose a quantity.");
        }
        JsonObject slot = CatalogApi.slot(s, vendorId, intOf(common, "delivery_schdule_ids"));
        if (slot == null) {
            return AuthApi.answer(0, 400, "Please select a delivery time.");
        }
        if (address(s, AuthApi.str(user, "user_id"), intOf(common, "address_id")) == null) {
            return AuthApi.answer(0, 400, "Please select a delivery address.");
        }
        int durationId = intOf(item, "duration_id");
        JsonObject duration = duration(s, durationId);
        if (durationId != 0 && duration == null) {
            return AuthApi.answer(0, 400, "Please select the number of deliveries.");
        }

        JsonObject sub = new JsonObject();
        sub.addProperty("id", s.nextId());
        sub.add("user_id", user.get("user_id"));
        sub.addProperty("vendor_id", vendorId);
        sub.add("product_id", p.get("id"));
        sub.addProperty("child_product_id", childId);
        sub.addProperty("type_id", intOf(item, "subscription_type_id") == 2 ? 2 : 1);
        sub.add("days", days);
        sub.addProperty("quantity", perDelivery);
        sub.addProperty("price", CatalogApi.unitPrice(p, child));
        sub.add("delivery_schedule_id", slot.get("id"));
        sub.addProperty("address_id", intOf(common, "address_id"));
        sub.addProperty("start_date", start.format(DAY));
        sub.addProperty("duration_id", durationId);
        sub.addProperty("no_of_delivery", duration == null ? 0 : deliveriesOf(duration));
        sub.addProperty("status", "active");
        sub.addProperty("pause_start", "");
        sub.addProperty("pause_end", "");
        sub.addProperty("notes", AuthApi.str(common, "notes") == null ? "" : AuthApi.str(common, "notes"));
        sub.addProperty("payment_mode", AuthApi.str(common, "payment_type") == null ? "" : AuthApi.str(common, "payment_type"));
        sub.addProperty("discount_per_price_package", AuthApi.str(item, "discount_per_price_package") == null
                ? "0" : AuthApi.str(item, "discount_per_price_package"));
        schedule(sub);
        return sub;
    }

    /**
     * addSubscription: one new subscription. Paid from the wallet (payment_type wallet), its total is taken off the
     * balance, and refused past it; otherwise each delivery is settled later.
     */
    private static JsonElement add(StubServer s, JsonObject req, JsonObject user) {
        Object made = create(s, user, CatalogApi.vendor(req), req, req);
        if (((JsonObject) made).has("messageCode")) {
            return (JsonElement) made;
        }
        JsonObject sub = (JsonObject) made;
        if ("wallet".equals(AuthApi.str(req, "payment_type")) && sub.get("total").getAsDouble() > 0) {
            String userId = AuthApi.str(user, "user_id");
            if (CartApi.balance(s, userId) < sub.get("total").getAsDouble()) {
                return AuthApi.answer(0, 400, "Your wallet balance is too low for this subscription.");
            }
            CartApi.addMovement(s, userId, "Dr", sub.get("total").getAsDouble(), "Subscription", sub.get("id").getAsInt(),
                    "wallet", "success", null);
        }
        s.table("subscriptions").add(sub);
        JsonObject o = AuthApi.answer(1, 200, "Your subscription to " + json(s, sub).get("productName").getAsString() + " is placed.");
        o.add("subscription_id", sub.get("id"));
        return o;
    }

    /**
     * sendMultiOrderNotification: the subscription cart placed at once, "subscriptions" items sharing the address and
     * the delivery time; all of them or, when one is refused, none.
     */
    private static JsonElement addSeveral(StubServer s, JsonObject req, JsonObject user) {
        JsonArray items = req.getAsJsonArray("subscriptions");
        if (items == null || items.size() == 0) {
            return AuthApi.answer(0, 400, "Your subscription cart is empty.");
        }
        JsonArray made = new JsonArray();
        for (JsonElement e : items) {
            Object sub = create(s, user, CatalogApi.vendor(req), e.getAsJsonObject(), req);
            if (((JsonObject) sub).has("messageCode")) {
                return (JsonElement) sub;
            }
            made.add((JsonObject) sub);
        }
        JsonArray ids = new JsonArray();
        for (JsonElement sub : made) {
            s.table("subscriptions").add(sub);
            ids.add(sub.getAsJsonObject().get("id"));
        }
        JsonObject o = AuthApi.answer(1, 200, made.size() + " subscriptions placed.");
        o.add("subscription_ids", ids);
        return o;
    }

    // ---- reading ----

    /** activeDeActiveSubscriptionList: the customer's subscriptions with one status (active, pause, cancel). */
    private static JsonElement list(StubServer s, JsonObject req, JsonObject user) {
        String wanted = AuthApi.str(req, "status");
        wanted = "pause".equals(wanted) ? "paused" : "cancel".equals(wanted) ? "cancelled" : wanted;
        JsonArray list = new JsonArray();
        for (JsonElement e : s.table("subscriptions")) {
            JsonObject sub = e.getAsJsonObject();
            if (AuthApi.str(user, "user_id").equals(AuthApi.str(sub, "user_id")) && CatalogApi.vendor(req).equals(AuthApi.str(sub, "vendor_id"))
                    && (wanted == null || wanted.equals(status(sub)))) {
                list.add(json(s, sub));
            }
        }
        JsonObject o = AuthApi.answer(1, 200, list.size() == 0 ? "No subscriptions" : "Subscriptions");
        o.addProperty("statuscode", 200);
        o.add("subscriptionsList", list);
        return o;
    }

    private static JsonElement byId(StubServer s, JsonObject req, JsonObject user) {
        JsonObject sub = subscription(s, user, intOf(req, "subscription_id"));
        if (sub == null) {
            return AuthApi.answer(0, 404, "No such subscription.");
        }
        JsonObject o = AuthApi.answer(1, 200, "Subscription");
        o.add("data", json(s, sub));
        return o;
    }

    // ---- changing ----

    /**
     * changeSubscriptionStatus: "paused" from pause_start_date up to pause_end_date (both "0": from today, no end;
     * no end: until resumed), "active" again (resume_date: deliveries start again that day, else today), or "cancel"
     * with a reason.
     */
    private static JsonElement changeStatus(StubServer s, JsonObject req, JsonObject user) {
        JsonObject sub = subscription(s, user, intOf(req, "subscription_id"));
        if (sub == null) {
            return AuthApi.answer(0, 404, "No such subscription.");
        }
        if ("cancelled".equals(AuthApi.str(sub, "status"))) {
            return AuthApi.answer(0, 400, "This subscription is cancelled.");
        }
        String status = AuthApi.str(req, "status");
        if ("paused".equals(status)) {
            LocalDate start = "0".equals(AuthApi.str(req, "pause_start_date")) ? today() : date(AuthApi.str(req, "pause_start_date"));
            LocalDate end = date(AuthApi.str(req, "pause_end_date"));
            if (start == null) {
                return AuthApi.answer(0, 400, "Please select the pause date.");
            }
            if (start.isBefore(today())) {
                return AuthApi.answer(0, 400, "The pause date has passed.");
            }
            if (end != null && !end.isAfter(start)) {
                return AuthApi.answer(0, 400, "The resume date must come after the pause date.");
            }
            sub.addProperty("status", "paused");
            sub.addProperty("pause_start", start.format(DAY));
            sub.addProperty("pause_end", end == null ? "" : end.format(DAY));
            schedule(sub);
            return AuthApi.answer(1, 200, end == null ? "Subscription paused from " + start.format(SHOWN) + "."
                    : "Subscription paused from " + start.format(SHOWN) + " to " + end.format(SHOWN) + ".");
        } else if ("active".equals(status)) {
            LocalDate resume = date(AuthApi.str(req, "resume_date"));
            if (resume == null) {
                resume = today();
            }
            if (resume.isBefore(today())) {
                return AuthApi.answer(0, 400, "The resume date has passed.");
            }
            if (date(AuthApi.str(sub, "pause_start")) == null || !resume.isAfter(date(AuthApi.str(sub, "pause_start")))) {
                // Resumed before the pause began: there is no pause left.
                sub.addProperty("pause_start", "");
                sub.addProperty("pause_end", "");
            } else {
                sub.addProperty("pause_end", resume.format(DAY));
            }
            sub.addProperty("status", "active");
            schedule(sub);
            return AuthApi.answer(1, 200, "Subscription resumes on " + resume.format(SHOWN) + ".");
        } else if ("cancel".equals(status)) {
            String reason = AuthApi.str(req, "reason");
            if (reason == null || reason.trim().isEmpty()) {
                return AuthApi.answer(0, 400, "Please give a reason.");
            }
            sub.addProperty("status", "cancelled");
            sub.addProperty("cancel_reason", reason.trim());
            sub.addProperty("cancelled_on", today().format(DAY));
            schedule(sub);
            return AuthApi.answer(1, 200, "Subscription cancelled.");
        }
        return AuthApi.answer(0, 400, "Unknown status " + status + ".");
    }

    /**
     * updateusersubscriptions: new frequency and day quantities, and where given a new start date, number of
     * deliveries, delivery time, address and notes; with status "active" a paused or cancelled subscription starts
     * again with them.
     */
    private static JsonElement update(StubServer s, JsonObject req, JsonObject user) {
        JsonObject sub = subscription(s, user, intOf(req, "subscription_id"));
        if (sub == null) {
            return AuthApi.answer(0, 404, "No such subscription.");
        }
        boolean reactivate = "active".equals(AuthApi.str(req, "status"));
        if ("cancelled".equals(AuthApi.str(sub, "status")) && !reactivate) {
            return AuthApi.answer(0, 400, "This subscription is cancelled.");
        }
        String vendorId = AuthApi.str(sub, "vendor_id");
        JsonArray days = days(s, req, vendorId);
        int perWeek = 0;
        int perDelivery = 0;
        for (int i = 0; days != null && i < days.size(); i++) {
            int q = days.get(i).getAsJsonObject().get("quantity").getAsInt();
            perWeek += q;
            perDelivery = Math.max(perDelivery, q);
        }
        if (perWeek == 0) {
            return AuthApi.answer(0, 400, "Please choose a quantity.");
        }
        LocalDate start = date(AuthApi.str(req, "start_date"));
        if (start != null && start.isBefore(today()) && !start.toString().equals(AuthApi.str(sub, "start_date"))) {
            return AuthApi.answer(0, 400, "The start date has passed.");
        }
        if (req.has("delivery_schdule_ids") && CatalogApi.slot(s, vendorId, intOf(req, "delivery_schdule_ids")) == null) {
            return AuthApi.answer(0, 400, "Please select a delivery time.");
        }
        if (req.has("address_id") && address(s, AuthApi.str(user, "user_id"), intOf(req, "address_id")) == null) {
            return AuthApi.answer(0, 400, "Please select a delivery address.");
        }
        if (req.has("duration_id")) {
            JsonObject duration = duration(s, intOf(req, "duration_id"));
            if (intOf(req, "duration_id") != 0 && duration == null) {
                return AuthApi.answer(0, 400, "Please select the number of deliveries.");
            }
            sub.addProperty("duration_id", intOf(req, "duration_id"));
            sub.addProperty("no_of_delivery", duration == null ? 0 : deliveriesOf(duration));
        }
        sub.addProperty("type_id", intOf(req, "subscription_type_id") == 2 ? 2 : 1);
        sub.add("days", days);
        sub.addProperty("quantity", perDelivery);
        if (start != null) {
            sub.addProperty("start_date", start.format(DAY));
        }
        if (req.has("delivery_schdule_ids")) {
            sub.addProperty("delivery_schedule_id", intOf(req, "delivery_schdule_ids"));
        }
        if (req.has("address_id")) {
            sub.addProperty("address_id", intOf(req, "address_id"));
        }
        if (req.has("notes")) {
            sub.addProperty("notes", AuthApi.str(req, "notes"));
        }
        if (req.has("pro_child_id")) {
            JsonObject p = CatalogApi.product(s, vendorId, sub.get("product_id").getAsInt());
            JsonObject child = CatalogApi.child(p, intOf(req, "pro_child_id"));
            sub.addProperty("child_product_id", child == null ? 0 : intOf(req, "pro_child_id"));
            sub.addProperty("price", CatalogApi.unitPrice(p, child));
        }
        if (reactivate) {
            sub.addProperty("status", "active");
            sub.addProperty("pause_start", "");
            sub.addProperty("pause_end", "");
            sub.remove("cancelled_on");
            sub.remove("cancel_reason");
        }
        schedule(sub);
        JsonObject o = AuthApi.answer(1, 200, "Subscription updated.");
        o.addProperty("amount", String.valueOf(sub.get("total").getAsDouble()));
        return o;
    }

    // ---- invoice ----

    /**
     * invoiceSubscription (the address the invoice screen opens): a page of the subscription's deliveries in
     * date_range ("d/M/yyyy-d/M/yyyy", at most 31 days) with their amounts and the total, for sub_id of user_id.
     */
    private static JsonElement invoice(StubServer s, JsonObject req) {
        String range = AuthApi.str(req, "date_range");
        String[] parts = range == null ? new String[0] : range.split("-");
        LocalDate from;
        LocalDate to;
        try {
            from = LocalDate.parse(parts[0].trim(), INVOICE_DAY);
            to = LocalDate.parse(parts[1].trim(), INVOICE_DAY);
        } catch (RuntimeException e) {
            return StubServer.page("Invoice", "<p>Please give the invoice's dates as d/M/yyyy-d/M/yyyy.</p>");
        }
        if (to.isBefore(from) || ChronoUnit.DAYS.between(from, to) > 31) {
            return StubServer.page("Invoice", "<p>An invoice covers at most 31 days.</p>");
        }
        JsonObject sub = null;
        for (JsonElement e : s.table("subscriptions")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("id").getAsInt() == intOf(req, "sub_id") && String.valueOf(AuthApi.str(req, "user_id")).equals(AuthApi.str(row, "user_id"))) {
                sub = row;
            }
        }
        if (sub == null) {
            return StubServer.page("Invoice", "<p>No such subscription.</p>");
        }
        StringBuilder rows = new StringBuilder();
        double total = 0;
        double price = sub.get("price").getAsDouble();
        for (JsonElement e : sub.getAsJsonArray("deliveries")) {
            LocalDate d = LocalDate.parse(e.getAsJsonObject().get("date").getAsString(), DAY);
            int quantity = e.getAsJsonObject().get("quantity").getAsInt();
            if (!d.isBefore(from) && !d.isAfter(to)) {
                rows.append(String.format(Locale.US, "<tr><td>%s</td><td>%d</td><td>%.2f</td></tr>", d.format(DAY), quantity, quantity * price));
                total += quantity * price;
            }
        }
        return StubServer.page("Invoice", "<p>Subscription #" + sub.get("id").getAsString() + ": " + json(s, sub).get("productName").getAsString()
                + ", " + from.format(DAY) + " to " + to.format(DAY) + "</p><table><tr><th>Date</th><th>Quantity</th><th>Amount</th></tr>"
                + rows + String.format(Locale.US, "</table><p>Total: %.2f</p>", total));
    }
}
