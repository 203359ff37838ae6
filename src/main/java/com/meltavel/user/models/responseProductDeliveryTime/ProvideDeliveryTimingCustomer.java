/*
 * Gson fills each field from its key. The slot class in productNextdelivryTimeResponse extends
 * this one, so a field added or renamed here changes both replies.
 */
package com.meltavel.user.models.responseProductDeliveryTime;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A delivery time slot offered for a product (checkCategoryDeliverThisCustomer).
 */
public class ProvideDeliveryTimingCustomer {

    /**
     * Boxed, so null when absent; getDSId returns it under a differently cased name.
     */
    @SerializedName("dsId")
    @Expose
    private Integer dsId;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * startDate, endTime and edit_time stay text; nothing here parses them.
     */
    @SerializedName("startDate")
    @Expose
    private String startDate;
    @SerializedName("endTime")
    @Expose
    private String endTime;
    @SerializedName("edit_time")
    @Expose
    private String edit_time;

    public Integer getDSId() {
        return dsId;
    }

    public String getName() {
        return name;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getEdit_time() {
        return edit_time;
    }
}
