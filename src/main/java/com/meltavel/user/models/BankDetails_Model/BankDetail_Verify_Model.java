/*
 * Carries the reply to a bank-detail verification request, in the same shape as
 * AddBankDetail_Model: three status fields plus the updatedBankInfo object parsed into
 * UpdatedInfo.
 */
package com.meltavel.user.models.BankDetails_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BankDetail_Verify_Model {

    @SerializedName("messageText")
    @Expose
    private String messageText;
    @SerializedName("messageCode")
    @Expose
    private Integer messageCode;
    /**
     * Boxed, so an absent key gives null rather than 0.
     */
    @SerializedName("successCode")
    @Expose
    private Integer successCode;
    /**
     * Null when the reply omits updatedBankInfo, so callers check it before reading the parsed
     * account details.
     */
    @SerializedName("updatedBankInfo")
    @Expose
    private UpdatedInfo updatedInfo ;

    public UpdatedInfo getUpdatedInfo() {
        return updatedInfo;
    }

    public void setUpdatedInfo(UpdatedInfo updatedInfo) {
        this.updatedInfo = updatedInfo;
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
}
