package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;

/**
 * Endpoints of the stub server for the basket and checkout: delivery time and charges, coupons, placing orders, wallet payments and the payment-gateway stand-in.
 * Stands in for the app server's checkout and wallet-payment calls and for the payment gateways' pages.
 * <p>
 * A basket product is delivered in the time slots of its category (CatalogApi's seed), on a date until the slot's
 * cut-off; the order is priced from the catalogue. The delivery charge of a store (seed "delivery_charges": vendor_id, type 1 one-time order or 0
 * subscription, deliveryCharge, minAmount) applies while the order's subtotal is under minAmount. Coupons (seed
 * "coupons": code, type percent / flat / wallet, value, min_amount, max_discount): percent and flat ones take money
 * off a basket order, wallet ones add their value to the wallet once per customer.
 * <p>
 * The wallet is table "transactions" (rows as getTransactions lists them, plus user_id): the balance is the
 * customer's "Cr" rows less the "Dr" rows. Orders go in table "orders" (rows as getMyOrders lists them, plus user_id,
 * vendor_id and payment_status). A wallet payment takes the amount off the balance and is refused past it; any
 * other method places the order unpaid. Gateway payments: addtransaction records a pending row in table "payments"
 * {transaction_id, user_id, amount, payment_method, status}; the gateway page stand-in (paymentGateway) is no
 * gateway and always ends at the failure address the app gave (furl), leaving the payment unpaid. Only code among
 * the tests may set a payment's status to "paid"; verifyTransaction then credits it to the wallet, once.
 */
class CartApi {

    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(StubServer s) {
        s.route("checkDeliveryTime", req -> deliveryTime(s, req));
        s.route("mapCartItems", req -> mapCartItems(s, req));
        s.route("deliveryCharge", req -> deliveryCharge(s, req));
        s.route("deliveryCharges", req -> deliveryCharge(s, req));
        s.route("checkCoupon", req -> checkCoupon(s, req));
        s.route("reedemcoupon", req -> redeemCoupon(s, req));
        s.route("getbalance", req -> balanceAnswer(s, req));
        s.route("saveCheckoutOrder", req -> saveCheckout(s, req));
        s.route("placeOrderV2", req -> placeOrder(s, req));
        s.route("addtransaction", req -> addTransaction(s, req));
        s.route("verifyTransaction", req -> verifyTransaction(s, req));
        s.route("paymentGateway", req -> gatewayPage(s, req));
    }

    /** The customer's wallet balance: credits less debits. */
    static double balance(StubServer s, String userId) {
        double balance = 0;
        for (JsonElement e : s.table("transactions")) {
            JsonObject t = e.getAsJsonObject();
            if (userId.equals(AuthApi.str(t, "user_id"))) {
                String type = AuthApi.str(t, "transaction_amount_type");
                if ("Cr".equals(type)) {
                    balance += t.get("amount").getAsDouble();
                } else if ("Dr".equals(type)) {
                    balance -= t.get("amount").getAsDouble();
                }
            }
        }
        return Math.round(balance * 100) / 100.0;
    }

    /** Adds a wallet movement ("Cr", "Dr", or "rejected" for a payment that failed) and returns it. */
    static JsonObject addMovement(StubServer s, String userId, String amountType, double amount, String type,
                                  int typeId, String paymentMethod, String status, String txnId) {
        LocalDateTime now = LocalDateTime.now();
        JsonObject t = new JsonObject();
        t.addProperty("transaction_id", s.nextId());
        t.addProperty("user_id", userId);
        t.addProperty("amount", amount);
        t.addProperty("transaction_amount_type", amountType);
        t.addProperty("transaction_type", type);
        t.addProperty("transaction_type_id", typeId);
        t.addProperty("payment_method", paymentMethod);
        t.addProperty("status", status);
        t.addProperty("created", now.format(DATE_TIME));
        t.addProperty("time", now.format(DateTimeFormatter.ofPattern("HH:mm:ss")));
        if (txnId != null) {
            t.addProperty("TXNID", txnId);
        }
        s.table("transactions").add(t);
        t.addProperty("balance", balance(s, userId));
        return t;
    }

    private static JsonElement balanceAnswer(StubServer s, JsonObject req) {
        JsonObject user = AuthApi.user(s, req);
        if (user == null) {
            return AuthApi.invalidUser();
        }
        JsonObject o = AuthApi.answer(1, 200, "Wallet balance");
        o.addProperty("customerBalance", balance(s, AuthApi.str(user, "user_id")));
        return o;
    }

    private static double num(JsonObject o, String key) {
        String v = AuthApi.str(o, key);
        return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    /** A store time slot as the app's Datum reads it: id, name, startTime and endTime ("06:00 AM"). */
    private static JsonObject slotJson(JsonObject slot) {
        JsonObject o = new JsonObject();
        o.add("id", slot.get("id"));
        o.add("name", slot.get("name"));
        o.addProperty("startTime", CatalogApi.time12(slot.get("start").getAsString()));
        o.addProperty("endTime", CatalogApi.time12(slot.get("end").getAsString()));
        return o;
    }

    /** Whether an order can still go into this slot on the date: until the slot's cut-off (its start less edit_hours). */
    private static boolean open(JsonObject slot, String date) {
        return Calendar.getInstance().before(CatalogApi.cutOff(slot, date));
    }

    /** The slots of the store's category still open on the date. */
    private static JsonArray categorySlots(StubServer s, String vendorId, JsonObject category, String date) {
        JsonArray slots = new JsonArray();
        for (JsonElement id : category.getAsJsonArray("slots")) {
            JsonObject slot = CatalogApi.slot(s, vendorId, id.getAsInt());
            if (slot != null && open(slot, date)) {
                slots.add(slotJson(slot));
            }
        }
        return slots;
    }

    private static String date(JsonObject req) {
        String date = AuthApi.str(req, "delivery_date");
        return date == null || !date.matches("\\d{4}-\\d{2}-\\d{2}") ? null : date;
    }

    /** The store's slots still open on the date, each once. */
    private static JsonElement deliveryTime(StubServer s, JsonObject req) {
        String date = date(req);
        if (date == null) {
            return AuthApi.answer(0, 400, "Please select a delivery date");
        }
        JsonArray slots = new JsonArray();
        for (JsonObject category : CatalogApi.storeCategories(s, AuthApi.str(req, "vendor_id"))) {
            for (JsonElement slot : categorySlots(s, AuthApi.str(req, "vendor_id"), category, date)) {
                if (!slots.contains(slot)) {
                    slots.add(slot);
                }
            }
        }
        JsonObject o = AuthApi.answer(1, 200, slots.size() > 0 ? "Delivery times" : "No delivery schedules");
        o.add("data", slots);
        return o;
    }

    /** For each basket product (product_id, child_product_id), the slots of its category open on the date. */
    private static JsonElement mapCartItems(StubServer s, JsonObject req) {
        String date = date(req);
        if (date == null || !req.has("products")) {
            return AuthApi.answer(0, 400, "Please select a delivery date");
        }
        String vendorId = AuthApi.str(req, "vendor_id");
        JsonArray data = new JsonArray();
        for (JsonElement e : req.getAsJsonArray("products")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject p = CatalogApi.product(s, vendorId, item.get("product_id").getAsInt());
            if (p == null) {
                continue;
            }
            for (JsonElement slot : categorySlots(s, vendorId, CatalogApi.category(s, vendorId, p.get("categoryId").getAsInt()), date)) {
                JsonObject row = slot.getAsJsonObject();
                row.add("product_id", item.get("product_id"));
                row.add("child_product_id", item.get("child_product_id"));
                data.add(row);
            }
        }
        JsonObject o = AuthApi.answer(1, 200, "Delivery schedules");
        o.add("data", data);
        return o;
    }

    /** The store's charge for the order type (type 1 one-time order, 0 subscription), or null. */
    static JsonObject charge(StubServer s, String vendorId, String type) {
        for (JsonElement e : s.data.getAsJsonArray("delivery_charges")) {
            JsonObject c = e.getAsJsonObject();
            if (AuthApi.str(c, "vendor_id").equals(vendorId) && AuthApi.str(c, "type").equals(type)) {
                return c;
            }
        }
        return null;
    }

    private static JsonElement deliveryCharge(StubServer s, JsonObject req) {
        String type = AuthApi.str(req, "type") == null ? "1" : AuthApi.str(req, "type");
        JsonObject c = charge(s, AuthApi.str(req, "vendor_id"), type);
        JsonObject data = new JsonObject();
        data.addProperty("deliveryCharge", c == null ? "0" : AuthApi.str(c, "deliveryCharge"));
        data.addProperty("minAmount", c == null ? "0" : AuthApi.str(c, "minAmount"));
        JsonObject o = AuthApi.answer(1, 200, "Delivery charges");
        o.add("data", data);
        return o;
    }

    private static JsonObject coupon(StubServer s, String code) {
        for (JsonElement e : s.data.getAsJsonArray("coupons")) {
            if (e.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(code == null ? "" : code.trim())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** What a basket coupon takes off an order of this amount, or an answer refusing it. */
    private static Object discount(StubServer s, String code, double amount) {
        JsonObject c = coupon(s, code);
        if (c == null) {
            return AuthApi.answer(0, 404, "Invalid coupon code");
        }
        String type = AuthApi.str(c, "type");
        if ("wallet".equals(type)) {
            return AuthApi.answer(0, 400, "This coupon adds money to the wallet; redeem it there");
        }
        if (amount < num(c, "min_amount")) {
            return AuthApi.answer(0, 400, "This coupon needs an order of at least " + AuthApi.str(c, "min_amount"));
        }
        double off = "percent".equals(type) ? amount * c.get("value").getAsDouble() / 100 : c.get("value").getAsDouble();
        if (c.has("max_discount")) {
            off = Math.min(off, c.get("max_discount").getAsDouble());
        }
        return Math.round(Math.min(off, amount) * 100) / 100.0;
    }

    private static JsonElement checkCoupon(StubServer s, JsonObject req) {
        if (AuthApi.user(s, req) == null) {
            return AuthApi.invalidUser();
        }
        Object off = discount(s, AuthApi.str(req, "coupon_code"), num(req, "amount"));
        if (off instanceof JsonObject) {
            return (JsonObject) off;
        }
        JsonObject o = AuthApi.answer(1, 200, "Coupon applied");
        o.addProperty("amount", (Double) off);
        return o;
    }

    private static JsonElement redeemCoupon(StubServer s, JsonObject req) {
        JsonObject user = AuthApi.user(s, req);
        if (user == null) {
            return AuthApi.invalidUser();
        }
        String userId = AuthApi.str(user, "user_id");
        JsonObject c = coupon(s, AuthApi.str(req, "coupon_code"));
        if (c == null) {
            return AuthApi.answer(0, 404, "Invalid coupon code");
        }
        if (!"wallet".equals(AuthApi.str(c, "type"))) {
            return AuthApi.answer(0, 400, "This coupon is for orders; apply it at checkout");
        }
        for (JsonElement e : s.table("coupon_redemptions")) {
            JsonObject r = e.getAsJsonObject();
            if (userId.equals(AuthApi.str(r, "user_id")) && AuthApi.str(r, "code").equals(AuthApi.str(c, "code"))) {
                return AuthApi.answer(0, 400, "You have already redeemed this coupon");
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("user_id", userId);
        r.add("code", c.get("code"));
        s.table("coupon_redemptions").add(r);
        addMovement(s, userId, "Cr", c.get("value").getAsDouble(), "Coupon", 5, "coupon", "success", AuthApi.str(c, "code"));
        return AuthApi.answer(1, 200, "Coupon redeemed: " + c.get("value").getAsString() + " added to your wallet");
    }

    /** The customer's address with this id, or null. */
    static JsonObject address(StubServer s, String userId, String addressId) {
        for (JsonElement e : s.table("addresses")) {
            JsonObject a = e.getAsJsonObject();
            if (userId.equals(AuthApi.str(a, "user_id")) && AuthApi.str(a, "id").equals(addressId)) {
                return a;
            }
        }
        return null;
    }

    /** Why the basket order can't be taken (address, date, products, units, stock, slots), or null. */
    private static JsonObject refuseCheckout(StubServer s, String userId, JsonObject req) {
        if (address(s, userId, AuthApi.str(req, "address_id")) == null) {
            return AuthApi.answer(0, 400, "Please select a delivery address");
        }
        String date = date(req);
        if (date == null) {
            return AuthApi.answer(0, 400, "Please select a delivery date");
        }
        if (!req.has("order") || !req.get("order").isJsonArray() || req.getAsJsonArray("order").size() == 0) {
            return AuthApi.answer(0, 400, "Your basket is empty");
        }
        String vendorId = AuthApi.str(req, "vendor_id");
        for (JsonElement e : req.getAsJsonArray("order")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject p = CatalogApi.product(s, vendorId, line.get("product_id").getAsInt());
            int childId = line.get("child_product_id").getAsInt();
            JsonObject child = p == null ? null : CatalogApi.child(p, childId);
            if (p == null || (childId != 0 && child == null)) {
                return AuthApi.answer(0, 404, "A product in your basket is not sold in this store");
            }
            int stock = (child != null ? child : p).get("inStock").getAsInt();
            double quantity = line.get("quantity").getAsDouble();
            if (quantity < 1 || quantity > stock) {
                return AuthApi.answer(0, 400, p.get("name").getAsString() + (stock < 1 ? " is out of stock" : ": only " + stock + " left in stock"));
            }
            boolean slotOpen = false;
            for (JsonElement slot : categorySlots(s, vendorId, CatalogApi.category(s, vendorId, p.get("categoryId").getAsInt()), date)) {
                slotOpen |= slot.getAsJsonObject().get("id").getAsInt() == line.get("delivery_schedule_id").getAsInt();
            }
            if (!slotOpen) {
                return AuthApi.answer(0, 400, p.get("name").getAsString() + " can't be delivered in that slot on " + date);
            }
        }
        return null;
    }

    /** A basket line's price of one, from the catalogue. */
    private static double price(StubServer s, String vendorId, JsonObject line) {
        JsonObject p = CatalogApi.product(s, vendorId, line.get("product_id").getAsInt());
        return CatalogApi.unitPrice(p, CatalogApi.child(p, line.get("child_product_id").getAsInt()));
    }

    private static double subtotal(StubServer s, JsonObject req) {
        double subtotal = 0;
        for (JsonElement e : req.getAsJsonArray("order")) {
            subtotal += price(s, AuthApi.str(req, "vendor_id"), e.getAsJsonObject()) * e.getAsJsonObject().get("quantity").getAsDouble();
        }
        return Math.round(subtotal * 100) / 100.0;
    }

    private static JsonElement saveCheckout(StubServer s, JsonObject req) {
        JsonObject user = AuthApi.user(s, req);
        if (user == null) {
            return AuthApi.invalidUser();
        }
        String userId = AuthApi.str(user, "user_id");
        JsonObject refused = refuseCheckout(s, userId, req);
        if (refused != null) {
            return refused;
        }
        JsonArray checkouts = s.table("checkouts");
        for (int i = checkouts.size() - 1; i >= 0; i--) {
            if (userId.equals(AuthApi.str(checkouts.get(i).getAsJsonObject(), "user_id"))) {
                checkouts.remove(i);
            }
        }
        JsonObject checkout = req.deepCopy();
        checkout.remove("token");
        checkouts.add(checkout);
        return AuthApi.answer(1, 200, "Checkout saved");
    }

    private static JsonElement placeOrder(StubServer s, JsonObject req) {
        JsonObject user = AuthApi.user(s, req);
        if (user == null) {
            return AuthApi.invalidUser();
        }
        String userId = AuthApi.str(user, "user_id");
        String method = AuthApi.str(req, "payment_type") == null ? "cod" : AuthApi.str(req, "payment_type");
        if ("convert_cod_to_wallet".equals(AuthApi.str(req, "action_type"))) {
            return payNow(s, userId, req);
        }
        JsonObject refused = refuseCheckout(s, userId, req);
        if (refused != null) {
            return refused;
        }
        double subtotal = subtotal(s, req);
        JsonObject c = charge(s, AuthApi.str(req, "vendor_id"), "1");
        double deliveryPrice = c != null && subtotal < num(c, "minAmount") ? num(c, "deliveryCharge") : 0;
        double off = 0;
        String code = AuthApi.str(req, "coupon_code");
        if (code != null && !code.isEmpty()) {
            Object d = discount(s, code, subtotal);
            if (d instanceof JsonObject) {
                return (JsonObject) d;
            }
            off = (Double) d;
        }
        double total = Math.round((subtotal + deliveryPrice - off) * 100) / 100.0;
        if ("wallet".equals(method) && balance(s, userId) < total) {
            return AuthApi.answer(0, 402, "Insufficient wallet balance: " + balance(s, userId) + " for an order of " + total);
        }

        JsonObject address = address(s, userId, AuthApi.str(req, "address_id"));
        JsonObject order = new JsonObject();
        int orderId = s.nextId();
        order.addProperty("order_id", orderId);
        order.addProperty("user_id", userId);
        order.add("vendor_id", req.get("vendor_id"));
        order.addProperty("created", LocalDateTime.now().format(DATE_TIME));
        order.addProperty("orderStatus", "processing");
        order.addProperty("payment_mode", "wallet".equals(method) ? "Wallet" : method);
        order.addProperty("payment_status", "wallet".equals(method) ? "paid" : "unpaid");
        order.addProperty("pay_from_fastpay", "fastpay".equals(method) ? "1" : "0");
        order.add("address_id", req.get("address_id"));
        order.add("title", address.get("title"));
        order.add("address", address.get("address"));
        order.add("city", address.get("city"));
        order.add("state", address.get("state"));
        order.add("delivery_date", req.get("delivery_date"));
        order.addProperty("cart_total", Math.round((subtotal - off) * 100) / 100.0);
        order.addProperty("delivery_price", deliveryPrice);
        if (off > 0) {
            order.addProperty("coupon_code", code);
            order.addProperty("coupon_discount", off);
        }
        order.addProperty("order", req.get("order").toString());
        JsonArray items = new JsonArray();
        for (JsonElement e : req.getAsJsonArray("order")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject p = CatalogApi.product(s, AuthApi.str(req, "vendor_id"), line.get("product_id").getAsInt());
            double price = price(s, AuthApi.str(req, "vendor_id"), line);
            JsonObject item = new JsonObject();
            item.add("product_id", line.get("product_id"));
            item.add("child_product_id", line.get("child_product_id"));
            item.add("productName", p.get("name"));
            item.add("quantity", new JsonPrimitive(line.get("quantity").getAsInt()));
            item.addProperty("pricePerUnit", price);
            item.addProperty("price", price * line.get("quantity").getAsDouble());
            item.add("delivery_schedule_id", line.get("delivery_schedule_id"));
            items.add(item);
        }
        order.add("orderItems", items);
        s.table("orders").add(order);
        if ("wallet".equals(method)) {
            addMovement(s, userId, "Dr", total, "Order payment", 1, "Wallet", "success", null).addProperty("order_id", orderId);
        }
        JsonObject o = AuthApi.answer(1, 200, "Your order has been placed");
        o.addProperty("order_id", orderId);
        return o;
    }

    /** Pays an unpaid order of the customer from the wallet ("Pay now" in the order history). */
    private static JsonElement payNow(StubServer s, String userId, JsonObject req) {
        JsonObject order = null;
        for (JsonElement e : s.table("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (userId.equals(AuthApi.str(o, "user_id")) && AuthApi.str(o, "order_id").equals(AuthApi.str(req, "order_id"))) {
                order = o;
            }
        }
        if (order == null) {
            return AuthApi.answer(0, 404, "No such order");
        }
        if ("paid".equals(AuthApi.str(order, "payment_status")) || "cancelled".equals(AuthApi.str(order, "orderStatus"))) {
            return AuthApi.answer(0, 400, "This order needs no payment");
        }
        if (!"wallet".equals(AuthApi.str(req, "payment_type"))) {
            return AuthApi.answer(0, 400, "Please pay from the wallet");
        }
        double total = Math.round((num(order, "cart_total") + num(order, "delivery_price")) * 100) / 100.0;
        if (balance(s, userId) < total) {
            return AuthApi.answer(0, 402, "Insufficient wallet balance: " + balance(s, userId) + " for an order of " + total);
        }
        order.addProperty("payment_mode", "Wallet");
        order.addProperty("payment_status", "paid");
        addMovement(s, userId, "Dr", total, "Order payment", 1, "Wallet", "success", null).add("order_id", order.get("order_id"));
        return AuthApi.answer(1, 200, "Order paid from the wallet");
    }

    /** Records a pending gateway payment the app is about to open the gateway page for. */
    private static JsonElement addTransaction(StubServer s, JsonObject req) {
        JsonObject user = AuthApi.user(s, req);
        if (user == null) {
            return AuthApi.invalidUser();
        }
        String txnId = AuthApi.str(req, "transaction_id");
        if (txnId == null || txnId.isEmpty() || num(req, "amount") <= 0) {
            return AuthApi.answer(0, 400, "Please enter an amount");
        }
        for (JsonElement e : s.table("payments")) {
            if (txnId.equals(AuthApi.str(e.getAsJsonObject(), "transaction_id"))) {
                return AuthApi.answer(0, 400, "This transaction is already recorded");
            }
        }
        JsonObject payment = new JsonObject();
        payment.addProperty("transaction_id", txnId);
        payment.add("user_id", user.get("user_id"));
        payment.addProperty("amount", num(req, "amount"));
        payment.add("payment_method", req.get("payment_method"));
        payment.addProperty("status", "pending");
        s.table("payments").add(payment);
        return AuthApi.answer(1, 200, "Transaction recorded");
    }

    /** Credits to the wallet each payment of the customer marked paid and not credited yet. */
    private static JsonElement verifyTransaction(StubServer s, JsonObject req) {
        JsonObject user = AuthApi.user(s, req);
        if (user == null) {
            return AuthApi.invalidUser();
        }
        String userId = AuthApi.str(user, "user_id");
        int credited = 0;
        for (JsonElement e : s.table("payments")) {
            JsonObject p = e.getAsJsonObject();
            if (userId.equals(AuthApi.str(p, "user_id")) && "paid".equals(AuthApi.str(p, "status"))) {
                p.addProperty("status", "credited");
                addMovement(s, userId, "Cr", p.get("amount").getAsDouble(), "Online Recharge", 2,
                        AuthApi.str(p, "payment_method"), "success", AuthApi.str(p, "transaction_id"));
                credited++;
            }
        }
        return credited > 0 ? AuthApi.answer(1, 200, "Payment received")
                : AuthApi.answer(0, 402, "No payment received");
    }

    /**
     * The gateway page stand-in. No gateway is rebuilt here: the page marks the pending payment failed and always
     * ends at the failure address (furl) the app sent, so the payment stays unpaid.
     */
    private static JsonElement gatewayPage(StubServer s, JsonObject req) {
        String txnId = AuthApi.str(req, "transaction_id");
        for (JsonElement e : s.table("payments")) {
            JsonObject p = e.getAsJsonObject();
            if (AuthApi.str(p, "transaction_id").equals(txnId) && "pending".equals(AuthApi.str(p, "status"))) {
                p.addProperty("status", "failed");
                addMovement(s, AuthApi.str(p, "user_id"), "rejected", p.get("amount").getAsDouble(), "Online Recharge", 2,
                        AuthApi.str(p, "payment_method"), "failed", txnId);
            }
        }
        String furl = AuthApi.str(req, "furl") == null ? "" : AuthApi.str(req, "furl");
        return new JsonPrimitive("<html><head><meta http-equiv=\"refresh\" content=\"0; url=" + furl + "\"></head>"
                + "<body><p>Payment not completed.</p><script>location.replace(\"" + furl + "\");</script></body></html>");
    }
}
