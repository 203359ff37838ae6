/*
 * Holds a cart entry that Gson fills from the reply and exposes through getters only.
 */
package com.meltavel.user.models.getCartResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A one-time order in the server-side cart. json holds delivery_date, product_name and
 * product_price as JSON text.
 */
public class Onetimeorder {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * itemQty is an int, while productQuantity is a double read from a separate key, so the two
     * can differ in type and value.
     */
    @SerializedName("itemQty")
    @Expose
    private int itemQty;
    /**
     * getJson returns this value unparsed, so a caller must run it through a JSON parser to read
     * the delivery date, name or price inside it.
     */
    @SerializedName("json")
    @Expose
    private String json;
    @SerializedName("productPrice")
    @Expose
    private double productPrice;
    @SerializedName("productQuantity")
    @Expose
    private double productQuantity;
    @SerializedName("productUnit")
    @Expose
    private String productUnit;
    /**
     * Stock is a primitive int, so a missing key reads as 0, not null.
     */
    @SerializedName("stock")
    @Expose
    private int stock;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public int getItemQty() {
        return itemQty;
    }

    public String getJson() {
        return json;
    }

    public double getProductPrice() {
        return productPrice;
    }

    public double getProductQuantity() {
        return productQuantity;
    }

    public String getProductUnit() {
        return productUnit;
    }

    public int getStock() {
        return stock;
    }
}
