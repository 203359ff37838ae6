package com.meltavel.user.models.transactionDetailsResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meltavel.user.models.Others.CommonResponse;
import com.meltavel.user.models.getOrderHistoryResponse.OrderItem;

import java.util.List;

/**
 * Reply to transactiondetailsv2: the message and codes, and what one wallet movement paid for:
 * its one-time order, subscription and container lines, the delivery's signature and proof
 * images, and the reason given for it.
 */
public class TransactionFinalResponse extends CommonResponse {

    @SerializedName("onetimeorder")
    @Expose
    private List<OrderItem> onetimeorder;
    @SerializedName("subscription")
    @Expose
    private List<OrderItem> subscription;
    @SerializedName("container")
    @Expose
    private List<OrderItem> container;
    @SerializedName("signature")
    @Expose
    private String signature;
    @SerializedName("proof")
    @Expose
    private String proof;
    @SerializedName("reason")
    @Expose
    private String reason;

    public List<OrderItem> getOnetimeorder() {
        return onetimeorder;
    }

    public List<OrderItem> getSubscription() {
        return subscription;
    }

    public List<OrderItem> getContainer() {
        return container;
    }

    public String getSignature() {
        return signature;
    }

    public String getProof() {
        return proof;
    }

    public String getReason() {
        return reason;
    }
}
