/*
 * Gson model for a vendor-currency reply: a message, a message text, numeric message and success
 * codes, and the currency, each bound to the JSON key in its annotation and exposed through plain
 * getters and setters.
 */
package com.meltavel.user.models.vendorCurrency;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VendorCurrencyRes {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("messageText")
    @Expose
    private String messageText;
    /**
     * Boxed so that an absent code stays null; check for null or compare with equals before
     * unboxing.
     */
    @SerializedName("messageCode")
    @Expose
    private Integer messageCode;
    @SerializedName("successCode")
    @Expose
    private Integer successCode;
    /**
     * Kept as the raw string from the reply, with no parsing or checking here.
     */
    @SerializedName("currency")
    @Expose
    private String currency;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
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

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

}
