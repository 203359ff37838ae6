/*
 * Adds one object under the driverInfo key to the shared reply fields; when that key is absent
 * getDriverInfo returns null, so callers check it before reading the name or mobile.
 */
package com.meltavel.user.models.responseMilkMandetailsRecommandItems;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meltavel.user.models.Others.CommonResponse;

/**
 * Reply to recomdedItemMilkManDetails: the codes and the customer's milkman.
 */
public class MilkManRecommFinalResponse extends CommonResponse {

    @SerializedName("driverInfo")
    @Expose
    private DriverInfoResponse driverInfo;

    public DriverInfoResponse getDriverInfo() {
        return driverInfo;
    }
}
