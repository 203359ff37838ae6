/*
 * Carries the reply of a next-delivery-time request: success and message codes plus a list of
 * ProvideDeliveryTimingCustomer entries, filled by Gson from the keys in each @SerializedName.
 */
package com.meltavel.user.models.productNextdelivryTimeResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductNextDelvryTmeResponse {
    /**
     * Both codes are Integer, so an absent key leaves them null rather than 0, and unboxing one
     * into an int without a check throws.
     */
    @SerializedName("successCode")
    @Expose
    private Integer successCode;
    @SerializedName("messageCode")
    @Expose
    private Integer messageCode;
    /**
     * Null, not an empty list, when the key is missing.
     */
    @SerializedName("provideDeliveryTimingCustomer")
    @Expose
    private List<ProvideDeliveryTimingCustomer> provideDeliveryTimingCustomer = null;

    public Integer getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(Integer messageCode) {
        this.messageCode = messageCode;
    }

    public Integer getSuccessCode() {
        return successCode;
    }

    public void setSuccessCode(Integer successCode) {
        this.successCode = successCode;
    }

    public List<ProvideDeliveryTimingCustomer> getProvideDeliveryTimingCustomer() {
        return provideDeliveryTimingCustomer;
    }

    public void setProvideDeliveryTimingCustomer(List<ProvideDeliveryTimingCustomer> provideDeliveryTimingCustomer) {
        this.provideDeliveryTimingCustomer = provideDeliveryTimingCustomer;
    }
}
