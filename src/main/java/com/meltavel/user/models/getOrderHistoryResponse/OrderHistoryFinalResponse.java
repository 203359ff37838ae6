package com.meltavel.user.models.getOrderHistoryResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meltavel.user.models.Others.CommonResponse;

import java.util.List;

/**
 * Reply to getMyOrders: the codes and one page of the customer's one-time orders.
 */
public class OrderHistoryFinalResponse extends CommonResponse {

    @SerializedName("orders")
    @Expose
    private List<Order> orders;

    public List<Order> getOrders() {
        return orders;
    }
}
