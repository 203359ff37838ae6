package com.meltavel.user.models.Others;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A received push message and its date, kept as JSON in Session under "PushNotification".
 */
public class PushNotificationMessageModel {

    @SerializedName("messsge")
    @Expose
    private String messsge;
    @SerializedName("createdDate")
    @Expose
    private String createdDate;

    public void setMesssge(String messsge) {
        this.messsge = messsge;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

}
