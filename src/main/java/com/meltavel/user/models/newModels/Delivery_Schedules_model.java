/*
 * Gson-mapped reply holding the message and success fields plus a nullable list of Datum_new rows
 * under the "data" key.
 */
package com.meltavel.user.models.newModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meltavel.user.models.checkDeliveryTime.Datum_new;

import java.util.List;

import javax.annotation.Nullable;

public class Delivery_Schedules_model {
    @SerializedName("messageCode")
    @Expose
    private Integer messageCode;
    @SerializedName("messageText")
    @Expose
    private String messageText;
    @SerializedName("successCode")
    @Expose
    private Integer successCode;
    @Nullable
    @SerializedName("data")
    @Expose
    private List<Datum_new> data = null;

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

    @Nullable
    public List<Datum_new> getData() {
        return data;
    }

    public void setData(List<Datum_new> data) {
        this.data = data;
    }
}
