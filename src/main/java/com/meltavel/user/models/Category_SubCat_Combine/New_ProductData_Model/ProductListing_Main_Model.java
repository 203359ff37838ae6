package com.meltavel.user.models.Category_SubCat_Combine.New_ProductData_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meltavel.user.models.Others.CommonResponse;
import com.meltavel.user.models.productCategoriesListFinalResponse.AllCategoryProductsList;

import java.util.List;

/**
 * Gson wrapper for the subCategoryProduct reply: one page of a subcategory's products and the
 * number of pages.
 */
public class ProductListing_Main_Model extends CommonResponse {

    @SerializedName("allCategoryProductsList")
    @Expose
    private List<AllCategoryProductsList> allCategoryProductsList = null;
    @SerializedName("totalPages")
    @Expose
    private Integer totalPages;

    public List<AllCategoryProductsList> getAllCategoryProductsList() {
        return allCategoryProductsList;
    }

    public Integer getTotalPages() {
        return totalPages;
    }

}
