package com.meltavel.user.models.CouponModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meltavel.user.models.Others.CommonResponse;

/**
 * Gson wrapper for the checkCoupon reply, with the amount the coupon is worth.
 */
public class CouponResponse extends CommonResponse {

    @SerializedName("amount")
    @Expose
    private Double amount;

    public Double getAmount() {
        return amount;
    }

}
