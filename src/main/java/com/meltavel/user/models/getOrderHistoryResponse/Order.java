/*
 * Holds a past order that Gson fills from the reply, including a nested list of OrderItem. The
 * address, schedule and price fields sit flat on the order. Several keys are renamed on the Java
 * side: order_id becomes id, cart_total becomes totalPrice, and order becomes order_data. There
 * are only getters.
 */
package com.meltavel.user.models.getOrderHistoryResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One one-time order in the order history, with its delivery address and items.
 */
public class Order {

    /**
     * The JSON key "order_id" is read into id, and getId returns it.
     */
    @SerializedName("order_id")
    @Expose
    private Integer id;
    /**
     * The creation time stays as the text sent, unparsed.
     */
    @SerializedName("created")
    @Expose
    private String created;
    @SerializedName("orderStatus")
    @Expose
    private String orderStatus;
    @SerializedName("payment_mode")
    @Expose
    private String payment_mode;
    /**
     * This payment flag is text, beside payment_mode.
     */
    @SerializedName("pay_from_fastpay")
    @Expose
    private String pay_from_fastpay;
    /**
     * The address id arrives here as a String, unlike the Integer ids in GetAddresses_Model.
     */
    @SerializedName("address_id")
    @Expose
    private String address_id;
    /**
     * Title, address, city and state are flat fields of the order, not a nested address object.
     */
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("delivery_date")
    @Expose
    private String delivery_date;
    /**
     * Time slot of the delivery, e.g. "06:00 AM - 09:00 AM".
     */
    @SerializedName("delivery_schedule")
    @Expose
    private String delivery_schedule;
    /**
     * The JSON key "cart_total" is read into totalPrice. It is a boxed Double and stays null when
     * absent.
     */
    @SerializedName("cart_total")
    @Expose
    private Double totalPrice;
    /**
     * The delivery price is a separate key. This class never adds it to totalPrice.
     */
    @SerializedName("delivery_price")
    @Expose
    private Double delivery_price;
    /**
     * The JSON key "order" is read as plain text into order_data and is not parsed here.
     */
    @SerializedName("order")
    @Expose
    private String order_data;
    /**
     * These are the order's product lines, and the field is null when the reply has no orderItems
     * key.
     */
    @SerializedName("orderItems")
    @Expose
    private List<OrderItem> orderItems;

    public Integer getId() {
        return id;
    }

    public String getCreated() {
        return created;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getPayment_mode() {
        return payment_mode;
    }

    public String getPay_from_fastpay() {
        return pay_from_fastpay;
    }

    public String getAddress_id() {
        return address_id;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getDelivery_date() {
        return delivery_date;
    }

    public String getDelivery_schedule() {
        return delivery_schedule;
    }

    public Double getTotalPrice() {
        return totalPrice;
    }

    public Double getDelivery_price() {
        return delivery_price;
    }

    public String getOrder_data() {
        return order_data;
    }

    public List<OrderItem> getOrderItems() {
        return orderItems;
    }
}
