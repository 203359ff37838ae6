/*
 * Holds the reply that lists a user's saved bank accounts. Gson fills the status fields, the
 * isAccountExist flag and the list under the key date, and parses each element as a
 * BankList_Model.
 */
package com.meltavel.user.models.BankDetails_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BankDetail_MainResponse_Model {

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
     * A primitive int, unlike the boxed codes above: when the key is missing or null, Gson leaves
     * it at its default 0, so an absent flag reads the same as 0.
     */
    @SerializedName("isAccountExist")
    @Expose
    private int isAccountExist;
    /**
     * Starts null and stays null when the reply has no date key, so callers must check before
     * iterating; an empty JSON array gives an empty list instead.
     */
    @SerializedName("date")
    @Expose
    private List<BankList_Model> date = null;

    public int getIsAccountExist() {
        return isAccountExist;
    }

    public void setIsAccountExist(int isAccountExist) {
        this.isAccountExist = isAccountExist;
    }

    public Integer getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(Integer messageCode) {
        this.messageCode = messageCode;
    }

    public String getMessageText() {
        return messageText;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public Integer getSuccessCode() {
        return successCode;
    }

    public void setSuccessCode(Integer successCode) {
        this.successCode = successCode;
    }

    public List<BankList_Model> getDate() {
        return date;
    }

    public void setDate(List<BankList_Model> date) {
        this.date = date;
    }
}
