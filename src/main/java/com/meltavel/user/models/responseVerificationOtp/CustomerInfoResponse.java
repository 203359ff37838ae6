package com.meltavel.user.models.responseVerificationOtp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The logged-in customer; the app keeps it in the session (CustomInfoList) and sends its id and
 * token with each request.
 */
public class CustomerInfoResponse {

    @SerializedName("user_id")
    @Expose
    private String id;
    @SerializedName("token")
    @Expose
    private String token;

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }
}
