/*
 * Models one subscription entry from the subscriptionsList array, filled by Gson from the JSON
 * keys named in each @SerializedName. It covers product identity and pricing, schedule dates, the
 * pause window, payment choices, delivery slots, subscription days and an address. The class holds
 * state only: no method derives one field from another, so each getter returns exactly what was
 * parsed or last set. Fields mix boxed and primitive types, which matters when a key is missing:
 * Integer, String, List and Addresses fields stay null, while double and int fields stay 0.
 */
package com.meltavel.user.models.responseActiveSubscriptions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meltavel.user.models.newModels.AreaDay;

import java.util.List;

public class SubscriptionsList {

    /**
     * Integer, so a missing productId reads as null, and unboxing it into an int throws
     * NullPointerException. Gson also rejects a fractional number here, such as 3.5.
     */
    @SerializedName("productId")
    @Expose
    private Integer productId;
    @SerializedName("notes")
    @Expose
    private String notes;
    /**
     * The JSON key is SubscriptionsPausedSince with a capital S, while the field and its accessors
     * use the shorter name subscriptionspause.
     */
    @SerializedName("SubscriptionsPausedSince")
    @Expose
    private String subscriptionspause;
    @SerializedName("subscriptionId")
    @Expose
    private Integer subscriptionId;
    @SerializedName("productName")
    @Expose
    private String productName;
    @SerializedName("productType")
    @Expose
    private Integer productType;
    /**
     * Price, quantity and weight are primitive doubles, so a missing key leaves 0.0, which cannot
     * be told apart from a real zero. For example, a missing price_per_unit with productQuantity 2
     * still gives getPricePerUnit() 0.0 and a product of 0.0.
     */
    @SerializedName("price_per_unit")
    @Expose
    private double pricePerUnit;
    @SerializedName("productQuantity")
    @Expose
    private double productQuantity;
    @SerializedName("weight")
    @Expose
    private double weight;

    @SerializedName("category_id")
    @Expose
    private Integer categoryId;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("is_configurable")
    @Expose
    private Integer isConfigurable;
    @SerializedName("subscriptionTypeId")
    @Expose
    private Integer subscriptionTypeId;
    @SerializedName("unitName")
    @Expose
    private String unitName;
    /**
     * unitName and product_unit are read from separate keys, and neither is filled from the other.
     */
    @SerializedName("product_unit")
    @Expose
    private String product_unit;
    /**
     * Start and end dates stay as the server's text, and no date parsing happens in this class.
     */
    @SerializedName("startdate")
    @Expose
    private String startdate;
    @SerializedName("enddate")
    @Expose
    private String enddate;
    /**
     * repeatOn is a single String, while the days of the subscription come separately as the
     * subscription_days list in areaDayList.
     */
    @SerializedName("repeatOn")
    @Expose
    private String repeatOn;
    /**
     * Null when the key is absent; each element is one DeliverySchduleTimig slot.
     */
    @SerializedName("deliverySchduleTimig")
    @Expose
    private List<DeliverySchduleTimig> deliverySchduleTimig = null;
    /**
     * Read as sent, not computed from pricePerUnit and productQuantity, so it matches them only if
     * the server's numbers do.
     */
    @SerializedName("subscriptionTotalPrice")
    @Expose
    private double subscriptionTotalPrice;
    /**
     * The key Subscriptionstatus starts with a capital S, and Gson matches keys case-sensitively,
     * so a lowercase key would leave this null.
     */
    @SerializedName("Subscriptionstatus")
    @Expose
    private String subscriptionstatus;
    /**
     * Primitive int, so an absent productStatus reads as 0.
     */
    @SerializedName("productStatus")
    @Expose
    private int productStatus;
    /**
     * The JSON key subscription_days fills a field named areaDayList of AreaDay objects, and its
     * accessors use the field's name.
     */
    @SerializedName("subscription_days")
    @Expose
    private List<AreaDay> areaDayList;
    /**
     * The pause window comes as two separate text dates, distinct from SubscriptionsPausedSince
     * above.
     */
    @SerializedName("subscription_pause_start_date")
    @Expose
    private String subscription_pause_start_date;
    @SerializedName("subscription_pause_end_date")
    @Expose
    private String subscription_pause_end_date;
    /**
     * no_of_delivery, instant_resume and duration_id are primitive ints, so a missing key reads as
     * 0, not null.
     */
    @SerializedName("no_of_delivery")
    @Expose
    private int no_of_delivery;
    /**
     * Read as text, so any flag values the server sends stay as strings.
     */
    @SerializedName("pay_from_fastpay")
    @Expose
    private String pay_from_fastpay;
    @SerializedName("instant_resume")
    @Expose
    private int instant_resume;

    @SerializedName("payment_mode")
    @Expose
    private String payment_mode;
    /**
     * An Integer, so unlike productStatus it reads as null when the key is missing.
     */
    @SerializedName("in_stock")
    @Expose
    private Integer inStock;
    /**
     * Held as a String even though it names a price discount, and Gson turns a JSON number such as
     * 10 into "10".
     */
    @SerializedName("discount_per_price_package")
    @Expose
    private String discount_per_price_package;

    /**
     * A single nested Addresses object, null when the key is absent.
     */
    @SerializedName("addresses")
    @Expose
    private Addresses addresses;
    @SerializedName("child_name")
    @Expose
    private String child_name;
    /**
     * The key is child_package_qty, but the field and its accessors are named child_package.
     */
    @SerializedName("child_package_qty")
    @Expose
    private String child_package;
    @SerializedName("duration_id")
    @Expose
    private int duration_id;

    /**
     * Accessors follow the field names, not the JSON keys, and keep their snake_case spelling, as
     * in getPay_from_fastpay.
     */
    public String getPay_from_fastpay() {
        return pay_from_fastpay;
    }

    public void setPay_from_fastpay(String pay_from_fastpay) {
        this.pay_from_fastpay = pay_from_fastpay;
    }

    public int getNo_of_delivery() {
        return no_of_delivery;
    }

    public void setNo_of_delivery(int no_of_delivery) {
        this.no_of_delivery = no_of_delivery;
    }

    public String getSubscription_pause_end_date() {
        return subscription_pause_end_date;
    }

    public void setSubscription_pause_end_date(String subscription_pause_end_date) {
        this.subscription_pause_end_date = subscription_pause_end_date;
    }

    public String getSubscription_pause_start_date() {
        return subscription_pause_start_date;
    }

    public void setSubscription_pause_start_date(String subscription_pause_start_date) {
        this.subscription_pause_start_date = subscription_pause_start_date;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public int getInstant_resume() {
        return instant_resume;
    }

    public void setInstant_resume(int instant_resume) {
        this.instant_resume = instant_resume;
    }

    public String getPayment_mode() {
        return payment_mode;
    }

    public void setPayment_mode(String payment_mode) {
        this.payment_mode = payment_mode;
    }

    public String getDiscount_per_price_package() {
        return discount_per_price_package;
    }

    public void setDiscount_per_price_package(String discount_per_price_package) {
        this.discount_per_price_package = discount_per_price_package;
    }

    public String getEnddate() {
        return enddate;
    }

    public int getProductStatus() {
        return productStatus;
    }

    public void setProductStatus(int productStatus) {
        this.productStatus = productStatus;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public List<AreaDay> getAreaDayList() {
        return areaDayList;
    }

    public void setAreaDayList(List<AreaDay> areaDayList) {
        this.areaDayList = areaDayList;
    }

    public Integer getIsConfigurable() {
        return isConfigurable;
    }

    public void setIsConfigurable(Integer isConfigurable) {
        this.isConfigurable = isConfigurable;
    }

    public Integer getSubscriptionId() {
        return subscriptionId;
    }

    public Integer getProductType() {
        return productType;
    }

    public void setProductType(Integer productType) {
        this.productType = productType;
    }

    public void setSubscriptionId(Integer subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public String getProductName() {
        return productName;
    }

    public Integer getInStock() {
        return inStock;
    }

    public void setInStock(Integer inStock) {
        this.inStock = inStock;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public double getProductQuantity() {
        return productQuantity;
    }

    public void setProductQuantity(double productQuantity) {
        this.productQuantity = productQuantity;
    }

    public String getChild_package() {
        return child_package;
    }

    public void setChild_package(String child_package) {
        this.child_package = child_package;
    }

    public String getSubscriptionstatus() {
        return subscriptionstatus;
    }

    public void setSubscriptionstatus(String subscriptionstatus) {
        this.subscriptionstatus = subscriptionstatus;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public double getSubscriptionTotalPrice() {
        return subscriptionTotalPrice;
    }

    public void setSubscriptionTotalPrice(double subscriptionTotalPrice) {
        this.subscriptionTotalPrice = subscriptionTotalPrice;
    }

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public String getRepeatOn() {
        return repeatOn;
    }

    public void setRepeatOn(String repeatOn) {
        this.repeatOn = repeatOn;
    }

    /**
     * Returns the list as parsed, or null, so callers that need an empty list must substitute one
     * themselves.
     */
    public List<DeliverySchduleTimig> getDeliverySchduleTimig() {
        return deliverySchduleTimig;
    }

    public void setDeliverySchduleTimig(List<DeliverySchduleTimig> deliverySchduleTimig) {
        this.deliverySchduleTimig = deliverySchduleTimig;
    }

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public double getPricePerUnit() {
        return pricePerUnit;
    }

    public void setPricePerUnit(double pricePerUnit) {
        this.pricePerUnit = pricePerUnit;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Integer getSubscriptionTypeId() {
        return subscriptionTypeId;
    }

    public void setSubscriptionTypeId(Integer subscriptionTypeId) {
        this.subscriptionTypeId = subscriptionTypeId;
    }

    public String getSubscriptionspause() {
        return subscriptionspause;
    }

    public void setSubscriptionspause(String subscriptionspause) {
        this.subscriptionspause = subscriptionspause;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getProduct_unit() {
        return product_unit;
    }

    public void setProduct_unit(String product_unit) {
        this.product_unit = product_unit;
    }

    /**
     * Returns the stored reference itself; no copy is made here.
     */
    public Addresses getAddresses() {
        return addresses;
    }

    public void setAddresses(Addresses addresses) {
        this.addresses = addresses;
    }

    public String getChild_name() {
        return child_name;
    }

    public void setChild_name(String child_name) {
        this.child_name = child_name;
    }

    public int getDuration_id() {
        return duration_id;
    }

    public void setDuration_id(int duration_id) {
        this.duration_id = duration_id;
    }


}
