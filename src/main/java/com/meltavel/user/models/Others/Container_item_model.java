package com.meltavel.user.models.Others;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One container of the containerSummary reply: its name and how many are still with the customer.
 */
public class Container_item_model {

    @SerializedName("containerName")
    @Expose
    private String containerName;
    @SerializedName("containerPending")
    @Expose
    private Integer containerPending;

    public String getContainerName() {
        return containerName;
    }

    public Integer getContainerPending() {
        return containerPending;
    }

}
