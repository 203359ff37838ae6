package com.meltavel.user.models.changeOrderResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meltavel.user.models.Others.CommonResponse;

import java.util.List;

/**
 * Gson wrapper for the changeOrderv3 reply: the lines of the next delivery that can be changed.
 */
public class ChangeOrder_Main_Model extends CommonResponse {

    @SerializedName("data")
    @Expose
    private List<Product_Change_Order> data = null;
    @SerializedName("delivery_charge")
    @Expose
    private double delivery_charge;

    public List<Product_Change_Order> getData() {
        return data;
    }

    public double getDelivery_charge() {
        return delivery_charge;
    }

}
