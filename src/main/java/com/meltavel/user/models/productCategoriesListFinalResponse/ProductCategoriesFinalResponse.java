package com.meltavel.user.models.productCategoriesListFinalResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meltavel.user.models.Others.CommonResponse;

import java.util.List;

/**
 * Reply to categoryProduct: the codes, the category's products and the brands to filter them by.
 */
public class ProductCategoriesFinalResponse extends CommonResponse {

    @SerializedName("allCategoryProductsList")
    @Expose
    private List<AllCategoryProductsList> allCategoryProductsList;
    @SerializedName("brands")
    @Expose
    private List<Brand> brands;

    public List<AllCategoryProductsList> getAllCategoryProductsList() {
        return allCategoryProductsList;
    }

    public List<Brand> getBrands() {
        return brands;
    }
}
