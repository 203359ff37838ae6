package com.meltavel.user.models.newModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Delivery on one weekday (1 = Monday ... 7 = Sunday): the quantity and that day's delivery charge.
 */
public class AreaDay {

    @SerializedName("day")
    @Expose
    private Integer day;
    @SerializedName("quantity")
    @Expose
    private Integer quantity;
    @SerializedName("delivery_charge")
    @Expose
    private double delivery_charge;

    public Integer getDay() {
        return day;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public double getDelivery_charge() {
        return delivery_charge;
    }
}
