/*
 * Top-level reply for the active subscriptions request. Gson fills three Integer status values and
 * a list of SubscriptionsList items, each of which carries its own delivery timings and days.
 */
package com.meltavel.user.models.responseActiveSubscriptions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActiveSubscriptionsResponse {

    @SerializedName("successCode")
    @Expose
    private Integer successCode;
    @SerializedName("messageCode")
    @Expose
    private Integer messageCode;
    /**
     * Mapped from the lowercase key statuscode, separate from successCode. Gson matches key names
     * case-sensitively, so a key spelled statusCode would leave this null.
     */
    @SerializedName("statuscode")
    @Expose
    private Integer statuscode;
    /**
     * Stays null when the key is absent, while an empty JSON array gives an empty list instead.
     */
    @SerializedName("subscriptionsList")
    @Expose
    private List<SubscriptionsList> subscriptionsList = null;

    public Integer getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(Integer messageCode) {
        this.messageCode = messageCode;
    }

    public Integer getStatuscode() {
        return statuscode;
    }

    public void setStatuscode(Integer statuscode) {
        this.statuscode = statuscode;
    }

    public Integer getSuccessCode() {
        return successCode;
    }

    public void setSuccessCode(Integer successCode) {
        this.successCode = successCode;
    }

    public List<SubscriptionsList> getSubscriptionsList() {
        return subscriptionsList;
    }

    public void setSubscriptionsList(List<SubscriptionsList> subscriptionsList) {
        this.subscriptionsList = subscriptionsList;
    }

}
