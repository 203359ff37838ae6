/*
 * Gson builds one ProvideDeliveryTimingCustomer per element of the provideDeliveryTimingCustomer
 * array. The list is null if the key is missing and empty for an empty array, so both cases need
 * handling before slots are shown.
 */
package com.meltavel.user.models.responseProductDeliveryTime;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meltavel.user.models.Others.CommonResponse;

import java.util.List;

/**
 * Reply to checkCategoryDeliverThisCustomer (getProductDeliveryTiming): the codes and the delivery
 * time slots.
 */
public class ProductDeliveryTimeResponse extends CommonResponse {

    @SerializedName("provideDeliveryTimingCustomer")
    @Expose
    private List<ProvideDeliveryTimingCustomer> provideDeliveryTimingCustomer;

    public List<ProvideDeliveryTimingCustomer> getProvideDeliveryTimingCustomer() {
        return provideDeliveryTimingCustomer;
    }
}
