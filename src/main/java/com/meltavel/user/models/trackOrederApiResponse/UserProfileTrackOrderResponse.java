package com.meltavel.user.models.trackOrederApiResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meltavel.user.models.Others.CommonResponse;

/**
 * Reply to the track-order request: the message and codes, and where the user's last delivery
 * was made (its address and coordinates).
 */
public class UserProfileTrackOrderResponse extends CommonResponse {

    @SerializedName("lat")
    @Expose
    private String lat;
    @SerializedName("lng")
    @Expose
    private String lng;
    @SerializedName("address")
    @Expose
    private String address;

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getAddress() {
        return address;
    }
}
