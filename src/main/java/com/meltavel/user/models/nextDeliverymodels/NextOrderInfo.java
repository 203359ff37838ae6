/*
 * Gson-mapped details of one upcoming order. It holds address, timing, edit and charge fields plus
 * its Product list, and its getters and setters only read and write fields. Boxed and String
 * fields stay null when a key is absent, while the double fields fall back to 0.0.
 */
package com.meltavel.user.models.nextDeliverymodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NextOrderInfo {

    @SerializedName("address")
    @Expose
    private String address;
    /**
     * Boxed Boolean, so a missing "edit_order" key gives null, and unboxing it in a condition
     * throws NullPointerException.
     */
    @SerializedName("edit_order")
    @Expose
    private Boolean editOrder;
    /**
     * Kept as raw text, so any time comparison needs the caller to parse it first.
     */
    @SerializedName("edit_order_time")
    @Expose
    private String editOrderTime;
    @SerializedName("delivery_time")
    @Expose
    private String deliveryTime;
    /**
     * Null by default, not empty, so check for null before iterating.
     */
    @SerializedName("products")
    @Expose
    private List<Product> products = null;

    /**
     * A String, not a Boolean, so callers test its text content.
     */
    @SerializedName("willDeliver")
    @Expose
    private String willDeliver;

    /**
     * Primitive double, so a missing or null key leaves 0.0 and an absent charge cannot be told
     * apart from a free delivery.
     */
    @SerializedName("delivery_charge")
    @Expose
    private double deliveryCharge;

    /**
     * Also a binary double, so sums can drift; for example 0.1 plus 0.2 gives 0.30000000000000004,
     * which shows up if the total is printed unformatted.
     */
    @SerializedName("subscriptionOrderTotalPrice")
    @Expose
    private double subscriptionOrderTotalPrice;

    /**
     * Held as a String even though the name reads like an id, so compare it with equals.
     */
    @SerializedName("address_id")
    @Expose
    private String address_id;

    /**
     * Also a String, read from the snake_case key "delivery_schedule_id".
     */
    @SerializedName("delivery_schedule_id")
    @Expose
    private String delivery_schedule_id;

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public double getSubscriptionOrderTotalPrice() {
        return subscriptionOrderTotalPrice;
    }

    public void setSubscriptionOrderTotalPrice(double subscriptionOrderTotalPrice) {
        this.subscriptionOrderTotalPrice = subscriptionOrderTotalPrice;
    }

    public double getDeliveryCharge() {
        return deliveryCharge;
    }

    public String getDelivery_schedule_id() {
        return delivery_schedule_id;
    }

    public void setDelivery_schedule_id(String delivery_schedule_id) {
        this.delivery_schedule_id = delivery_schedule_id;
    }

    public void setDeliveryCharge(double deliveryCharge) {
        this.deliveryCharge = deliveryCharge;
    }

    public String getWillDeliver() {
        return willDeliver;
    }

    public void setWillDeliver(String willDeliver) {
        this.willDeliver = willDeliver;
    }

    public Boolean getEditOrder() {
        return editOrder;
    }

    public void setEditOrder(Boolean editOrder) {
        this.editOrder = editOrder;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getEditOrderTime() {
        return editOrderTime;
    }

    public void setEditOrderTime(String editOrderTime) {
        this.editOrderTime = editOrderTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<Product> getProducts() {
        return products;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

}
