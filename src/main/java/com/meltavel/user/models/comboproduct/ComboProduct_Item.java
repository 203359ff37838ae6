package com.meltavel.user.models.comboproduct;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One add-on of a combo product: its name, price and the quantity taken. Kept with the basket
 * item as JSON.
 */
public class ComboProduct_Item {

    @SerializedName("productName")
    @Expose
    private String productName;
    /**
     * "0" when the add-on is free.
     */
    @SerializedName("productPrice")
    @Expose
    private String productPrice;
    @SerializedName("quantity_availed")
    @Expose
    private String quantity_availed;

    public String getProductName() {
        return productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getQuantity_availed() {
        return quantity_availed;
    }

}
