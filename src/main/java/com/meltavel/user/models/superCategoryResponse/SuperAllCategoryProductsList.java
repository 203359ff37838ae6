package com.meltavel.user.models.superCategoryResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A top category on the home screen, with its subcategories. hide_subcategory 0 opens the
 * subcategory screen; another value goes straight to the products.
 */
public class SuperAllCategoryProductsList {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("categoryImage")
    @Expose
    private String categoryImage;
    @SerializedName("hide_subcategory")
    @Expose
    private Integer hide_subcategory;
    @SerializedName("subCat")
    @Expose
    private List<SubCat> subCat;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCategoryImage() {
        return categoryImage;
    }

    public Integer getHide_subcategory() {
        return hide_subcategory;
    }

    public List<SubCat> getSubCat() {
        return subCat;
    }
}
