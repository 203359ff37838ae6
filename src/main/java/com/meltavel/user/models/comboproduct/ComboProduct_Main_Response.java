package com.meltavel.user.models.comboproduct;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meltavel.user.models.Others.CommonResponse;

import java.util.List;

/**
 * Gson wrapper for the getComboAddOns reply: the add-ons of a combo product.
 */
public class ComboProduct_Main_Response extends CommonResponse {

    @SerializedName("data")
    @Expose
    private List<ComboProduct_Item> data = null;

    public List<ComboProduct_Item> getData() {
        return data;
    }

}
