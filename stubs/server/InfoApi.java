package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;

/**
 * Endpoints of the stub server for notifications, feedback, contact, about us, refer a friend, the gallery, the vendor
 * product list and the server-side cart. Stands in for the app server's help and information calls and for its
 * server-side cart.
 * <p>
 * Seed keys: "contacts" (per store, vendor_id: the office's address and officeNo, and the relationship manager's
 * name, phoneNo and email, given to logged-in customers only) and "gallery" (per store, vendor_id: photo addresses).
 * Static pages come from StoreApi's seed "static_pages" (slug, content) and the products from the seed "products".
 * <p>
 * State: table "notifications_seen" {user_id, seen}; table "feedback" {id, user_id, vendor_id, feedback_type,
 * product_id, message, created}; table "referrals" {id, user_id, name, mobile}; table "server_cart", rows
 * {id, user_id, vendor_id, type} plus the item's fields as getCart lists them under its type (onetimeorder,
 * subscription, infiniteSubscription). An infinite subscription's weekly_total is its json's product_price times
 * the quantities of its custom_days. Calls that need a customer answer messageCode 1053 without a valid
 * user_id and token (AuthApi.user).
 */
class InfoApi {

    static void register(StubServer s) {
        s.route("getnotifications", req -> notifications(s, req));
        s.route("addfeedback", req -> addFeedback(s, req));
        s.route("contactus", req -> contactUs(s, req));
        s.route("aboutus", req -> aboutUs(s, req));
        s.route("referAfriend", req -> referFriend(s, req));
        s.route("getAlbums", req -> gallery(s, req));
        s.route("getVendorProductListV2", req -> vendorProducts(s, req));
        s.route("getCart", req -> cartAnswer(s, req, "Cart"));
        s.route("addToCartV2", req -> addToCart(s, req));
        s.route("deleteCartItem", req -> deleteCartItem(s, req));
        s.route("updateCartInfo", req -> updateCartInfo(s, req));
    }

    /** The seed row of this store (vendor_id) under a per-store seed key, or null. */
    private static JsonObject ofStore(StubServer s, String key, JsonObject req) {
        String vendorId = AuthApi.str(req, "vendor_id");
        JsonArray rows = s.data.getAsJsonArray(key);
        if (rows != null && vendorId != null) {
            for (JsonElement e : rows) {
                if (vendorId.equals(AuthApi.str(e.getAsJsonObject(), "vendor_id"))) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** getnotifications: the customer opened the notifications; the time is kept. */
    private static JsonElement notifications(StubServer s, JsonObject req) {
        JsonObject user = AuthApi.user(s, req);
        if (user == null) {
            return AuthApi.invalidUser();
        }
        JsonArray seen = s.table("notifications_seen");
        for (int i = seen.size() - 1; i >= 0; i--) {
            if (AuthApi.str(user, "user_id").equals(AuthApi.str(seen.get(i).getAsJsonObject(), "user_id"))) {
                seen.remove(i);
            }
        }
        JsonObject row = new JsonObject();
        row.add("user_id", user.get("user_id"));
        row.addProperty("seen", LocalDateTime.now().toString());
        seen.add(row);
        return StoreApi.answer(1, "Notifications seen");
    }

    /** addfeedback: an issue type and a message are needed; a product issue may name the product. */
    private static JsonElement addFeedback(StubServer s, JsonObject req) {
        JsonObject user = AuthApi.user(s, req);
        if (user == null) {
            return AuthApi.invalidUser();
        }
        String type = AuthApi.str(req, "feedback_type");
        String message = AuthApi.str(req, "message");
        if (type == null || type.trim().isEmpty()) {
            return StoreApi.answer(0, "Please choose what your feedback is about.");
        }
        if (message == null || message.trim().isEmpty()) {
            return StoreApi.answer(0, "Please write your feedback.");
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", s.nextId());
        row.add("user_id", user.get("user_id"));
        row.add("vendor_id", req.get("vendor_id"));
        row.addProperty("feedback_type", type);
        row.add("product_id", req.get("product_id"));
        row.addProperty("message", message.trim());
        row.addProperty("created", LocalDateTime.now().toString());
        s.table("feedback").add(row);
        return StoreApi.answer(1, "Thank you for your feedback.");
    }

    /** contactus: the store's office; the relationship manager only for a logged-in customer. */
    private static JsonElement contactUs(StubServer s, JsonObject req) {
        JsonObject contact = ofStore(s, "contacts", req);
        if (contact == null) {
            return StoreApi.answer(0, "No contact details for this store.");
        }
        boolean loggedIn = req.has("user_id");
        if (loggedIn && AuthApi.user(s, req) == null) {
            return AuthApi.invalidUser();
        }
        JsonObject o = StoreApi.answer(1, "Contact details");
        o.add("address", contact.get("address"));
        o.add("officeNo", contact.get("officeNo"));
        if (loggedIn) {
            o.add("name", contact.get("name"));
            o.add("phoneNo", contact.get("phoneNo"));
            o.add("email", contact.get("email"));
        }
        return o;
    }

    /** aboutus: the static page with the slug, under "content". */
    private static JsonElement aboutUs(StubServer s, JsonObject req) {
        String slug = AuthApi.str(req, "slug");
        for (JsonElement e : s.data.getAsJsonArray("static_pages")) {
            JsonObject page = e.getAsJsonObject();
            if (page.get("slug").getAsString().equals(slug)) {
                JsonObject o = StoreApi.answer(1, page.get("title").getAsString());
                JsonArray content = new JsonArray();
                content.add(page.deepCopy());
                o.add("content", content);
                return o;
            }
        }
        return StoreApi.answer(0, "This page is not available.");
    }

    /** referAfriend: the customer names a friend by mobile number, once per number. */
    private static JsonElement referFriend(StubServer s, JsonObject req) {
        JsonObject user = AuthApi.user(s, req);
        if (user == null) {
            return AuthApi.invalidUser();
        }
        String mobile = AuthApi.str(req, "mobile");
        if (mobile == null || mobile.trim().isEmpty()) {
            return StoreApi.answer(0, "Please enter your friend's phone number.");
        }
        for (JsonElement e : s.table("referrals")) {
            if (mobile.trim().equals(AuthApi.str(e.getAsJsonObject(), "mobile"))) {
                return StoreApi.answer(0, "This friend has already been referred.");
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", s.nextId());
        row.add("user_id", user.get("user_id"));
        row.add("name", req.get("name"));
        row.addProperty("mobile", mobile.trim());
        s.table("referrals").add(row);
        return StoreApi.answer(1, "Your friend has been invited.");
    }

    /** The gallery GET (query vendor_id): the store's photo addresses under "gallery". */
    private static JsonElement gallery(StubServer s, JsonObject req) {
        JsonObject store = ofStore(s, "gallery", req);
        if (store == null || store.getAsJsonArray("images").size() == 0) {
            JsonObject o = StoreApi.answer(0, "No photos yet.");
            o.add("gallery", new JsonArray());
            return o;
        }
        JsonObject o = StoreApi.answer(1, "Gallery");
        o.add("gallery", store.getAsJsonArray("images").deepCopy());
        return o;
    }

    /** getVendorProductListV2: the products the store sells (id, name, image) under "data". */
    private static JsonElement vendorProducts(StubServer s, JsonObject req) {
        String vendorId = AuthApi.str(req, "vendor_id");
        JsonArray data = new JsonArray();
        for (JsonElement e : s.data.getAsJsonArray("products")) {
            JsonObject product = e.getAsJsonObject();
            if (vendorId != null && CatalogApi.product(s, vendorId, product.get("id").getAsInt()) != null) {
                JsonObject row = new JsonObject();
                row.add("id", product.get("id"));
                row.add("name", product.get("name"));
                row.add("image", product.get("image"));
                data.add(row);
            }
        }
        JsonObject o = data.size() > 0 ? StoreApi.answer(1, "Products") : StoreApi.answer(0, "No products");
        o.add("data", data);
        return o;
    }

    /** The customer's server-side cart, as GetCartResponse reads it: one cart, its items by type. */
    private static JsonElement cartAnswer(StubServer s, JsonObject req, String messageText) {
        JsonObject user = AuthApi.user(s, req);
        if (user == null) {
            return AuthApi.invalidUser();
        }
        JsonObject items = new JsonObject();
        items.add("onetimeorder", new JsonArray());
        items.add("subscription", new JsonArray());
        items.add("infiniteSubscription", new JsonArray());
        for (JsonElement e : s.table("server_cart")) {
            JsonObject row = e.getAsJsonObject();
            if (AuthApi.str(user, "user_id").equals(AuthApi.str(row, "user_id"))) {
                JsonObject item = row.deepCopy();
                item.remove("user_id");
                item.remove("type");
                items.getAsJsonArray(row.get("type").getAsString()).add(item);
            }
        }
        JsonObject cart = new JsonObject();
        cart.add("items", items);
        JsonArray carts = new JsonArray();
        carts.add(cart);
        JsonObject o = StoreApi.answer(1, messageText);
        o.add("cart", carts);
        return o;
    }

    /** Product price times the quantities of the custom days, from an infinite subscription's json. */
    private static void weeklyTotal(JsonObject row) {
        JsonObject json = JsonParser.parseString(row.get("json").getAsString()).getAsJsonObject();
        double quantity = 0;
        for (JsonElement day : json.getAsJsonArray("custom_days")) {
            quantity += day.getAsJsonObject().get("quantity").getAsDouble();
        }
        row.addProperty("weekly_total", json.get("product_price").getAsDouble() * quantity);
    }

    /**
     * addToCartV2: one item of a type (onetimeorder, subscription or infiniteSubscription) with its fields as getCart
     * lists them (name, image, json, productPrice, productQuantity, productUnit, itemQty, stock); the answer is the cart.
     */
    private static JsonElement addToCart(StubServer s, JsonObject req) {
        JsonObject user = AuthApi.user(s, req);
        if (user == null) {
            return AuthApi.invalidUser();
        }
        String type = AuthApi.str(req, "type");
        if (type == null || !(type.equals("onetimeorder") || type.equals("subscription") || type.equals("infiniteSubscription"))) {
            return StoreApi.answer(0, "Unknown order type.");
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", s.nextId());
        row.add("user_id", user.get("user_id"));
        row.add("vendor_id", req.get("vendor_id"));
        row.addProperty("type", type);
        for (String key : new String[]{"name", "image", "json", "productPrice", "productQuantity", "productUnit", "itemQty", "stock"}) {
            if (req.has(key)) {
                row.add(key, req.get(key));
            }
        }
        if (type.equals("infiniteSubscription")) {
            weeklyTotal(row);
        }
        s.table("server_cart").add(row);
        return cartAnswer(s, req, "Added to cart");
    }

    /** The customer's cart row with the request's cart_id, or null. */
    private static JsonObject cartRow(StubServer s, JsonObject user, JsonObject req) {
        String id = AuthApi.str(req, "cart_id");
        for (JsonElement e : s.table("server_cart")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("id").getAsString().equals(id) && AuthApi.str(user, "user_id").equals(AuthApi.str(row, "user_id"))) {
                return row;
            }
        }
        return null;
    }

    /** deleteCartItem: the customer's item cart_id leaves the cart; the answer is the cart. */
    private static JsonElement deleteCartItem(StubServer s, JsonObject req) {
        JsonObject user = AuthApi.user(s, req);
        if (user == null) {
            return AuthApi.invalidUser();
        }
        JsonObject row = cartRow(s, user, req);
        if (row == null) {
            return StoreApi.answer(0, "This item is not in your cart.");
        }
        s.table("server_cart").remove(row);
        return cartAnswer(s, req, "Removed from cart");
    }

    /** updateCartInfo: the item cart_id takes the new json (and item quantity, itemQty, when given). */
    private static JsonElement updateCartInfo(StubServer s, JsonObject req) {
        JsonObject user = AuthApi.user(s, req);
        if (user == null) {
            return AuthApi.invalidUser();
        }
        JsonObject row = cartRow(s, user, req);
        if (row == null) {
            return StoreApi.answer(0, "This item is not in your cart.");
        }
        if (req.has("json")) {
            row.add("json", req.get("json"));
        }
        if (req.has("itemQty")) {
            row.add("itemQty", req.get("itemQty"));
        }
        if (row.get("type").getAsString().equals("infiniteSubscription")) {
            weeklyTotal(row);
        }
        return StoreApi.answer(1, "Cart updated");
    }
}
