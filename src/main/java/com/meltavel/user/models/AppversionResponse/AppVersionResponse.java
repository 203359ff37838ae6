/*
 * Holds the parsed body of an app-version reply. Gson fills the four fields by reflection from the
 * JSON keys named in each @SerializedName, and callers read them through the getters. The nested
 * App_info object is parsed into an AppInfoResponse.
 */
package com.meltavel.user.models.AppversionResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppVersionResponse {
    @SerializedName("messageText")
    @Expose
    private String messageText;
    /**
     * Boxed Integer, so a reply without messageCode leaves it null, and unboxing it into an int
     * then throws NullPointerException.
     */
    @SerializedName("messageCode")
    @Expose
    private Integer messageCode;
    @SerializedName("successCode")
    @Expose
    private Integer successCode;
    @SerializedName("App_info")
    @Expose
    private AppInfoResponse appInfo;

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

    public AppInfoResponse getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(AppInfoResponse appInfo) {
        this.appInfo = appInfo;
    }
}
