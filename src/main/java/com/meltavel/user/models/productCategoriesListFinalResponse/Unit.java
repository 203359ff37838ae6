package com.meltavel.user.models.productCategoriesListFinalResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The unit a product is sold in (e.g. litres, kg).
 */
public class Unit {

    @SerializedName("name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }
}
