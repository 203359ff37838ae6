package com.meltavel.user.models.responseUpdateOrder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meltavel.user.models.Others.CommonResponse;

/**
 * Reply to updateOrder and updateusersubscriptions: the codes, the message and, when the balance is
 * short, the amount.
 */
public class UpdateOrderResponse extends CommonResponse {

    @SerializedName("amount")
    @Expose
    private String amount;

    public String getAmount() {
        return amount;
    }
}
