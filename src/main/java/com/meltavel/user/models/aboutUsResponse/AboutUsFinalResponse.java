/*
 * Holds a parsed JSON reply with message text, message code and success code, plus a list of
 * TransactionAboutUs items. Gson populates it and the getters expose the values.
 */
package com.meltavel.user.models.aboutUsResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AboutUsFinalResponse {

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
     * Bound to the JSON key content, not transactions, so renaming the field or its accessors
     * leaves the wire name unchanged; the list stays null if the key is absent.
     */
    @SerializedName("content")
    @Expose
    private List<TransactionAboutUs> transactions = null;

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

    public List<TransactionAboutUs> getTransactions() {
        return transactions;
    }

    public void setTransactions(List<TransactionAboutUs> transactions) {
        this.transactions = transactions;
    }

}
