package com.meltavel.user.models.Category_SubCat_Combine;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meltavel.user.models.superCategoryResponse.SubCat;

/**
 * A subcategory inside a category of the getCategoriesV3 reply, shown by Subcat_combined_Adapter:
 * the same entry as superCategoryResponse.SubCat (id, name, categoryImage) plus the id of its
 * parent category.
 */
public class SubCat_Model extends SubCat {

    @SerializedName("parentId")
    @Expose
    private Integer parentId;

    public Integer getParentId() {
        return parentId;
    }

}
