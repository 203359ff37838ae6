/*
 * Holds one parsed JSON reply: a message code and text, a success code, and a list of
 * Select_Nearby_Model entries under the key data. Gson fills the fields by the names in each
 * @SerializedName, and callers read them through the getters.
 */
package com.meltavel.user.models.Select_Nearby_Store;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Select_nearbystore_Main {

    @SerializedName("messageCode")
    @Expose
    private Integer messageCode;
    @SerializedName("messageText")
    @Expose
    private String messageText;
    @SerializedName("successCode")
    @Expose
    private Integer successCode;
    @SerializedName("data")
    @Expose
    private List<Select_Nearby_Model> data = null;

    public Integer getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(Integer messageCode) {
        this.messageCode = messageCode;
    }

    public List<Select_Nearby_Model> getData() {
        return data;
    }

    public void setData(List<Select_Nearby_Model> data) {
        this.data = data;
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
