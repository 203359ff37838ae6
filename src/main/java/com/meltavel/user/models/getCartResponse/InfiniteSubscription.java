package com.meltavel.user.models.getCartResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An open-ended (infinite) subscription in the server-side cart; it is Serializable because
 * InfiniteAdapter hands it to Edit_ItemsActivity in a Bundle. json holds the order details
 * (selec_type, start_date, product_price, product_name, custom_days) as JSON text.
 */
public class InfiniteSubscription implements Serializable {

    /** The cart row's id, which Edit_ItemsActivity sends back as cart_id. */
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("json")
    @Expose
    private String json;
    @SerializedName("productQuantity")
    @Expose
    private double productQuantity;
    @SerializedName("productUnit")
    @Expose
    private String productUnit;
    @SerializedName("weekly_total")
    @Expose
    private double weekly_total;

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getJson() {
        return json;
    }

    public double getProductQuantity() {
        return productQuantity;
    }

    public String getProductUnit() {
        return productUnit;
    }

    public double getWeekly_total() {
        return weekly_total;
    }
}
