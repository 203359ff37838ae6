/*
 * Gson reads customerInfo as a JSON array of CustomerInfoResponse, beside the fields of
 * CommonResponse. A caller picks an entry from the list, so it must handle a null or empty list
 * first.
 */
package com.meltavel.user.models.getProfileReaponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meltavel.user.models.Others.CommonResponse;
import com.meltavel.user.models.responseVerificationOtp.CustomerInfoResponse;

import java.util.List;

/**
 * Reply to getProfile: the codes and the customer's details.
 */
public class ProfileFinalResponse extends CommonResponse {

    @SerializedName("customerInfo")
    @Expose
    private List<CustomerInfoResponse> customerInfo;

    public List<CustomerInfoResponse> getCustomerInfo() {
        return customerInfo;
    }
}
