package com.meltavel.user.models.calanderApiResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One delivery line of a calendar day (subscription or one-time order), shown and edited by
 * CalenderEventsAdapter. Keys follow what the adapter sends back to updateOrderOfCalender.
 */
public class Calander_Item {

    @SerializedName("id")
    @Expose
    private Integer orderId;
    @SerializedName("proId")
    @Expose
    private Integer productId;
    @SerializedName("childProId")
    @Expose
    private Integer pro_child_id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("quantity")
    @Expose
    private double quantity;
    /**
     * Price of one unit; the line total is amount times quantity.
     */
    @SerializedName("amount")
    @Expose
    private double amount;
    @SerializedName("deliveryPrice")
    @Expose
    private double deliveryPrice;
    @SerializedName("scheduleName")
    @Expose
    private String scheduleName;
    /**
     * upcoming, Delivered or cancelled.
     */
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * "yes" while an upcoming line may still be changed.
     */
    @SerializedName("edit_time")
    @Expose
    private String edit_time;
    @SerializedName("orderType")
    @Expose
    private String orderType;
    @SerializedName("payment_status")
    @Expose
    private Integer payment_status;
    @SerializedName("address")
    @Expose
    private String address;
    /**
     * Day of the delivery, "yyyy-MM-dd".
     */
    @SerializedName("date")
    @Expose
    private String date;

    public Integer getOrderId() {
        return orderId;
    }

    public Integer getProductId() {
        return productId;
    }

    public Integer getPro_child_id() {
        return pro_child_id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public double getQuantity() {
        return quantity;
    }

    public double getAmount() {
        return amount;
    }

    public double getDeliveryPrice() {
        return deliveryPrice;
    }

    public String getScheduleName() {
        return scheduleName;
    }

    public String getStatus() {
        return status;
    }

    public String getEdit_time() {
        return edit_time;
    }

    public String getOrderType() {
        return orderType;
    }

    public Integer getPayment_status() {
        return payment_status;
    }

    public String getAddress() {
        return address;
    }

    public String getDate() {
        return date;
    }

}
