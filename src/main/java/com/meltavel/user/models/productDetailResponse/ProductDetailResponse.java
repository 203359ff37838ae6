/*
 * Holds the parsed reply of a product detail request as Gson maps it. It carries three status
 * values and a list of AllCategoryProductsList entries, each read from the JSON key named in its
 * @SerializedName. Callers read the list through getData and the status values through the Integer
 * getters.
 */
package com.meltavel.user.models.productDetailResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meltavel.user.models.productCategoriesListFinalResponse.AllCategoryProductsList;

import java.util.List;

public class ProductDetailResponse {
    @SerializedName("successCode")
    @Expose
    private Integer successCode;
    @SerializedName("messageCode")
    @Expose
    private Integer messageCode;
    @SerializedName("messageText")
    @Expose
    private String messageText;
    /**
     * The list stays null when the reply has no allCategoryProductsList key, so callers must check
     * for null before iterating.
     */
    @SerializedName("allCategoryProductsList")
    @Expose
    private List<AllCategoryProductsList> allCategoryProductsList = null;

    public Integer getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(Integer messageCode) {
        this.messageCode = messageCode;
    }

    public String getMessageText() {
        return messageText;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public Integer getSuccessCode() {
        return successCode;
    }

    public void setSuccessCode(Integer successCode) {
        this.successCode = successCode;
    }

    /**
     * Returns the same list that setAllCategoryProductsList writes and Gson fills.
     */
    public List<AllCategoryProductsList> getData() {
        return allCategoryProductsList;
    }

    public void setAllCategoryProductsList(List<AllCategoryProductsList> allCategoryProductsList) {
        this.allCategoryProductsList = allCategoryProductsList;
    }
}
