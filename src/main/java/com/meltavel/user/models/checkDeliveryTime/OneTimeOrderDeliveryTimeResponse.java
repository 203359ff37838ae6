package com.meltavel.user.models.checkDeliveryTime;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meltavel.user.models.Others.CommonResponse;

import java.util.List;

/**
 * Gson wrapper for the checkDeliveryTime reply: the time slots open for a one-time order.
 */
public class OneTimeOrderDeliveryTimeResponse extends CommonResponse {

    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public List<Datum> getData() {
        return data;
    }

}
