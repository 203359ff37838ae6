/*
 * Gson fills these three text counts from the nested sub_order_info object of an address. Callers
 * must parse them before comparing them to numbers.
 */
package com.meltavel.user.models.getAddressesModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * How many subscriptions and one-time orders use an address; the counts come as text.
 */
public class Sub_order_info {

    @SerializedName("subscription_count")
    @Expose
    private String subscription_count;
    /**
     * Active subscriptions come as a separate key. This class never checks that this value is at
     * most subscription_count.
     */
    @SerializedName("active_subscription_count")
    @Expose
    private String active_subscription_count;
    @SerializedName("orders_count")
    @Expose
    private String orders_count;

    public String getSubscription_count() {
        return subscription_count;
    }

    public String getActive_subscription_count() {
        return active_subscription_count;
    }

    public String getOrders_count() {
        return orders_count;
    }
}
