/*
 * Holds one category as Gson reads it, with its id, its name and its subcategories.
 */
package com.meltavel.user.models.Category_SubCat_Combine;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A category with its subcategories, one row of Category_SubCat_Adapter on the home screen.
 */
public class AllCategory_Subcat_Model {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Null, not empty, when a category arrives without a "subCat" key, so callers must check
     * before iterating.
     */
    @SerializedName("subCat")
    @Expose
    private List<SubCat_Model> subCat = null;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<SubCat_Model> getSubCat() {
        return subCat;
    }

}
