package com.meltavel.user.models.Others;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson wrapper for the deliveryCharge reply: the delivery charge and the minimum order amount.
 */
public class DeliveryCharge_Model extends CommonResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * The "data" object. Both values arrive as text.
     */
    public static class Data {

        @SerializedName("deliveryCharge")
        @Expose
        private String deliveryCharge;
        @SerializedName("minAmount")
        @Expose
        private String minAmount;

        public String getDeliveryCharge() {
            return deliveryCharge;
        }

        public String getMinAmount() {
            return minAmount;
        }
    }

}
