/*
 * Gson fills each field from its named key, and the id comes from pro_child_id, so the JSON name
 * and the field name differ. The boxed id, price and mrp_child stay null when absent, while the
 * primitive quantity, tax and stock fields default to 0. Every member past the fields is a getter,
 * so a parsed variant cannot be changed through this class.
 */
package com.meltavel.user.models.productCategoriesListFinalResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A variant (child product) of a product: its own size, unit, price, tax and stock.
 */
public class ProductChild {

    /**
     * Read from the key pro_child_id, not id, so a JSON object that has only id leaves this null.
     */
    @SerializedName("pro_child_id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("quantity")
    @Expose
    private double quantity;
    @SerializedName("unit")
    @Expose
    private Unit unit;
    @SerializedName("price")
    @Expose
    private Double price;
    @SerializedName("mrp_child")
    @Expose
    private Double mrp_child;
    @SerializedName("price_without_tax")
    @Expose
    private double price_without_tax;
    @SerializedName("tax_id")
    @Expose
    private int tax_id;
    @SerializedName("tax_name")
    @Expose
    private String tax_name;
    @SerializedName("tax_rate")
    @Expose
    private double tax_rate;
    /**
     * int, unlike the Integer inStock of AllCategoryProductsList, so an absent value reads as 0
     * rather than null.
     */
    @SerializedName("inStock")
    @Expose
    private int inStock;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getQuantity() {
        return quantity;
    }

    public Unit getUnit() {
        return unit;
    }

    public Double getPrice() {
        return price;
    }

    public Double getMrp_child() {
        return mrp_child;
    }

    public double getPrice_without_tax() {
        return price_without_tax;
    }

    public int getTax_id() {
        return tax_id;
    }

    public String getTax_name() {
        return tax_name;
    }

    public double getTax_rate() {
        return tax_rate;
    }

    public int getInStock() {
        return inStock;
    }
}
