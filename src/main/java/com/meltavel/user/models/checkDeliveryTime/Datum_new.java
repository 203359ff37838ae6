package com.meltavel.user.models.checkDeliveryTime;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A delivery time slot of the mapCartItems reply for the basket (Delivery_Schedules_model): a
 * Datum, with the basket product (and child product) it delivers.
 */
public class Datum_new extends Datum {

    @SerializedName("product_id")
    @Expose
    private int product_id;
    @SerializedName("child_product_id")
    @Expose
    private int child_product_id;

    public int getProduct_id() {
        return product_id;
    }

    public int getChild_product_id() {
        return child_product_id;
    }
}
