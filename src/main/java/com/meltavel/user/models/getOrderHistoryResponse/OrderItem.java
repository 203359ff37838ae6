package com.meltavel.user.models.getOrderHistoryResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One product line of an order. json_data holds the parts of a combo product as JSON text, empty
 * for a plain product.
 */
public class OrderItem {

    @SerializedName("product_id")
    @Expose
    private Integer product_id;
    @SerializedName("child_product_id")
    @Expose
    private Integer child_product_id;
    @SerializedName("productName")
    @Expose
    private String productName;
    @SerializedName("package")
    @Expose
    private String productPackage;
    @SerializedName("unit")
    @Expose
    private String unit;
    @SerializedName("quantity")
    @Expose
    private Integer quantity;
    @SerializedName("price")
    @Expose
    private double price;
    @SerializedName("pricePerUnit")
    @Expose
    private double pricePerUnit;
    @SerializedName("combo_main_product_price")
    @Expose
    private double combo_main_product_price;
    @SerializedName("json_data")
    @Expose
    private String json_data;
    /**
     * Units in stock now, so a reorder puts the line back in the basket with its stock.
     */
    @SerializedName("inStock")
    @Expose
    private Integer inStock;

    public Integer getProduct_id() {
        return product_id;
    }

    public Integer getChild_product_id() {
        return child_product_id;
    }

    public String getProductName() {
        return productName;
    }

    public String getPackage() {
        return productPackage;
    }

    public String getUnit() {
        return unit;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public double getPrice() {
        return price;
    }

    public double getPricePerUnit() {
        return pricePerUnit;
    }

    public double getCombo_main_product_price() {
        return combo_main_product_price;
    }

    public String getJson_data() {
        return json_data;
    }

    public Integer getInStock() {
        return inStock;
    }
}
