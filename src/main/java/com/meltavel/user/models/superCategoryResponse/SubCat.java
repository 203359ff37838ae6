/*
 * Gson sets id, name and categoryImage from keys of the same names. The same class serves as the
 * subCat entries of a top category and as the subCategories of SubCategoriesResponse.
 */
package com.meltavel.user.models.superCategoryResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A subcategory of a category.
 */
public class SubCat {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("categoryImage")
    @Expose
    private String categoryImage;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCategoryImage() {
        return categoryImage;
    }
}
