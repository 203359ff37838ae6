/*
 * Carries the reply to adding a bank account. Gson maps the status keys and the updatedBankInfo
 * object onto these fields, and the nested object is parsed into UpdatedInfo, the same type
 * BankDetail_Verify_Model uses for that key.
 */
package com.meltavel.user.models.BankDetails_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddBankDetail_Model {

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
     * The JSON key is updatedBankInfo while the field and accessors say updatedInfo; the field can
     * be renamed freely as long as the annotation keeps this exact, case-sensitive key.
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
