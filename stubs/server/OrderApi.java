package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Endpoints of the stub server for next-delivery changes, the delivery calendar, order history, wallet transactions
 * and the track-order address. Stands in for the app server's order and wallet calls.
 * <p>
 * A customer's delivery lines are the subscriptions' deliveries (SubscriptionApi's table "subscriptions", their
 * "deliveries" [{date, quantity}]), the items of one-time orders (CartApi's table "orders", "orderItems" with their
 * delivery_schedule_id) and the items added to a next delivery (CatalogApi's table "next_delivery_items"), each in
 * a time slot (seed "time_slots") of a day; a line can be changed until its slot's cut-off (CatalogApi.cutOff).
 * changeOrderv3 lists one slot's lines of a day; updateOrder changes the quantities of the next delivery;
 * updateOrderOfCalender changes or takes out one line of a day; calenderDaysWiseTotal, getCalendraEvent and
 * getAllSubscriptions give the calendar its lines, a day's summary and the month's products. A change to a line paid
 * from the wallet is settled with it: a debit when it costs more (refused, messageCode 10025, past the balance), a
 * credit when less.
 * <p>
 * getMyOrders pages the orders newest first, ten a page; cancelOrderById cancels one still open and gives a
 * wallet-paid order's money back. The wallet's movements are CartApi's table "transactions": getTransactions lists
 * them (all, credit or debit) and transactiondetailsv2 tells what one paid for. The track-order address
 * (trackOrder) names the customer's place at given coordinates, or the place of the last order.
 * <p>
 * It also stands in for the invoice pages the app opens in a browser: invoice, a month's wallet movements of a
 * customer, and orderInvoice/&lt;user id&gt;/&lt;month&gt;, a customer's orders of that month; both plain HTML.
 */
class OrderApi {

    /** Orders per page of getMyOrders. */
    static final int PAGE_SIZE = 10;

    static void register(StubServer s) {
        s.route("getMyOrders", req -> myOrders(s, req));
        s.route("cancelOrderById", req -> cancelOrder(s, req));
        s.route("getTransactions", req -> transactions(s, req));
        s.route("transactiondetailsv2", req -> transactionDetails(s, req));
        s.route("trackOrder", req -> trackOrder(s, req));
        s.route("changeOrderv3", req -> changeOrder(s, req));
        s.route("updateOrder", req -> updateOrder(s, req));
        s.route("updateOrderOfCalender", req -> updateDayLine(s, req));
        s.route("calenderDaysWiseTotal", req -> calendar(s, req));
        s.route("getCalendraEvent", req -> dayEvent(s, req));
        s.route("getAllSubscriptions", req -> monthReview(s, req));
        s.route("invoice", req -> walletInvoice(s, req));
        s.route("orderInvoice", req -> orderInvoice(s, req));
    }

    private static String str(JsonObject o, String key) {
        return AuthApi.str(o, key);
    }

    /** "yyyy-MM-dd HH:mm:ss" as the app splits it: date and time joined by "T". */
    private static String appTime(String dateTime) {
        return dateTime.replace(' ', 'T');
    }

    private static List<JsonObject> rowsOf(StubServer s, String table, String userId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.table(table)) {
            if (userId.equals(str(e.getAsJsonObject(), "user_id"))) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }

    /** An order as the history shows it: its items with their pack and stock, and its delivery slot. */
    private static JsonObject orderAnswer(StubServer s, JsonObject order) {
        String vendorId = str(order, "vendor_id");
        JsonObject o = order.deepCopy();
        o.remove("user_id");
        o.addProperty("created", appTime(str(order, "created")));
        for (JsonElement e : o.getAsJsonArray("orderItems")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject p = CatalogApi.product(s, vendorId, item.get("product_id").getAsInt());
            if (p == null) {
                continue;
            }
            JsonObject child = CatalogApi.child(p, item.get("child_product_id").getAsInt());
            JsonObject unit = child != null ? child : p;
            item.add("package", child != null ? child.get("quantity") : p.get("weight"));
            item.add("unit", unit.getAsJsonObject("unit").get("name"));
            item.add("inStock", unit.get("inStock"));
            JsonObject slot = CatalogApi.slot(s, vendorId, item.get("delivery_schedule_id").getAsInt());
            if (slot != null) {
                o.add("delivery_schedule", slot.get("name"));
            }
        }
        return o;
    }

    private static JsonElement myOrders(StubServer s, JsonObject req) {
        JsonObject user = AuthApi.user(s, req);
        if (user == null) {
            return AuthApi.invalidUser();
        }
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject order : rowsOf(s, "orders", str(user, "user_id"))) {
            if (str(order, "vendor_id").equals(str(req, "vendor_id"))) {
                orders.add(order);
            }
        }
        orders.sort(Comparator.comparing((JsonObject o) -> str(o, "created")).thenComparing(o -> o.get("order_id").getAsInt()).reversed());
        int page = req.has("page") ? req.get("page").getAsInt() : 1;
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < orders.size() && i < page * PAGE_SIZE; i++) {
            list.add(orderAnswer(s, orders.get(i)));
        }
        JsonObject o = AuthApi.answer(1, 200, list.size() > 0 ? "Your orders" : "No orders");
        o.add("orders", list);
        return o;
    }

    /** The customer's order with this id, or null. */
    static JsonObject order(StubServer s, String userId, String orderId) {
        for (JsonObject order : rowsOf(s, "orders", userId)) {
            if (str(order, "order_id").equals(orderId)) {
                return order;
            }
        }
        return null;
    }

    /** Cancels an order neither cancelled nor delivered; a paid one is refunded to the wallet. */
    private static JsonElement cancelOrder(StubServer s, JsonObject req) {
        JsonObject user = AuthApi.user(s, req);
        if (user == null) {
            return AuthApi.invalidUser();
        }
        String userId = str(user, "user_id");
        JsonObject order = order(s, userId, str(req, "order_id"));
        if (order == null) {
            return AuthApi.answer(0, 404, "No such order");
        }
        String status = str(order, "orderStatus");
        if ("cancelled".equals(status) || "delivered".equals(status)) {
            return AuthApi.answer(0, 400, "This order is " + status + " and can't be cancelled");
        }
        order.addProperty("orderStatus", "cancelled");
        if ("paid".equals(str(order, "payment_status"))) {
            double total = Math.round((order.get("cart_total").getAsDouble() + order.get("delivery_price").getAsDouble()) * 100) / 100.0;
            order.addProperty("payment_status", "refunded");
            JsonObject refund = CartApi.addMovement(s, userId, "Cr", total, "Order refund", 3, "Wallet", "success", null);
            refund.add("order_id", order.get("order_id"));
            refund.addProperty("reason", "Order #" + str(order, "order_id") + " cancelled");
        }
        return AuthApi.answer(1, 200, "Your order has been cancelled");
    }

    // ---- deliveries: next-delivery changes and the calendar ----

    /**
     * One line of a delivery day: a subscription's delivery (kind "subscription", the subscription row and its
     * delivery entry), a one-time order's item (kind "order", the order row and its item) or an item added to the
     * next delivery (kind "item", CatalogApi's next_delivery_items row). Paid lines were paid from the wallet.
     */
    private static final class Line {
        String kind;
        JsonObject row;
        JsonObject entry;
        String date;
        JsonObject slot;
        JsonObject product;
        JsonObject child;
        double quantity;
        double price;
        boolean paid;

        int id() {
            return "subscription".equals(kind) ? row.get("id").getAsInt() : "order".equals(kind) ? row.get("order_id").getAsInt() : 0;
        }

        String status() {
            String status = "order".equals(kind) ? str(row, "orderStatus") : "";
            if ("cancelled".equals(status)) {
                return "cancelled";
            }
            return "delivered".equals(status) || LocalDate.parse(date).isBefore(LocalDate.now()) ? "Delivered" : "upcoming";
        }

        /** Whether the line can still be changed: upcoming, and before its slot's cut-off. */
        boolean changeable() {
            return "upcoming".equals(status()) && Calendar.getInstance().before(CatalogApi.cutOff(slot, date));
        }

        double stock() {
            return (child != null ? child : product).get("inStock").getAsDouble();
        }

        String unitLabel() {
            JsonObject unit = child != null ? child : product;
            return (child != null ? str(child, "quantity") : str(product, "weight")) + " " + unit.getAsJsonObject("unit").get("name").getAsString();
        }
    }

    private static Line line(StubServer s, String kind, JsonObject row, JsonObject entry, String date, JsonElement slotId,
                             JsonElement productId, JsonElement childId, double quantity, boolean paid) {
        String vendorId = str(row, "vendor_id");
        Line l = new Line();
        l.kind = kind;
        l.row = row;
        l.entry = entry;
        l.date = date;
        l.slot = CatalogApi.slot(s, vendorId, slotId.getAsInt());
        l.product = CatalogApi.product(s, vendorId, productId.getAsInt());
        l.child = l.product == null || childId == null || childId.isJsonNull() ? null : CatalogApi.child(l.product, childId.getAsInt());
        l.quantity = quantity;
        l.price = l.product == null ? 0 : CatalogApi.unitPrice(l.product, l.child);
        l.paid = paid;
        return l;
    }

    /** The customer's delivery lines of the store from one day to another (inclusive), by day and slot. */
    private static List<Line> lines(StubServer s, String userId, String vendorId, String from, String to) {
        List<Line> lines = new ArrayList<>();
        for (JsonObject sub : rowsOf(s, "subscriptions", userId)) {
            if (!vendorId.equals(str(sub, "vendor_id")) || !sub.has("deliveries")) {
                continue;
            }
            for (JsonElement d : sub.getAsJsonArray("deliveries")) {
                JsonObject delivery = d.getAsJsonObject();
                lines.add(line(s, "subscription", sub, delivery, str(delivery, "date"), sub.get("delivery_schedule_id"),
                        sub.get("product_id"), sub.get("child_product_id"), delivery.get("quantity").getAsDouble(),
                        "wallet".equals(str(sub, "payment_mode"))));
            }
        }
        for (JsonObject order : rowsOf(s, "orders", userId)) {
            if (!vendorId.equals(str(order, "vendor_id"))) {
                continue;
            }
            for (JsonElement i : order.getAsJsonArray("orderItems")) {
                JsonObject item = i.getAsJsonObject();
                lines.add(line(s, "order", order, item, str(order, "delivery_date"), item.get("delivery_schedule_id"),
                        item.get("product_id"), item.get("child_product_id"), item.get("quantity").getAsDouble(),
                        "paid".equals(str(order, "payment_status"))));
            }
        }
        for (JsonObject item : rowsOf(s, "next_delivery_items", userId)) {
            if (vendorId.equals(str(item, "vendor_id"))) {
                lines.add(line(s, "item", item, item, str(item, "delivery_date"), item.get("delivery_schedule_id"),
                        item.get("product_id"), item.get("child_product_id"), item.get("quantity").getAsDouble(), false));
            }
        }
        lines.removeIf(l -> l.slot == null || l.product == null || l.date.compareTo(from) < 0 || l.date.compareTo(to) > 0);
        lines.sort(Comparator.comparing((Line l) -> l.date).thenComparing(l -> l.slot.get("start").getAsString()));
        return lines;
    }

    /** The app's date: "Today", or a day as the app sends it. */
    private static String day(String value) {
        LocalDate date = "Today".equalsIgnoreCase(value) ? LocalDate.now() : SubscriptionApi.date(value);
        return date == null ? "" : date.toString();
    }

    /**
     * The line a change names: a subscription's delivery on the day, an order's item (product and unit), or, for
     * id 0, the item added to the next delivery on the day.
     */
    private static Line find(StubServer s, String userId, String vendorId, boolean subscription, String id,
                             String productId, String childId, String date) {
        for (Line l : lines(s, userId, vendorId, "", "9999")) {
            boolean sameUnit = str(l.product, "id").equals(productId)
                    && String.valueOf(l.child == null ? 0 : l.child.get("pro_child_id").getAsInt()).equals(childId == null || childId.isEmpty() ? "0" : childId);
            if (subscription ? "subscription".equals(l.kind) && String.valueOf(l.id()).equals(id) && l.date.equals(date)
                    : "order".equals(l.kind) ? String.valueOf(l.id()).equals(id) && sameUnit
                    : "item".equals(l.kind) && "0".equals(id) && sameUnit && l.date.equals(date)) {
                return l;
            }
        }
        return null;
    }

    /** Why the line can't take this quantity (0 removes it), or null. */
    private static JsonObject refuse(Line l, double quantity) {
        if (l == null) {
            return AuthApi.answer(0, 404, "No such item in your deliveries");
        }
        if (!l.changeable()) {
            return AuthApi.answer(0, 400, "This delivery can no longer be changed");
        }
        if (quantity < 0 || quantity > l.stock()) {
            return AuthApi.answer(0, 400, "Only " + (int) l.stock() + " of " + str(l.product, "name") + " in stock");
        }
        return null;
    }

    /** Sets the line's quantity; 0 takes it out of its delivery (an order left without items is cancelled). */
    private static void apply(StubServer s, Line l, double quantity) {
        if (quantity == 0) {
            if ("subscription".equals(l.kind)) {
                l.row.getAsJsonArray("deliveries").remove(l.entry);
            } else if ("order".equals(l.kind)) {
                l.row.getAsJsonArray("orderItems").remove(l.entry);
                if (l.row.getAsJsonArray("orderItems").size() == 0) {
                    l.row.addProperty("orderStatus", "cancelled");
                }
            } else {
                s.table("next_delivery_items").remove(l.row);
            }
        } else {
            l.entry.addProperty("quantity", (int) quantity);
            if ("order".equals(l.kind)) {
                l.entry.addProperty("price", l.price * quantity);
            }
        }
        if ("order".equals(l.kind)) {
            double total = 0;
            for (JsonElement e : l.row.getAsJsonArray("orderItems")) {
                total += e.getAsJsonObject().get("price").getAsDouble();
            }
            l.row.addProperty("cart_total", Math.round(total * 100) / 100.0);
        }
    }

    /**
     * Settles with the wallet what the changes of paid lines cost (new quantity less old, at the unit price): a debit
     * for more, a credit for less, each telling what it paid for. Null when done, else the low-balance answer (10025,
     * with the amount missing).
     */
    private static JsonObject settle(StubServer s, String userId, List<Line> changed, List<Double> quantities, boolean check) {
        double difference = 0;
        JsonArray paidFor = new JsonArray();
        JsonElement orderId = null;
        for (int i = 0; i < changed.size(); i++) {
            Line l = changed.get(i);
            if (l.paid && quantities.get(i) != l.quantity) {
                double change = Math.round(l.price * (quantities.get(i) - l.quantity) * 100) / 100.0;
                difference += change;
                if ("order".equals(l.kind)) {
                    orderId = l.row.get("order_id");
                } else {
                    paidFor.add(line(str(l.product, "name"), Math.abs(quantities.get(i) - l.quantity), Math.abs(change)));
                }
            }
        }
        double balance = CartApi.balance(s, userId);
        if (check) {
            if (difference > balance) {
                JsonObject o = AuthApi.answer(0, 10025, "Your wallet balance is too low for this change");
                o.addProperty("amount", String.valueOf(Math.round((difference - balance) * 100) / 100.0));
                return o;
            }
            return null;
        }
        if (difference != 0) {
            JsonObject t = CartApi.addMovement(s, userId, difference > 0 ? "Dr" : "Cr", Math.abs(difference), "Delivery change", 4,
                    "Wallet", "success", null);
            t.add("lines", paidFor);
            if (orderId != null) {
                t.add("order_id", orderId);
            }
        }
        return null;
    }

    /** A line as ChangeProductAdapter_New reads it (Product_Change_Order). */
    private static JsonObject changeLine(Line l) {
        JsonObject o = new JsonObject();
        o.addProperty("id", l.id());
        o.addProperty("type", "subscription".equals(l.kind) ? "subscription" : "order".equals(l.kind) ? "one_time_order" : "next_delivery");
        o.add("proId", l.product.get("id"));
        o.addProperty("childProId", l.child == null ? 0 : l.child.get("pro_child_id").getAsInt());
        o.add("name", l.product.get("name"));
        o.addProperty("unit", l.unitLabel());
        o.addProperty("pricePerUnit", l.price);
        o.addProperty("pro_qty", l.quantity);
        o.addProperty("inStock", l.stock());
        o.addProperty("payment_status", l.paid ? 1 : 0);
        o.addProperty("pay_from_fastpay", "order".equals(l.kind) ? str(l.row, "pay_from_fastpay")
                : "subscription".equals(l.kind) && "fastpay".equals(str(l.row, "payment_mode")) ? "1" : "0");
        return o;
    }

    /** changeOrderv3: the lines of the delivery in one slot on one day, and the delivery charge of its orders. */
    private static JsonElement changeOrder(StubServer s, JsonObject req) {
        JsonObject user = AuthApi.user(s, req);
        if (user == null) {
            return AuthApi.invalidUser();
        }
        String date = day(str(req, "delivery_date"));
        JsonArray data = new JsonArray();
        List<JsonObject> orders = new ArrayList<>();
        double charge = 0;
        for (Line l : lines(s, str(user, "user_id"), str(req, "vendor_id"), date, date)) {
            if (str(l.slot, "id").equals(str(req, "delivery_schedule_id")) && "upcoming".equals(l.status())) {
                data.add(changeLine(l));
                if ("order".equals(l.kind) && !orders.contains(l.row)) {
                    orders.add(l.row);
                    charge += l.row.get("delivery_price").getAsDouble();
                }
            }
        }
        JsonObject o = AuthApi.answer(data.size() > 0 ? 1 : 0, 200, data.size() > 0 ? "Your delivery" : "No items in this delivery");
        o.add("data", data);
        o.addProperty("delivery_charge", charge);
        return o;
    }

    /**
     * updateOrder: the changed lines of the next delivery ("updateorder", entries with is_modified "1"): a
     * subscription's delivery that can still be changed first, an order's item. All or none are made.
     */
    private static JsonElement updateOrder(StubServer s, JsonObject req) {
        JsonObject user = AuthApi.user(s, req);
        if (user == null) {
            return AuthApi.invalidUser();
        }
        String userId = str(user, "user_id");
        String vendorId = str(req, "vendor_id");
        List<Line> changed = new ArrayList<>();
        List<Double> quantities = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(str(req, "updateorder")).getAsJsonArray()) {
            JsonObject entry = e.getAsJsonObject();
            if (!"1".equals(str(entry, "is_modified"))) {
                continue;
            }
            boolean subscription = "subscription".equals(str(entry, "type"));
            Line l = null;
            for (Line candidate : lines(s, userId, vendorId, LocalDate.now().toString(), "9999")) {
                if (l == null && candidate.changeable() && String.valueOf(candidate.id()).equals(str(entry, "id"))
                        && candidate.kind.equals(subscription ? "subscription" : "order")
                        && str(candidate.product, "id").equals(str(entry, "pro_id"))) {
                    l = candidate;
                }
            }
            double quantity = entry.get("pro_qty").getAsDouble();
            JsonObject refused = refuse(l, quantity);
            if (refused != null) {
                return refused;
            }
            changed.add(l);
            quantities.add(quantity);
        }
        JsonObject low = settle(s, userId, changed, quantities, true);
        if (low != null) {
            return low;
        }
        settle(s, userId, changed, quantities, false);
        for (int i = 0; i < changed.size(); i++) {
            apply(s, changed.get(i), quantities.get(i));
        }
        return AuthApi.answer(1, 200, "Your delivery has been updated");
    }

    /**
     * updateOrderOfCalender: one line of a day changed (type subscription or order, qty) or taken out
     * (subscription_delete, order_delete).
     */
    private static JsonElement updateDayLine(StubServer s, JsonObject req) {
        JsonObject user = AuthApi.user(s, req);
        if (user == null) {
            return AuthApi.invalidUser();
        }
        String userId = str(user, "user_id");
        String type = str(req, "type") == null ? "" : str(req, "type");
        boolean delete = type.endsWith("_delete");
        Line l = find(s, userId, str(req, "vendor_id"), type.startsWith("subscription"), str(req, "id"),
                str(req, "proId"), str(req, "childProId"), day(str(req, "selectedDate")));
        double quantity = delete ? 0 : Double.parseDouble(str(req, "qty"));
        JsonObject refused = refuse(l, quantity);
        if (refused == null && !delete && quantity < 1) {
            refused = AuthApi.answer(0, 400, "Please choose a quantity");
        }
        if (refused != null) {
            return refused;
        }
        List<Line> changed = new ArrayList<>();
        changed.add(l);
        List<Double> quantities = new ArrayList<>();
        quantities.add(quantity);
        JsonObject low = settle(s, userId, changed, quantities, true);
        if (low != null) {
            return low;
        }
        settle(s, userId, changed, quantities, false);
        apply(s, l, quantity);
        return AuthApi.answer(1, 200, delete ? str(l.product, "name") + " removed from the delivery"
                : str(l.product, "name") + " updated");
    }

    /** A line as the calendar shows it (Calander_Item). */
    private static JsonObject dayLine(StubServer s, Line l, boolean firstOfOrder) {
        JsonObject o = new JsonObject();
        o.addProperty("id", l.id());
        o.add("proId", l.product.get("id"));
        o.addProperty("childProId", l.child == null ? 0 : l.child.get("pro_child_id").getAsInt());
        o.addProperty("name", str(l.product, "name") + " (" + l.unitLabel() + ")");
        o.add("image", l.product.get("image"));
        o.addProperty("quantity", l.quantity);
        o.addProperty("amount", l.price);
        o.addProperty("deliveryPrice", firstOfOrder ? l.row.get("delivery_price").getAsDouble() : 0);
        o.add("scheduleName", l.slot.get("name"));
        o.addProperty("status", l.status());
        o.addProperty("edit_time", l.changeable() ? "yes" : "no");
        o.addProperty("orderType", "subscription".equals(l.kind) ? "subscription" : "order");
        o.addProperty("payment_status", l.paid ? 1 : 0);
        JsonObject address = CartApi.address(s, str(l.row, "user_id"), str(l.row, "address_id"));
        if (address == null) {
            address = CatalogApi.defaultAddress(s, str(l.row, "user_id"));
        }
        if (address != null) {
            o.addProperty("address", str(address, "address") + ", " + str(address, "city"));
        }
        o.addProperty("date", l.date);
        return o;
    }

    /** calenderDaysWiseTotal: every delivery line from start_date to end_date, each with its day. */
    private static JsonElement calendar(StubServer s, JsonObject req) {
        JsonObject user = AuthApi.user(s, req);
        if (user == null) {
            return AuthApi.invalidUser();
        }
        JsonArray data = new JsonArray();
        List<JsonObject> orders = new ArrayList<>();
        for (Line l : lines(s, str(user, "user_id"), str(req, "vendor_id"), day(str(req, "start_date")), day(str(req, "end_date")))) {
            boolean first = "order".equals(l.kind) && !orders.contains(l.row);
            if (first) {
                orders.add(l.row);
            }
            data.add(dayLine(s, l, first));
        }
        JsonObject o = AuthApi.answer(1, 200, data.size() > 0 ? "Deliveries" : "No deliveries");
        o.add("data", data);
        return o;
    }

    /** getCalendraEvent: how many lines the day's deliveries have and what they come to. */
    private static JsonElement dayEvent(StubServer s, JsonObject req) {
        JsonObject user = AuthApi.user(s, req);
        if (user == null) {
            return AuthApi.invalidUser();
        }
        String date = day(str(req, "date"));
        int count = 0;
        double total = 0;
        for (Line l : lines(s, str(user, "user_id"), str(req, "vendor_id"), date, date)) {
            if (!"cancelled".equals(l.status())) {
                count++;
                total += l.price * l.quantity;
            }
        }
        return count == 0 ? AuthApi.answer(1, 201, "No delivery on this day")
                : AuthApi.answer(1, 200, count + (count == 1 ? " item, " : " items, ") + String.format(Locale.US, "%.2f", total));
    }

    /** getAllSubscriptions: the products delivered from start_date to end_date, each with its quantity and amount. */
    private static JsonElement monthReview(StubServer s, JsonObject req) {
        JsonObject user = AuthApi.user(s, req);
        if (user == null) {
            return AuthApi.invalidUser();
        }
        Map<String, JsonObject> byUnit = new LinkedHashMap<>();
        for (Line l : lines(s, str(user, "user_id"), str(req, "vendor_id"), day(str(req, "start_date")), day(str(req, "end_date")))) {
            if ("cancelled".equals(l.status())) {
                continue;
            }
            JsonObject row = byUnit.computeIfAbsent(str(l.product, "id") + "/" + l.unitLabel(), k -> {
                JsonObject o = new JsonObject();
                o.add("productName", l.product.get("name"));
                o.addProperty("quantity", 0.0);
                o.addProperty("childPackage", 0);
                o.addProperty("unit", "x " + l.unitLabel());
                o.addProperty("amount", 0.0);
                return o;
            });
            row.addProperty("quantity", row.get("quantity").getAsDouble() + l.quantity);
            row.addProperty("amount", Math.round((row.get("amount").getAsDouble() + l.price * l.quantity) * 100) / 100.0);
        }
        JsonArray list = new JsonArray();
        byUnit.values().forEach(list::add);
        JsonObject o = AuthApi.answer(1, 200, list.size() > 0 ? "This month" : "Nothing this month");
        o.add("mssCustomorder", list);
        return o;
    }

    // ---- wallet ----

    /** A movement as the wallet lists it: created and time both as date "T" time. */
    private static JsonObject movementAnswer(JsonObject t) {
        JsonObject o = t.deepCopy();
        o.remove("user_id");
        o.addProperty("created", appTime(str(t, "created")));
        o.addProperty("time", appTime(str(t, "created")));
        return o;
    }

    /** The customer's movements, newest first: all of them, or only the credits ("credit") or debits ("debit"). */
    private static JsonElement transactions(StubServer s, JsonObject req) {
        JsonObject user = AuthApi.user(s, req);
        if (user == null) {
            return AuthApi.invalidUser();
        }
        String type = str(req, "type") == null ? "all" : str(req, "type");
        List<JsonObject> rows = rowsOf(s, "transactions", str(user, "user_id"));
        JsonArray list = new JsonArray();
        for (int i = rows.size() - 1; i >= 0; i--) {
            String amountType = str(rows.get(i), "transaction_amount_type");
            if ("all".equals(type) || ("credit".equals(type) && "Cr".equals(amountType)) || ("debit".equals(type) && "Dr".equals(amountType))) {
                list.add(movementAnswer(rows.get(i)));
            }
        }
        JsonObject o = AuthApi.answer(1, 200, list.size() > 0 ? "Transactions" : "No transactions");
        o.addProperty("count", list.size());
        o.add("transactions", list);
        return o;
    }

    /** A line of what a movement paid for: name, quantity and amount. */
    private static JsonObject line(String name, double quantity, double amount) {
        JsonObject line = new JsonObject();
        line.addProperty("productName", name);
        line.addProperty("quantity", (int) quantity);
        line.addProperty("price", amount);
        return line;
    }

    /** What one movement of the customer paid for: its order's items, and the reason it was made. */
    private static JsonElement transactionDetails(StubServer s, JsonObject req) {
        JsonObject user = AuthApi.user(s, req);
        if (user == null) {
            return AuthApi.invalidUser();
        }
        String userId = str(user, "user_id");
        JsonObject movement = null;
        for (JsonObject t : rowsOf(s, "transactions", userId)) {
            if (str(t, "transaction_id").equals(str(req, "transaction_id"))) {
                movement = t;
            }
        }
        if (movement == null) {
            return AuthApi.answer(0, 404, "No such transaction");
        }
        JsonArray oneTime = new JsonArray();
        JsonArray subscription = new JsonArray();
        if (movement.has("order_id")) {
            JsonObject order = order(s, userId, str(movement, "order_id"));
            for (JsonElement e : order.getAsJsonArray("orderItems")) {
                JsonObject item = e.getAsJsonObject();
                oneTime.add(line(str(item, "productName"), item.get("quantity").getAsDouble(), item.get("price").getAsDouble()));
            }
        }
        if (movement.has("lines")) {
            subscription = movement.getAsJsonArray("lines").deepCopy();
        }
        JsonObject o = AuthApi.answer(1, 200, str(movement, "transaction_type"));
        o.add("onetimeorder", oneTime);
        o.add("subscription", subscription);
        o.add("container", new JsonArray());
        o.addProperty("reason", movement.has("reason") ? str(movement, "reason") : "");
        return o;
    }

    // ---- track order ----

    /**
     * The customer's place at the given coordinates (lat, lng), or, without them, the place of the customer's last
     * order: its address and coordinates.
     */
    private static JsonElement trackOrder(StubServer s, JsonObject req) {
        JsonObject user = AuthApi.user(s, req);
        if (user == null) {
            return AuthApi.invalidUser();
        }
        String userId = str(user, "user_id");
        List<JsonObject> addresses = rowsOf(s, "addresses", userId);
        JsonObject place = null;
        String lat = str(req, "lat");
        if (lat != null && !lat.isEmpty()) {
            for (JsonObject a : addresses) {
                if (lat.equals(str(a, "lat")) && str(req, "lng").equals(str(a, "lng"))) {
                    place = a;
                }
            }
        } else {
            List<JsonObject> orders = rowsOf(s, "orders", userId);
            for (int i = orders.size() - 1; place == null && i >= 0; i--) {
                place = CartApi.address(s, userId, str(orders.get(i), "address_id"));
            }
        }
        if (place == null) {
            return AuthApi.answer(0, 404, "No delivery place known");
        }
        JsonObject o = AuthApi.answer(1, 200, "Location");
        o.addProperty("address", str(place, "address") + ", " + str(place, "city"));
        o.add("lat", place.get("lat"));
        o.add("lng", place.get("lng"));
        return o;
    }

    // ---- invoice pages ----

    /** The wallet's invoice of a month (year, month) for user_customer_id: each movement, then the month's totals. */
    private static JsonElement walletInvoice(StubServer s, JsonObject req) {
        String userId = String.valueOf(str(req, "user_customer_id"));
        String month = str(req, "year") + "-" + str(req, "month");
        StringBuilder rows = new StringBuilder();
        double in = 0;
        double out = 0;
        for (JsonObject t : rowsOf(s, "transactions", userId)) {
            String type = str(t, "transaction_amount_type");
            if (str(t, "created").startsWith(month) && ("Cr".equals(type) || "Dr".equals(type))) {
                double amount = t.get("amount").getAsDouble();
                rows.append(String.format(Locale.US, "<tr><td>%s</td><td>%s</td><td>%s</td><td>%.2f</td></tr>",
                        str(t, "created"), str(t, "transaction_type"), type, amount));
                in += "Cr".equals(type) ? amount : 0;
                out += "Dr".equals(type) ? amount : 0;
            }
        }
        return StubServer.page("Wallet invoice " + month, "<table><tr><th>Date</th><th>Movement</th><th>Cr/Dr</th><th>Amount</th></tr>"
                + rows + String.format(Locale.US, "</table><p>Credits: %.2f</p><p>Debits: %.2f</p>", in, out));
    }

    /**
     * The orders' invoice of a month (path &lt;user id&gt;/&lt;MM&gt;, the latest such month up to now) of the customer:
     * each order with its items, delivery charge, coupon, total and status; the month's total leaves out cancelled ones.
     */
    private static JsonElement orderInvoice(StubServer s, JsonObject req) {
        String[] parts = String.valueOf(str(req, "path")).split("/");
        if (parts.length < 2) {
            return StubServer.page("Invoice", "<p>Please give the customer and the month.</p>");
        }
        LocalDate today = LocalDate.now();
        int monthValue = Integer.parseInt(parts[1]);
        String month = String.format(Locale.US, "%d-%02d", monthValue > today.getMonthValue() ? today.getYear() - 1 : today.getYear(), monthValue);
        StringBuilder body = new StringBuilder();
        double sum = 0;
        for (JsonObject order : rowsOf(s, "orders", parts[0])) {
            if (!str(order, "created").startsWith(month)) {
                continue;
            }
            body.append("<h2>Order # ").append(str(order, "order_id")).append(", ").append(str(order, "created")).append("</h2><table>");
            for (JsonElement e : order.getAsJsonArray("orderItems")) {
                JsonObject item = e.getAsJsonObject();
                body.append(String.format(Locale.US, "<tr><td>%s</td><td>%d</td><td>%.2f</td></tr>",
                        str(item, "productName"), item.get("quantity").getAsInt(), item.get("price").getAsDouble()));
            }
            double total = order.get("cart_total").getAsDouble() + order.get("delivery_price").getAsDouble();
            body.append(String.format(Locale.US, "</table><p>Delivery: %.2f</p>", order.get("delivery_price").getAsDouble()));
            if (order.has("coupon_code")) {
                body.append(String.format(Locale.US, "<p>Coupon %s: -%.2f</p>", str(order, "coupon_code"), order.get("coupon_discount").getAsDouble()));
            }
            body.append(String.format(Locale.US, "<p>Total: %.2f (%s)</p>", total, str(order, "orderStatus")));
            sum += "cancelled".equals(str(order, "orderStatus")) ? 0 : total;
        }
        return StubServer.page("Orders invoice " + month, body + String.format(Locale.US, "<p>Month total: %.2f</p>", sum));
    }
}
