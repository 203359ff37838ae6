/*
 * Holds one JSON reply whose private fields Gson fills by matching each @SerializedName key, with
 * a plain getter and setter for every field and no other logic.
 */
package com.meltavel.user.models.manuallySelectedUnitPrice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UnitSelectedResponse {

    @SerializedName("messageText")
    @Expose
    private String messageText;
    @SerializedName("messageCode")
    @Expose
    private Integer messageCode;
    @SerializedName("successCode")
    @Expose
    private Integer successCode;
    /**
     * The key is the all-lowercase "statuscode", unlike the camel-case keys above, so the
     * annotation value must keep that spelling for Gson to fill the field.
     */
    @SerializedName("statuscode")
    @Expose
    private Integer statuscode;

    /**
     * Boxed Integer, so the price is a whole number and stays null when the reply omits the key,
     * and unboxing it unchecked throws NullPointerException.
     */
    @SerializedName("subscriptionprice")
    @Expose
    private Integer  subscriptionprice;

    public Integer getStatuscode() {
        return statuscode;
    }

    public void setStatuscode(Integer statuscode) {
        this.statuscode = statuscode;
    }

    public String getMessageText() {
        return messageText;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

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

    public Integer getSubscriptionprice() {
        return subscriptionprice;
    }

    public void setSubscriptionprice(Integer subscriptionprice) {
        this.subscriptionprice = subscriptionprice;
    }
}
