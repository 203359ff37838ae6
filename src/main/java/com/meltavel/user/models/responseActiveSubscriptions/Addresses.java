/*
 * Gson reads each field from the key of the same name. The three ids are primitive ints, so an
 * absent id reads as 0, while the text fields stay null. Every member past the fields is a getter,
 * so the object cannot be changed once parsed.
 */
package com.meltavel.user.models.responseActiveSubscriptions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The delivery address of a subscription.
 */
public class Addresses {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("userId")
    @Expose
    private int userId;
    @SerializedName("areaId")
    @Expose
    private int areaId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("state")
    @Expose
    private String state;
    /**
     * status is text, not a number.
     */
    @SerializedName("status")
    @Expose
    private String status;

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public int getAreaId() {
        return areaId;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getStatus() {
        return status;
    }
}
