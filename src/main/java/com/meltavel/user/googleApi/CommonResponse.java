/*
 * Gson model for a reply holding a response string and a description; both are bound by JSON key
 * and @Expose, and only the description has accessors.
 */
package com.meltavel.user.googleApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommonResponse {

    @SerializedName("response")
    @Expose
    private String response;

    @SerializedName("description")
    @Expose
    private String mDescription;

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String mDescription) {
        this.mDescription = mDescription;
    }
}
