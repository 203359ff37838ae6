package com.meltavel.user.models.Category_SubCat_Combine;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meltavel.user.models.Others.CommonResponse;

import java.util.List;

/**
 * Gson wrapper for the getCategoriesV3 reply: one page of categories with their subcategories.
 */
public class Category_SubCat_Combine_Main_Response extends CommonResponse {

    @SerializedName("data")
    @Expose
    private List<AllCategory_Subcat_Model> data = null;

    public List<AllCategory_Subcat_Model> getData() {
        return data;
    }

}
