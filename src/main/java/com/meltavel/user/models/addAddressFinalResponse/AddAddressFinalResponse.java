/*
 * Holds a parsed JSON reply with message text, message code and success code, plus a list of
 * UpdatedInfo records under updatedInfo. Gson fills the fields, and callers use the getters and
 * setters.
 */
package com.meltavel.user.models.addAddressFinalResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddAddressFinalResponse {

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
     * Typed as a list, so the key must hold a JSON array; a single object there makes Gson fail
     * the whole parse. The field is null if the key is absent.
     */
    @SerializedName("updatedInfo")
    @Expose
    private List<UpdatedInfo> updatedInfo = null;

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

    public List<UpdatedInfo> getUpdatedInfo() {
        return updatedInfo;
    }

    public void setUpdatedInfo(List<UpdatedInfo> updatedInfo) {
        this.updatedInfo = updatedInfo;
    }

}
