package com.meltavel.user.models.subCategoriesModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meltavel.user.models.Others.CommonResponse;
import com.meltavel.user.models.superCategoryResponse.SubCat;

import java.util.List;

/**
 * Reply to getSubCategories: the codes and the subcategories of a category.
 */
public class SubCategoriesResponse extends CommonResponse {

    @SerializedName("subCategories")
    @Expose
    private List<SubCat> subCategories;

    public List<SubCat> getSubCategories() {
        return subCategories;
    }
}
