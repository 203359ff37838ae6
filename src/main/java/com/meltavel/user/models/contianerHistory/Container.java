package com.meltavel.user.models.contianerHistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One day of the container history with its container lines. ContainerHistoryAdapter groups the
 * days by the first ten characters of date (yyyy-MM-dd).
 */
public class Container {

    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("containerDetails")
    @Expose
    private List<ContainerDetail> containerDetails = null;

    public String getDate() {
        return date;
    }

    public List<ContainerDetail> getContainerDetails() {
        return containerDetails;
    }

}
