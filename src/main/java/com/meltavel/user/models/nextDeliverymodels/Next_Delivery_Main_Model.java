/*
 * Gson-mapped top-level reply pairing status codes and the customer balance with a list of
 * NextOrderInfo entries, one per upcoming order.
 */
package com.meltavel.user.models.nextDeliverymodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Next_Delivery_Main_Model {

    @SerializedName("messageCode")
    @Expose
    private Integer messageCode;
    @SerializedName("successCode")
    @Expose
    private Integer successCode;
    /**
     * Primitive double: Gson skips writing null into primitive fields, so an absent or null
     * "customerBalance" leaves 0.0 rather than signalling a missing value.
     */
    @SerializedName("customerBalance")
    @Expose
    private double customerBalance;

    /**
     * Boxed Integer, null when the key is absent.
     */
    @SerializedName("userstatus")
    @Expose
    private Integer userstatus;

    /**
     * Initialised to null, so getNextOrderInfo returns null rather than an empty list when the
     * reply omits "next_order_info".
     */
    @SerializedName("next_order_info")
    @Expose
    private List<NextOrderInfo> nextOrderInfo = null;

    public Integer getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(Integer messageCode) {
        this.messageCode = messageCode;
    }

    public Integer getSuccessCode() {
        return successCode;
    }

    public void setSuccessCode(Integer successCode) {
        this.successCode = successCode;
    }

    public Integer getUserstatus() {
        return userstatus;
    }

    public void setUserstatus(Integer userstatus) {
        this.userstatus = userstatus;
    }

    public double getCustomerBalance() {
        return customerBalance;
    }

    public void setCustomerBalance(double customerBalance) {
        this.customerBalance = customerBalance;
    }

    public List<NextOrderInfo> getNextOrderInfo() {
        return nextOrderInfo;
    }

    public void setNextOrderInfo(List<NextOrderInfo> nextOrderInfo) {
        this.nextOrderInfo = nextOrderInfo;
    }

}
