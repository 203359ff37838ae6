package com.meltavel.user.models.calanderApiResponseModify;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One product line of a custom order, listed by ReviewProductsAdapter.
 */
public class MssCustomorder {

    @SerializedName("productName")
    @Expose
    private String productName;
    @SerializedName("quantity")
    @Expose
    private double quantity;
    /**
     * 0 for a single pack, else the number of units in the pack.
     */
    @SerializedName("childPackage")
    @Expose
    private Integer childPackage;
    @SerializedName("unit")
    @Expose
    private String unit;
    @SerializedName("amount")
    @Expose
    private Double amount;

    public String getProductName() {
        return productName;
    }

    public double getQuantity() {
        return quantity;
    }

    public Integer getChildPackage() {
        return childPackage;
    }

    public String getUnit() {
        return unit;
    }

    public Double getAmount() {
        return amount;
    }

}
