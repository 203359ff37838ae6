/*
 * Describes one delivery slot of a subscription, as Gson reads it from each entry of the
 * deliverySchduleTimig array: a name, a timing window, an id, edit details and next-delivery
 * details. Every field is a String, so times and statuses are passed on as the server's text, with
 * no parsing here.
 */
package com.meltavel.user.models.responseActiveSubscriptions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeliverySchduleTimig {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("delivery_timing_between")
    @Expose
    private String deliveryTimingBetween;
    /**
     * The id is kept as text, and Gson's String handling also accepts a JSON number, so a ds_id of
     * 7 reads as "7".
     */
    @SerializedName("ds_id")
    @Expose
    private String dsId;
    /**
     * These four fields keep the snake_case names of their JSON keys, and so do their getters and
     * setters, such as getEdit_time.
     */
    @SerializedName("edit_time")
    @Expose
    private String edit_time;
    @SerializedName("next_delivery")
    @Expose
    private String next_delivery;
    @SerializedName("order_edit_status")
    @Expose
    private String order_edit_status;
    @SerializedName("order_edit_time")
    @Expose
    private String order_edit_time;

    public String getEdit_time() {
        return edit_time;
    }

    public void setEdit_time(String edit_time) {
        this.edit_time = edit_time;
    }

    public String getNext_delivery() {
        return next_delivery;
    }

    public void setNext_delivery(String next_delivery) {
        this.next_delivery = next_delivery;
    }

    public String getOrder_edit_status() {
        return order_edit_status;
    }

    public void setOrder_edit_status(String order_edit_status) {
        this.order_edit_status = order_edit_status;
    }

    public String getOrder_edit_time() {
        return order_edit_time;
    }

    public void setOrder_edit_time(String order_edit_time) {
        this.order_edit_time = order_edit_time;
    }
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDeliveryTimingBetween() {
        return deliveryTimingBetween;
    }

    public void setDeliveryTimingBetween(String deliveryTimingBetween) {
        this.deliveryTimingBetween = deliveryTimingBetween;
    }

    public String getDsId() {
        return dsId;
    }

    public void setDsId(String dsId) {
        this.dsId = dsId;
    }

}
