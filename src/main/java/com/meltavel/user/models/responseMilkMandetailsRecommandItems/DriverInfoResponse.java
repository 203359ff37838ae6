/*
 * Gson sets name and mobile from keys of the same names, both as text, so the mobile number is
 * kept as sent, with no numeric parsing.
 */
package com.meltavel.user.models.responseMilkMandetailsRecommandItems;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The customer's milkman (driver): name and mobile number.
 */
public class DriverInfoResponse {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("mobile")
    @Expose
    private String mobile;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }
}
