/*
 * Holds a time slot that Gson fills from the id, name, startTime and endTime keys and exposes
 * through getters only. Datum_new and Datum_New_Product_Wise extend it and reuse these same keys.
 */
package com.meltavel.user.models.checkDeliveryTime;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One delivery time slot (e.g. Morning, 06:00 AM to 09:00 AM). Products keep theirs as "slots".
 */
public class Datum {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Start and end times stay as the text the server sent. Nothing here parses or compares them.
     */
    @SerializedName("startTime")
    @Expose
    private String startTime;
    @SerializedName("endTime")
    @Expose
    private String endTime;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

}
