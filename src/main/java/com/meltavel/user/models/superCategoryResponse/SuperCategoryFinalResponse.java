/*
 * Reads the allCategoryProductsList key, the same key name the categoryProduct reply uses, but
 * here each element becomes a SuperAllCategoryProductsList; the list is null if the key is absent.
 */
package com.meltavel.user.models.superCategoryResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meltavel.user.models.Others.CommonResponse;

import java.util.List;

/**
 * Reply to getCategories: the codes and the top categories.
 */
public class SuperCategoryFinalResponse extends CommonResponse {

    @SerializedName("allCategoryProductsList")
    @Expose
    private List<SuperAllCategoryProductsList> allCategoryProductsList;

    public List<SuperAllCategoryProductsList> getAllCategoryProductsList() {
        return allCategoryProductsList;
    }
}
