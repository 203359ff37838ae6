package com.meltavel.user.models.responseVerificationOtp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meltavel.user.models.Others.CommonResponse;

import java.util.List;

/**
 * Reply to login and verificationOtp: the codes and, once verified, the customer.
 */
public class VarificationResponse extends CommonResponse {

    @SerializedName("customerInfo")
    @Expose
    private List<CustomerInfoResponse> customerInfo;

    public List<CustomerInfoResponse> getCustomerInfo() {
        return customerInfo;
    }
}
