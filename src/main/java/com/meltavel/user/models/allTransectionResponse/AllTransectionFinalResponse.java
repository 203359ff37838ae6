/*
 * Holds a parsed JSON reply for a list of transactions: status fields, a count and the
 * UserTransactionResponseList rows. Gson fills each field from its @SerializedName key, and the
 * rows are Parcelable, so they can be passed on whole.
 */
package com.meltavel.user.models.allTransectionResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllTransectionFinalResponse {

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
     * Taken from the server as given. Nothing here checks it against transactions.size(), so the
     * two can differ, for example count 25 with 10 rows.
     */
    @SerializedName("count")
    @Expose
    private Integer count;
    /**
     * Null, not empty, when the key is missing.
     */
    @SerializedName("transactions")
    @Expose
    private List<UserTransactionResponseList> transactions = null;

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

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public List<UserTransactionResponseList> getTransactions() {
        return transactions;
    }

    public void setTransactions(List<UserTransactionResponseList> transactions) {
        this.transactions = transactions;
    }

}
