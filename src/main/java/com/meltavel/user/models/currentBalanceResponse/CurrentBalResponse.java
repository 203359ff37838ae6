/*
 * Gson fills the wallet balance from the customerBalance key.
 */
package com.meltavel.user.models.currentBalanceResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meltavel.user.models.Others.CommonResponse;

/**
 * Gson wrapper for the getbalance reply: the wallet balance.
 */
public class CurrentBalResponse extends CommonResponse {

    /**
     * This is a boxed Double, so it is null when the key is missing. Unboxing it into a double
     * without a check would throw.
     */
    @SerializedName("customerBalance")
    @Expose
    private Double customerBalance;

    public Double getCustomerBalance() {
        return customerBalance;
    }

}
