package com.meltavel.user.models.Others;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson wrapper for the containerSummary reply: the containers the customer holds.
 */
public class Container_Manage_Model_Main extends CommonResponse {

    @SerializedName("data")
    @Expose
    private List<Container_item_model> data = null;

    public List<Container_item_model> getData() {
        return data;
    }

}
