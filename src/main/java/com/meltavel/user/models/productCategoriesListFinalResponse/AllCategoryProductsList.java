/*
 * Gson fills every field from the JSON key named in its @SerializedName, so that key must match
 * the server and any stored JSON, whatever the field is called. A key that is absent leaves a
 * primitive at 0 and a boxed or object field at null. The catalogue fields come from the server,
 * while the chosen variant, quantity, price and subscription fields are written through the
 * setters and read back from the same keys. No method computes anything: every accessor returns or
 * stores one field as it is.
 */
package com.meltavel.user.models.productCategoriesListFinalResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meltavel.user.models.EndDateModel.EndDateData;
import com.meltavel.user.models.checkDeliveryTime.Datum;
import com.meltavel.user.models.comboproduct.ComboProduct_Item;

import java.util.List;

/**
 * A product as the catalogue lists it (categoryProduct, productDetail). The same object is a row of
 * the one-time basket (DatabaseHelper) and an item of the subscription cart
 * (SharedPreference_mul_subscription), so it also carries the chosen variant, quantity, time slot
 * and subscription choices.
 */
public class AllCategoryProductsList {

    /**
     * Primitive, like categoryId, so a product without an id reads as 0.
     */
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("categoryId")
    @Expose
    private int categoryId;
    @SerializedName("categoryName")
    @Expose
    private String categoryName;
    /**
     * Boxed, unlike id and categoryId, so an absent vendorId stays null and must be checked before
     * unboxing.
     */
    @SerializedName("vendorId")
    @Expose
    private Integer vendorId;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * Null when the reply has no unit object, and getUnit().getName() then throws.
     */
    @SerializedName("unit")
    @Expose
    private Unit unit;
    /**
     * Primitive double, so it is 0 when absent; it has a getter only.
     */
    @SerializedName("weight")
    @Expose
    private double weight;
    /**
     * Boxed Double with a setter: null when the key is absent, so unboxing it into a double price
     * throws NullPointerException.
     */
    @SerializedName("pricePerUnit")
    @Expose
    private Double pricePerUnit;
    /**
     * mrp_single and sort_price have no setters and keep the server's value; both are null when
     * absent.
     */
    @SerializedName("mrp_single")
    @Expose
    private Double mrp_single;
    @SerializedName("sort_price")
    @Expose
    private Double sort_price;
    /**
     * isConfigurable, isSubscribable and inStock are Integer, not boolean or int: an absent key
     * leaves null, and comparing that with an int literal unboxes and throws.
     */
    @SerializedName("isConfigurable")
    @Expose
    private Integer isConfigurable;
    @SerializedName("isSubscribable")
    @Expose
    private Integer isSubscribable;
    @SerializedName("inStock")
    @Expose
    private Integer inStock;
    /**
     * Primitive, so an absent key reads as 0 and cannot be told apart from an explicit 0.
     */
    @SerializedName("is_taxable")
    @Expose
    private int is_taxable;
    /**
     * tax_id, tax_name, tax_rate and price_without_tax match the fields of ProductChild and all
     * have setters, so a variant's tax values can be copied over the product's.
     */
    @SerializedName("tax_id")
    @Expose
    private int tax_id;
    @SerializedName("tax_name")
    @Expose
    private String tax_name;
    @SerializedName("tax_rate")
    @Expose
    private double tax_rate;
    @SerializedName("price_without_tax")
    @Expose
    private double price_without_tax;
    /**
     * A List that only parsing sets; null when the key is absent and empty for an empty array.
     */
    @SerializedName("productChildren")
    @Expose
    private List<ProductChild> productChildren;
    /**
     * childProductId, childProductQty, childProductUnitName and productChildPrice hold one chosen
     * variant, and they stay at 0 or null until parsed or set.
     */
    @SerializedName("childProductId")
    @Expose
    private int childProductId;
    @SerializedName("childProductQty")
    @Expose
    private double childProductQty;
    @SerializedName("childProductUnitName")
    @Expose
    private String childProductUnitName;
    @SerializedName("productChildPrice")
    @Expose
    private double productChildPrice;
    /**
     * Doubles, so part quantities such as 0.5 are kept without rounding.
     */
    @SerializedName("packageQuantity")
    @Expose
    private double packageQuantity;
    @SerializedName("quantity")
    @Expose
    private double quantity;
    /**
     * Written only through its setter here; it is read and written under the key produtTotalPrice
     * exactly as given.
     */
    @SerializedName("produtTotalPrice")
    @Expose
    private double produtTotalPrice;
    /**
     * Time slots as Datum objects from the checkDeliveryTime models, not the
     * ProvideDeliveryTimingCustomer slots.
     */
    @SerializedName("slots")
    @Expose
    private List<Datum> slots;
    /**
     * Items of a combo product; null unless the reply or the setter provides them.
     */
    @SerializedName("comboProductItemList")
    @Expose
    private List<ComboProduct_Item> comboProductItemList;
    /**
     * Primitive int, so 0 unless parsed or set.
     */
    @SerializedName("selected_delivery_schedule")
    @Expose
    private int selected_delivery_schedule;
    /**
     * A single String under its own key, separate from the productChildren list; setting one
     * leaves the other unchanged.
     */
    @SerializedName("dbProductChildern")
    @Expose
    private String dbProductChildern;
    /**
     * subscription_type_id and selected_date_of_sub are kept as text; nothing here checks or
     * parses them.
     */
    @SerializedName("subscription_type_id")
    @Expose
    private String subscription_type_id;
    @SerializedName("selected_date_of_sub")
    @Expose
    private String selected_date_of_sub;
    /**
     * Null unless parsed or set, and getEndDateData then returns null.
     */
    @SerializedName("endDateData")
    @Expose
    private EndDateData endDateData;
    /**
     * duration_id and total_duration have setters only and default to 0.
     */
    @SerializedName("duration_id")
    @Expose
    private int duration_id;
    @SerializedName("total_duration")
    @Expose
    private int total_duration;
    /**
     * A String, unlike the double prices above, so any arithmetic on it must parse it first.
     */
    @SerializedName("total_sub_price")
    @Expose
    private String total_sub_price;
    /**
     * subscr_end_date and custom_days are text with setters only.
     */
    @SerializedName("subscr_end_date")
    @Expose
    private String subscr_end_date;
    @SerializedName("custom_days")
    @Expose
    private String custom_days;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public Integer getVendorId() {
        return vendorId;
    }

    public void setVendorId(Integer vendorId) {
        this.vendorId = vendorId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Unit getUnit() {
        return unit;
    }

    public double getWeight() {
        return weight;
    }

    public Double getPricePerUnit() {
        return pricePerUnit;
    }

    public void setPricePerUnit(Double pricePerUnit) {
        this.pricePerUnit = pricePerUnit;
    }

    public Double getMrp_single() {
        return mrp_single;
    }

    public Double getSort_price() {
        return sort_price;
    }

    public Integer getIsConfigurable() {
        return isConfigurable;
    }

    public Integer getIsSubscribable() {
        return isSubscribable;
    }

    public Integer getInStock() {
        return inStock;
    }

    public void setInStock(Integer inStock) {
        this.inStock = inStock;
    }

    public int getIs_taxable() {
        return is_taxable;
    }

    public void setIs_taxable(int is_taxable) {
        this.is_taxable = is_taxable;
    }

    public int getTax_id() {
        return tax_id;
    }

    public void setTax_id(int tax_id) {
        this.tax_id = tax_id;
    }

    public String getTax_name() {
        return tax_name;
    }

    public void setTax_name(String tax_name) {
        this.tax_name = tax_name;
    }

    public double getTax_rate() {
        return tax_rate;
    }

    public void setTax_rate(double tax_rate) {
        this.tax_rate = tax_rate;
    }

    public double getPrice_without_tax() {
        return price_without_tax;
    }

    public void setPrice_without_tax(double price_without_tax) {
        this.price_without_tax = price_without_tax;
    }

    /**
     * Returns the list itself, not a copy, so a caller that edits it changes this product.
     */
    public List<ProductChild> getProductChildren() {
        return productChildren;
    }

    public int getChildProductId() {
        return childProductId;
    }

    public void setChildProductId(int childProductId) {
        this.childProductId = childProductId;
    }

    public double getChildProductQty() {
        return childProductQty;
    }

    public void setChildProductQty(double childProductQty) {
        this.childProductQty = childProductQty;
    }

    public String getChildProductUnitName() {
        return childProductUnitName;
    }

    public void setChildProductUnitName(String childProductUnitName) {
        this.childProductUnitName = childProductUnitName;
    }

    public double getProductChildPrice() {
        return productChildPrice;
    }

    public void setProductChildPrice(double productChildPrice) {
        this.productChildPrice = productChildPrice;
    }

    public double getPackageQuantity() {
        return packageQuantity;
    }

    public void setPackageQuantity(double packageQuantity) {
        this.packageQuantity = packageQuantity;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setProdutTotalPrice(double produtTotalPrice) {
        this.produtTotalPrice = produtTotalPrice;
    }

    /**
     * Like getProductChildren, returns the stored list itself.
     */
    public List<Datum> getSlots() {
        return slots;
    }

    public void setSlots(List<Datum> slots) {
        this.slots = slots;
    }

    public List<ComboProduct_Item> getComboProductItemList() {
        return comboProductItemList;
    }

    public void setComboProductItemList(List<ComboProduct_Item> comboProductItemList) {
        this.comboProductItemList = comboProductItemList;
    }

    public int getSelected_delivery_schedule() {
        return selected_delivery_schedule;
    }

    public void setSelected_delivery_schedule(int selected_delivery_schedule) {
        this.selected_delivery_schedule = selected_delivery_schedule;
    }

    public void setDbProductChildern(String dbProductChildern) {
        this.dbProductChildern = dbProductChildern;
    }

    public String getSubscription_type_id() {
        return subscription_type_id;
    }

    public void setSubscription_type_id(String subscription_type_id) {
        this.subscription_type_id = subscription_type_id;
    }

    public String getSelected_date_of_sub() {
        return selected_date_of_sub;
    }

    public void setSelected_date_of_sub(String selected_date_of_sub) {
        this.selected_date_of_sub = selected_date_of_sub;
    }

    public EndDateData getEndDateData() {
        return endDateData;
    }

    public void setEndDateData(EndDateData endDateData) {
        this.endDateData = endDateData;
    }

    public void setDuration_id(int duration_id) {
        this.duration_id = duration_id;
    }

    public void setTotal_duration(int total_duration) {
        this.total_duration = total_duration;
    }

    public String getTotal_sub_price() {
        return total_sub_price;
    }

    public void setTotal_sub_price(String total_sub_price) {
        this.total_sub_price = total_sub_price;
    }

    public void setSubscr_end_date(String subscr_end_date) {
        this.subscr_end_date = subscr_end_date;
    }

    public void setCustom_days(String custom_days) {
        this.custom_days = custom_days;
    }
}
