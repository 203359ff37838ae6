package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Endpoints of the stub server for banners, categories, subcategories, product lists and search, product detail,
 * units, combos and prices, delivery slots, "add to next delivery", and the home screen's next deliveries, milkman
 * and profile. Stands in for the app server's catalogue and home endpoints.
 * <p>
 * Seed keys: "banners" {vendor_id, image, linking (Product, Category or Search), linking_id}; "categories" {id,
 * vendor_ids, name, categoryImage, hide_subcategory, slots (time slot ids), subCat [{id, name, categoryImage}]};
 * "products" {id, categoryId, subcategory_id, brand {id, name}, name, image, unit {name}, weight, pricePerUnit,
 * mrp_single, isConfigurable, isSubscribable, inStock, is_taxable, tax_id, tax_name, tax_rate, combo [{product_id,
 * quantity}], productChildren [{pro_child_id, name, quantity, unit, price, mrp_child, inStock}]}; "time_slots" {id,
 * vendor_id, name ("06:00 AM - 08:00 AM"), start and end (HH:mm), edit_hours (changes close that many hours before
 * the start), driver {name, mobile}}. A store sells the products of its categories.
 * <p>
 * State read: the users ({@link AuthApi#user}; a user row's "status", else 1 once the profile has a name, is the
 * account status), their addresses (table "addresses"), wallet ({@link CartApi#balance}), subscriptions and orders
 * (see {@link #nextDeliveries}). State written: table "next_delivery_items", rows {user_id, vendor_id, product_id,
 * child_product_id, quantity, delivery_date, delivery_schedule_id}, by addToNextDelivery.
 */
class CatalogApi {

    /** Rows of a subCategoryProduct page and categories of a getCategoriesV3 page. */
    static final int PRODUCT_PAGE_SIZE = 4;
    static final int CATEGORY_PAGE_SIZE = 2;

    static void register(StubServer s) {
        s.route("getBanners", req -> banners(s, req));
        s.route("getCategories", req -> guarded(s, req, () -> categories(s, req)));
        s.route("getCategoriesV3", req -> guarded(s, req, () -> categoriesWithSubcategories(s, req)));
        s.route("getSubCategories", req -> guarded(s, req, () -> subCategories(s, req)));
        s.route("categoryProduct", req -> guarded(s, req, () -> categoryProduct(s, req)));
        s.route("subCategoryProduct", req -> guarded(s, req, () -> subCategoryProduct(s, req)));
        s.route("productDetail", req -> guarded(s, req, () -> productDetail(s, req)));
        s.route("getComboAddOns", req -> guarded(s, req, () -> comboAddOns(s, req)));
        s.route("getProductUnitNameAndChieldren", req -> guarded(s, req, () -> unitsAndChildren(s, req)));
        s.route("getProductPriceManually", req -> guarded(s, req, () -> priceManually(s, req)));
        s.route("checkCategoryDeliverThisCustomer", req -> signedIn(s, req, user -> deliverySlots(s, req, user)));
        s.route("addToNextDelivery", req -> signedIn(s, req, user -> addToNextDelivery(s, req, user)));
        s.route("getBalanceAndDeliveryInfov3", req -> signedIn(s, req, user -> balanceAndDelivery(s, req, user)));
        s.route("getBalanceAndDeliveryInfo", req -> signedIn(s, req, user -> balanceAndDelivery(s, req, user)));
        s.route("recomdedItemMilkManDetails", req -> signedIn(s, req, user -> milkman(s, req, user)));
        s.route("getProfile", req -> signedIn(s, req, user -> profile(s, user)));
    }

    interface Body {
        JsonElement get();
    }

    interface UserBody {
        JsonElement get(JsonObject user);
    }

    /** Browsing is open to guests; a request that names a user must carry that user's current token. */
    private static JsonElement guarded(StubServer s, JsonObject req, Body body) {
        if (req.has("user_id") && AuthApi.user(s, req) == null) {
            return AuthApi.invalidUser();
        }
        return body.get();
    }

    /** Answers for the customer whose user_id and token the request carries, else messageCode 1053. */
    static JsonElement signedIn(StubServer s, JsonObject req, UserBody body) {
        JsonObject user = AuthApi.user(s, req);
        return user == null ? AuthApi.invalidUser() : body.get(user);
    }

    // ---- seed lookups ----

    static String vendor(JsonObject req) {
        String v = AuthApi.str(req, "vendor_id");
        return v == null ? "" : v;
    }

    private static int intOf(JsonObject req, String key) {
        return SubscriptionApi.intOf(req, key);
    }

    /** The store's categories, in seed order. */
    static List<JsonObject> storeCategories(StubServer s, String vendorId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.data.getAsJsonArray("categories")) {
            for (JsonElement v : e.getAsJsonObject().getAsJsonArray("vendor_ids")) {
                if (v.getAsString().equals(vendorId)) {
                    list.add(e.getAsJsonObject());
                }
            }
        }
        return list;
    }

    static JsonObject category(StubServer s, String vendorId, int categoryId) {
        for (JsonObject c : storeCategories(s, vendorId)) {
            if (c.get("id").getAsInt() == categoryId) {
                return c;
            }
        }
        return null;
    }

    /** The seed product with this id if the store sells it (its category is the store's), else null. */
    static JsonObject product(StubServer s, String vendorId, int productId) {
        for (JsonElement e : s.data.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("id").getAsInt() == productId && category(s, vendorId, p.get("categoryId").getAsInt()) != null) {
                return p;
            }
        }
        return null;
    }

    /** The product's unit with this child id, or null for 0 / no such unit. */
    static JsonObject child(JsonObject product, int childId) {
        if (childId == 0 || !product.has("productChildren")) {
            return null;
        }
        for (JsonElement e : product.getAsJsonArray("productChildren")) {
            if (e.getAsJsonObject().get("pro_child_id").getAsInt() == childId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Price of one: the unit's, or the product's own when it is sold without units. */
    static double unitPrice(JsonObject product, JsonObject child) {
        return child != null ? child.get("price").getAsDouble() : product.get("pricePerUnit").getAsDouble();
    }

    /** The price the lists show and sort by: the first unit in stock, else the first unit, else the product's own. */
    static double sortPrice(JsonObject product) {
        JsonArray children = product.getAsJsonArray("productChildren");
        if (children == null || children.size() == 0) {
            return product.get("pricePerUnit").getAsDouble();
        }
        for (JsonElement c : children) {
            if (c.getAsJsonObject().get("inStock").getAsInt() > 0) {
                return c.getAsJsonObject().get("price").getAsDouble();
            }
        }
        return children.get(0).getAsJsonObject().get("price").getAsDouble();
    }

    private static double withoutTax(double price, double rate) {
        return Math.round(price * 100 / (100 + rate) * 100) / 100.0;
    }

    /** A product as AllCategoryProductsList reads it. */
    static JsonObject productJson(StubServer s, String vendorId, JsonObject p) {
        JsonObject o = p.deepCopy();
        o.remove("combo");
        o.remove("brand");
        double rate = p.get("tax_rate").getAsDouble();
        o.addProperty("categoryName", category(s, vendorId, p.get("categoryId").getAsInt()).get("name").getAsString());
        o.addProperty("vendorId", Integer.parseInt(vendorId));
        o.addProperty("sort_price", sortPrice(p));
        o.addProperty("price_without_tax", withoutTax(p.get("pricePerUnit").getAsDouble(), rate));
        JsonArray children = new JsonArray();
        if (p.has("productChildren")) {
            for (JsonElement e : p.getAsJsonArray("productChildren")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.add("tax_id", p.get("tax_id"));
                c.add("tax_name", p.get("tax_name"));
                c.add("tax_rate", p.get("tax_rate"));
                c.addProperty("price_without_tax", withoutTax(c.get("price").getAsDouble(), rate));
                children.add(c);
            }
        }
        o.add("productChildren", children);
        return o;
    }

    // ---- banners and categories ----

    /** getBanners (GET, vendor_id in the query): the store's banners. */
    private static JsonElement banners(StubServer s, JsonObject req) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.data.getAsJsonArray("banners")) {
            if (e.getAsJsonObject().get("vendor_id").getAsString().equals(vendor(req))) {
                JsonObject b = e.getAsJsonObject().deepCopy();
                b.remove("vendor_id");
                list.add(b);
            }
        }
        JsonObject o = AuthApi.answer(1, 200, list.size() + " banners");
        o.add("banners", list);
        return o;
    }

    private static JsonArray subCatJson(JsonObject category, boolean withParent) {
        JsonArray list = new JsonArray();
        for (JsonElement e : category.getAsJsonArray("subCat")) {
            JsonObject sub = e.getAsJsonObject().deepCopy();
            if (withParent) {
                sub.add("parentId", category.get("id"));
            }
            list.add(sub);
        }
        return list;
    }

    /** getCategories: the store's categories with their subcategories (SuperCategoryFinalResponse). */
    private static JsonElement categories(StubServer s, JsonObject req) {
        JsonArray list = new JsonArray();
        for (JsonObject c : storeCategories(s, vendor(req))) {
            JsonObject o = new JsonObject();
            o.add("id", c.get("id"));
            o.add("name", c.get("name"));
            o.add("categoryImage", c.get("categoryImage"));
            o.add("hide_subcategory", c.get("hide_subcategory"));
            o.add("subCat", subCatJson(c, false));
            list.add(o);
        }
        JsonObject o = list.size() == 0 ? AuthApi.answer(0, 404, "No categories in this store.") : AuthApi.answer(1, 200, "Categories");
        o.add("allCategoryProductsList", list);
        return o;
    }

    /** getCategoriesV3: one page (page, from 1) of the categories with subcategories, or just category_id's. */
    private static JsonElement categoriesWithSubcategories(StubServer s, JsonObject req) {
        List<JsonObject> all = storeCategories(s, vendor(req));
        int categoryId = intOf(req, "category_id");
        int page = Math.max(1, intOf(req, "page"));
        JsonArray list = new JsonArray();
        int index = 0;
        for (JsonObject c : all) {
            if (categoryId != 0 && c.get("id").getAsInt() != categoryId) {
                continue;
            }
            if (categoryId == 0 && (index < (page - 1) * CATEGORY_PAGE_SIZE || index >= page * CATEGORY_PAGE_SIZE)) {
                index++;
                continue;
            }
            index++;
            JsonObject o = new JsonObject();
            o.add("id", c.get("id"));
            o.add("name", c.get("name"));
            o.add("subCat", subCatJson(c, true));
            list.add(o);
        }
        JsonObject o = AuthApi.answer(1, 200, "Categories");
        o.add("data", list);
        return o;
    }

    /** getSubCategories: category_id's subcategories. */
    private static JsonElement subCategories(StubServer s, JsonObject req) {
        JsonObject c = category(s, vendor(req), intOf(req, "category_id"));
        if (c == null) {
            return AuthApi.answer(0, 404, "No such category in this store.");
        }
        JsonObject o = AuthApi.answer(1, 200, "Subcategories");
        o.add("subCategories", subCatJson(c, false));
        return o;
    }

    // ---- product lists ----

    /**
     * The store's products in category_id / subcategory_id (0 or absent: any) whose name holds keyword (ignoring
     * case), in seed order.
     */
    private static List<JsonObject> selection(StubServer s, JsonObject req) {
        String vendorId = vendor(req);
        int categoryId = intOf(req, "category_id");
        int subCategoryId = intOf(req, "subcategory_id");
        String keyword = AuthApi.str(req, "keyword");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.data.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            if (category(s, vendorId, p.get("categoryId").getAsInt()) == null
                    || (categoryId != 0 && p.get("categoryId").getAsInt() != categoryId)
                    || (subCategoryId != 0 && p.get("subcategory_id").getAsInt() != subCategoryId)
                    || (keyword != null && !p.get("name").getAsString().toLowerCase(Locale.ROOT).contains(keyword.trim().toLowerCase(Locale.ROOT)))) {
                continue;
            }
            list.add(p);
        }
        return list;
    }

    /** sort "1" name A-Z, "2" Z-A, "3" price low to high, "4" high to low; anything else keeps seed order. */
    private static void sort(List<JsonObject> list, String sort) {
        Comparator<JsonObject> byName = Comparator.comparing(p -> p.get("name").getAsString().toLowerCase(Locale.ROOT));
        Comparator<JsonObject> byPrice = Comparator.comparingDouble(CatalogApi::sortPrice);
        if ("1".equals(sort)) {
            list.sort(byName);
        } else if ("2".equals(sort)) {
            list.sort(byName.reversed());
        } else if ("3".equals(sort)) {
            list.sort(byPrice);
        } else if ("4".equals(sort)) {
            list.sort(byPrice.reversed());
        }
    }

    /**
     * categoryProduct: the selection (category, subcategory, keyword) narrowed to brand_id when one is given and
     * sorted by sort; "brands" are the brands of the whole selection, so another brand can still be chosen.
     */
    private static JsonElement categoryProduct(StubServer s, JsonObject req) {
        List<JsonObject> selection = selection(s, req);
        JsonArray brands = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject p : selection) {
            String brandId = p.getAsJsonObject("brand").get("id").getAsString();
            if (!seen.contains(brandId)) {
                seen.add(brandId);
                brands.add(p.getAsJsonObject("brand").deepCopy());
            }
        }
        int brandId = intOf(req, "brand_id");
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject p : selection) {
            if (brandId == 0 || p.getAsJsonObject("brand").get("id").getAsInt() == brandId) {
                shown.add(p);
            }
        }
        sort(shown, AuthApi.str(req, "sort"));
        JsonArray list = new JsonArray();
        for (JsonObject p : shown) {
            list.add(productJson(s, vendor(req), p));
        }
        JsonObject o = list.size() == 0 ? AuthApi.answer(0, 404, "No products found.") : AuthApi.answer(1, 200, list.size() + " products");
        o.add("allCategoryProductsList", list);
        o.add("brands", brands);
        return o;
    }

    /** subCategoryProduct: page (from 1) of subcategory_id's products, and totalPages. */
    private static JsonElement subCategoryProduct(StubServer s, JsonObject req) {
        List<JsonObject> selection = selection(s, req);
        sort(selection, AuthApi.str(req, "sort"));
        int page = Math.max(1, intOf(req, "page"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PRODUCT_PAGE_SIZE; i < Math.min(selection.size(), page * PRODUCT_PAGE_SIZE); i++) {
            list.add(productJson(s, vendor(req), selection.get(i)));
        }
        JsonObject o = AuthApi.answer(1, 200, list.size() + " products");
        o.add("allCategoryProductsList", list);
        o.addProperty("totalPages", Math.max(1, (selection.size() + PRODUCT_PAGE_SIZE - 1) / PRODUCT_PAGE_SIZE));
        return o;
    }

    /** productDetail: the product (id in "product") as a one-element list. */
    private static JsonElement productDetail(StubServer s, JsonObject req) {
        JsonObject p = product(s, vendor(req), intOf(req, "product"));
        if (p == null) {
            return AuthApi.answer(0, 404, "This product is not sold in this store.");
        }
        JsonArray list = new JsonArray();
        list.add(productJson(s, vendor(req), p));
        JsonObject o = AuthApi.answer(1, 200, "Product");
        o.add("allCategoryProductsList", list);
        return o;
    }

    /** getComboAddOns: what comes with product_id, each with its price and the quantity given. */
    private static JsonElement comboAddOns(StubServer s, JsonObject req) {
        JsonObject p = product(s, vendor(req), intOf(req, "product_id"));
        if (p == null) {
            return AuthApi.answer(0, 404, "This product is not sold in this store.");
        }
        JsonArray list = new JsonArray();
        if (p.has("combo")) {
            for (JsonElement e : p.getAsJsonArray("combo")) {
                JsonObject item = e.getAsJsonObject();
                JsonObject addOn = product(s, vendor(req), item.get("product_id").getAsInt());
                if (addOn == null) {
                    continue;
                }
                JsonObject o = new JsonObject();
                o.addProperty("productName", addOn.get("name").getAsString());
                o.addProperty("productPrice", String.format(Locale.US, "%.2f", addOn.get("pricePerUnit").getAsDouble()));
                o.addProperty("quantity_availed", item.get("quantity").getAsString());
                list.add(o);
            }
        }
        JsonObject o = list.size() == 0 ? AuthApi.answer(0, 404, "No add-ons with this product.") : AuthApi.answer(1, 200, "Add-ons");
        o.add("data", list);
        return o;
    }

    /** getProductUnitNameAndChieldren: product_id's name, unit, own price (whole) and units. */
    private static JsonElement unitsAndChildren(StubServer s, JsonObject req) {
        JsonObject p = product(s, vendor(req), intOf(req, "product_id"));
        if (p == null) {
            return AuthApi.answer(0, 404, "This product is not sold in this store.");
        }
        JsonObject o = AuthApi.answer(1, 200, "Units");
        o.addProperty("productname", p.get("name").getAsString());
        o.addProperty("unitname", p.getAsJsonObject("unit").get("name").getAsString());
        o.addProperty("parentproduct_price_per_unit", Math.round(p.get("pricePerUnit").getAsDouble()));
        o.add("childproduct", productJson(s, vendor(req), p).get("productChildren"));
        return o;
    }

    /** getProductPriceManually: the price, rounded to whole, of quantity of product_id in child_product_id's unit. */
    private static JsonElement priceManually(StubServer s, JsonObject req) {
        JsonObject p = product(s, vendor(req), intOf(req, "product_id"));
        if (p == null) {
            return AuthApi.answer(0, 404, "This product is not sold in this store.");
        }
        int childId = intOf(req, "child_product_id");
        JsonObject child = child(p, childId);
        if (childId != 0 && child == null) {
            return AuthApi.answer(0, 404, "This product has no such unit.");
        }
        int quantity = intOf(req, "quantity");
        if (quantity < 1) {
            return AuthApi.answer(0, 400, "Please choose a quantity.");
        }
        JsonObject o = AuthApi.answer(1, 200, "Price");
        o.addProperty("statuscode", 1);
        o.addProperty("subscriptionprice", Math.round(unitPrice(p, child) * quantity));
        return o;
    }

    // ---- delivery slots, next deliveries ----

    private static final String DAY = "yyyy-MM-dd";

    static String day(Calendar c) {
        return new SimpleDateFormat(DAY, Locale.US).format(c.getTime());
    }

    /** The moment changes to a delivery on this day in this slot close: the slot's start less its edit_hours. */
    static Calendar cutOff(JsonObject slot, String deliveryDate) {
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(new SimpleDateFormat(DAY + " HH:mm", Locale.US).parse(deliveryDate + " " + slot.get("start").getAsString()));
            c.add(Calendar.HOUR_OF_DAY, -slot.get("edit_hours").getAsInt());
            return c;
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    /** "17:00" as "05:00 PM". */
    static String time12(String time) {
        try {
            return new SimpleDateFormat("hh:mm a", Locale.US).format(new SimpleDateFormat("HH:mm", Locale.US).parse(time));
        } catch (java.text.ParseException e) {
            return time;
        }
    }

    /** The first day, from today, whose delivery in this slot can still be changed. */
    static String nextDate(JsonObject slot) {
        Calendar day = Calendar.getInstance();
        while (!Calendar.getInstance().before(cutOff(slot, day(day)))) {
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return day(day);
    }

    static JsonObject slot(StubServer s, String vendorId, int slotId) {
        for (JsonElement e : s.data.getAsJsonArray("time_slots")) {
            JsonObject slot = e.getAsJsonObject();
            if (slot.get("id").getAsInt() == slotId && slot.get("vendor_id").getAsString().equals(vendorId)) {
                return slot;
            }
        }
        return null;
    }

    /** Whether the user's area (if they gave one) lies in one of the store's regions. */
    private static boolean servesArea(StubServer s, String vendorId, JsonObject user) {
        int areaId = intOf(user, "area_id");
        return areaId == 0 || SubscriptionApi.area(s, vendorId, areaId) != null;
    }

    /**
     * checkCategoryDeliverThisCustomer: the slots in which category_id (or product_id's category) is delivered to
     * this customer, each with its next date that can still be changed.
     */
    private static JsonElement deliverySlots(StubServer s, JsonObject req, JsonObject user) {
        String vendorId = vendor(req);
        int categoryId = intOf(req, "category_id");
        if (categoryId == 0 && product(s, vendorId, intOf(req, "product_id")) != null) {
            categoryId = product(s, vendorId, intOf(req, "product_id")).get("categoryId").getAsInt();
        }
        JsonObject category = category(s, vendorId, categoryId);
        if (category == null) {
            return AuthApi.answer(0, 404, "No such category in this store.");
        }
        if (!servesArea(s, vendorId, user)) {
            return AuthApi.answer(0, 404, "This store does not deliver to your area yet.");
        }
        JsonArray list = new JsonArray();
        for (JsonElement id : category.getAsJsonArray("slots")) {
            JsonObject slot = slot(s, vendorId, id.getAsInt());
            if (slot == null) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.add("dsId", slot.get("id"));
            o.add("name", slot.get("name"));
            // The app reads startDate and endTime as the slot's "hh:mm a" times.
            o.addProperty("startDate", time12(slot.get("start").getAsString()));
            o.addProperty("endTime", time12(slot.get("end").getAsString()));
            o.addProperty("edit_time", slot.get("edit_hours").getAsString());
            list.add(o);
        }
        JsonObject o = list.size() == 0 ? AuthApi.answer(0, 404, "No delivery slot for this category.") : AuthApi.answer(1, 200, "Delivery slots");
        o.add("provideDeliveryTimingCustomer", list);
        return o;
    }

    /**
     * addToNextDelivery: quantity of product_id (in child_product_id's unit) joins the user's delivery in
     * delivery_schedule_id on that slot's next changeable date; the same unit already there has its quantity raised.
     */
    private static JsonElement addToNextDelivery(StubServer s, JsonObject req, JsonObject user) {
        String vendorId = vendor(req);
        JsonObject p = product(s, vendorId, intOf(req, "product_id"));
        if (p == null) {
            return AuthApi.answer(0, 404, "This product is not sold in this store.");
        }
        int childId = intOf(req, "child_product_id");
        JsonObject child = child(p, childId);
        if (childId != 0 && child == null) {
            return AuthApi.answer(0, 404, "This product has no such unit.");
        }
        int quantity = intOf(req, "quantity");
        int stock = child != null ? child.get("inStock").getAsInt() : p.get("inStock").getAsInt();
        if (quantity < 1 || quantity > stock) {
            return AuthApi.answer(0, 400, stock < 1 ? "This product is out of stock." : "Only " + stock + " left in stock.");
        }
        JsonObject slot = slot(s, vendorId, intOf(req, "delivery_schedule_id"));
        boolean slotOfCategory = false;
        if (slot != null) {
            for (JsonElement id : category(s, vendorId, p.get("categoryId").getAsInt()).getAsJsonArray("slots")) {
                slotOfCategory |= id.getAsInt() == slot.get("id").getAsInt();
            }
        }
        if (!slotOfCategory) {
            return AuthApi.answer(0, 400, "This product is not delivered in that slot.");
        }
        String date = nextDate(slot);
        String userId = AuthApi.str(user, "user_id");
        for (JsonElement e : s.table("next_delivery_items")) {
            JsonObject row = e.getAsJsonObject();
            if (userId.equals(AuthApi.str(row, "user_id")) && vendorId.equals(AuthApi.str(row, "vendor_id"))
                    && row.get("product_id").getAsInt() == p.get("id").getAsInt() && row.get("child_product_id").getAsInt() == childId
                    && date.equals(AuthApi.str(row, "delivery_date")) && row.get("delivery_schedule_id").getAsInt() == slot.get("id").getAsInt()) {
                row.addProperty("quantity", row.get("quantity").getAsInt() + quantity);
                return AuthApi.answer(1, 200, p.get("name").getAsString() + " updated in your next delivery.");
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("user_id", userId);
        row.addProperty("vendor_id", vendorId);
        row.add("product_id", p.get("id"));
        row.addProperty("child_product_id", childId);
        row.addProperty("quantity", quantity);
        row.addProperty("delivery_date", date);
        row.add("delivery_schedule_id", slot.get("id"));
        s.table("next_delivery_items").add(row);
        return AuthApi.answer(1, 200, p.get("name").getAsString() + " added to your next delivery.");
    }

    /** One product line of a delivery: product, unit, quantity. */
    private static JsonObject line(JsonElement productId, JsonElement childId, JsonElement quantity) {
        JsonObject line = new JsonObject();
        line.add("product_id", productId);
        line.addProperty("child_product_id", childId == null || childId.isJsonNull() ? 0 : childId.getAsInt());
        line.add("quantity", quantity);
        return line;
    }

    private static boolean mine(JsonObject row, String userId, String vendorId) {
        return userId.equals(AuthApi.str(row, "user_id")) && vendorId.equals(AuthApi.str(row, "vendor_id"));
    }

    /** Adds a line to the delivery of this slot on this day, from today on. */
    private static void put(Map<Integer, TreeMap<String, JsonArray>> bySlot, JsonElement slotId, String date, JsonObject line) {
        if (slotId == null || slotId.isJsonNull() || date == null || date.compareTo(day(Calendar.getInstance())) < 0) {
            return;
        }
        bySlot.computeIfAbsent(slotId.getAsInt(), k -> new TreeMap<>()).computeIfAbsent(date, k -> new JsonArray()).add(line);
    }

    /**
     * The user's next delivery in each of the store's slots, soonest first: rows {delivery_schedule_id, date, lines
     * [{product_id, child_product_id, quantity}]}. A delivery is made of the subscriptions' deliveries (table
     * "subscriptions", their "deliveries" [{date, quantity}]), the lines of one-time orders not cancelled or
     * delivered (table "orders", "orderItems" with their delivery_schedule_id) and the items added to it (table
     * "next_delivery_items"), from today on.
     */
    static List<JsonObject> nextDeliveries(StubServer s, String userId, String vendorId) {
        Map<Integer, TreeMap<String, JsonArray>> bySlot = new HashMap<>();
        for (JsonElement e : s.table("subscriptions")) {
            JsonObject sub = e.getAsJsonObject();
            if (!mine(sub, userId, vendorId) || "cancelled".equals(AuthApi.str(sub, "status")) || !sub.has("deliveries")) {
                continue;
            }
            for (JsonElement d : sub.getAsJsonArray("deliveries")) {
                JsonObject delivery = d.getAsJsonObject();
                put(bySlot, sub.get("delivery_schedule_id"), AuthApi.str(delivery, "date"),
                        line(sub.get("product_id"), sub.get("child_product_id"), delivery.get("quantity")));
            }
        }
        for (JsonElement e : s.table("orders")) {
            JsonObject order = e.getAsJsonObject();
            String status = AuthApi.str(order, "orderStatus");
            if (!mine(order, userId, vendorId) || "cancelled".equals(status) || "delivered".equals(status) || !order.has("orderItems")) {
                continue;
            }
            for (JsonElement i : order.getAsJsonArray("orderItems")) {
                JsonObject item = i.getAsJsonObject();
                put(bySlot, item.get("delivery_schedule_id"), AuthApi.str(order, "delivery_date"),
                        line(item.get("product_id"), item.get("child_product_id"), item.get("quantity")));
            }
        }
        for (JsonElement e : s.table("next_delivery_items")) {
            JsonObject item = e.getAsJsonObject();
            if (mine(item, userId, vendorId)) {
                put(bySlot, item.get("delivery_schedule_id"), AuthApi.str(item, "delivery_date"),
                        line(item.get("product_id"), item.get("child_product_id"), item.get("quantity")));
            }
        }
        List<JsonObject> result = new ArrayList<>();
        for (Map.Entry<Integer, TreeMap<String, JsonArray>> slot : bySlot.entrySet()) {
            if (slot(s, vendorId, slot.getKey()) == null) {
                continue;
            }
            JsonObject delivery = new JsonObject();
            delivery.addProperty("delivery_schedule_id", slot.getKey());
            delivery.addProperty("date", slot.getValue().firstKey());
            delivery.add("lines", slot.getValue().firstEntry().getValue());
            result.add(delivery);
        }
        result.sort(Comparator.comparing(d -> d.get("date").getAsString()));
        return result;
    }

    /** The user's default address (isDefault 1), else their first, else null. */
    static JsonObject defaultAddress(StubServer s, String userId) {
        JsonObject first = null;
        for (JsonElement e : s.table("addresses")) {
            JsonObject a = e.getAsJsonObject();
            if (!userId.equals(AuthApi.str(a, "user_id"))) {
                continue;
            }
            if ("1".equals(AuthApi.str(a, "isDefault"))) {
                return a;
            }
            if (first == null) {
                first = a;
            }
        }
        return first;
    }

    /**
     * getBalanceAndDeliveryInfov3 (and the older getBalanceAndDeliveryInfo): the balance, the account status
     * (userstatus 1 once the profile has a name, or as the user row's "status" says) and the next deliveries as
     * NextOrderInfo: time, change deadline, whether it can still be changed, address, products, total and the delivery
     * charge of its one-time orders.
     */
    private static JsonElement balanceAndDelivery(StubServer s, JsonObject req, JsonObject user) {
        String userId = AuthApi.str(user, "user_id");
        String vendorId = vendor(req);
        JsonObject o = AuthApi.answer(1, 200, "Balance and deliveries");
        o.addProperty("customerBalance", CartApi.balance(s, userId));
        o.addProperty("userstatus", user.has("status") ? user.get("status").getAsInt() : user.has("name") ? 1 : 0);
        JsonObject address = defaultAddress(s, userId);
        JsonArray infos = new JsonArray();
        for (JsonObject delivery : nextDeliveries(s, userId, vendorId)) {
            JsonObject slot = slot(s, vendorId, delivery.get("delivery_schedule_id").getAsInt());
            String date = delivery.get("date").getAsString();
            Calendar cutOff = cutOff(slot, date);
            JsonObject info = new JsonObject();
            info.addProperty("willDeliver", date);
            info.add("delivery_time", slot.get("name"));
            info.addProperty("edit_order_time", new SimpleDateFormat(DAY + " HH:mm", Locale.US).format(cutOff.getTime()));
            info.addProperty("edit_order", new Date().before(cutOff.getTime()));
            info.addProperty("delivery_schedule_id", slot.get("id").getAsString());
            info.addProperty("address", address == null ? "" : AuthApi.str(address, "address"));
            info.addProperty("address_id", address == null ? "" : address.get("id").getAsString());
            // The delivery charges of the one-time orders in this delivery.
            double charge = 0;
            for (JsonElement e : s.table("orders")) {
                JsonObject order = e.getAsJsonObject();
                String status = AuthApi.str(order, "orderStatus");
                if (!mine(order, userId, vendorId) || !date.equals(AuthApi.str(order, "delivery_date"))
                        || "cancelled".equals(status) || "delivered".equals(status) || !order.has("orderItems")) {
                    continue;
                }
                boolean inSlot = false;
                for (JsonElement i : order.getAsJsonArray("orderItems")) {
                    inSlot |= i.getAsJsonObject().get("delivery_schedule_id").getAsInt() == slot.get("id").getAsInt();
                }
                charge += inSlot ? order.get("delivery_price").getAsDouble() : 0;
            }
            info.addProperty("delivery_charge", charge);
            double total = 0;
            JsonArray products = new JsonArray();
            for (JsonElement l : delivery.getAsJsonArray("lines")) {
                JsonObject line = l.getAsJsonObject();
                JsonObject p = product(s, vendorId, line.get("product_id").getAsInt());
                if (p == null) {
                    continue;
                }
                total += unitPrice(p, child(p, line.get("child_product_id").getAsInt())) * line.get("quantity").getAsDouble();
                JsonObject shown = new JsonObject();
                shown.add("name", p.get("name"));
                shown.add("image", p.get("image"));
                products.add(shown);
            }
            info.addProperty("subscriptionOrderTotalPrice", Math.round(total * 100) / 100.0);
            info.add("products", products);
            infos.add(info);
        }
        o.add("next_order_info", infos);
        return o;
    }

    /**
     * recomdedItemMilkManDetails: the milkman of delivery_schedule_id's slot, or of the slot of the user's next
     * delivery when none is given.
     */
    private static JsonElement milkman(StubServer s, JsonObject req, JsonObject user) {
        String vendorId = vendor(req);
        JsonObject slot = null;
        int slotId = intOf(req, "delivery_schedule_id");
        if (slotId != 0) {
            slot = slot(s, vendorId, slotId);
        } else {
            List<JsonObject> deliveries = nextDeliveries(s, AuthApi.str(user, "user_id"), vendorId);
            if (!deliveries.isEmpty()) {
                slot = slot(s, vendorId, deliveries.get(0).get("delivery_schedule_id").getAsInt());
            }
        }
        if (slot == null || !slot.has("driver")) {
            return AuthApi.answer(0, 404, "No milkman assigned yet.");
        }
        JsonObject o = AuthApi.answer(1, 200, "Milkman");
        o.add("driverInfo", slot.getAsJsonObject("driver").deepCopy());
        return o;
    }

    /** getProfile: the user as customerInfo (AuthApi.customerInfo: profile, region and area, default address). */
    private static JsonElement profile(StubServer s, JsonObject user) {
        JsonArray list = new JsonArray();
        list.add(AuthApi.customerInfo(s, user));
        JsonObject o = AuthApi.answer(1, 200, "Profile");
        o.add("customerInfo", list);
        return o;
    }
}
