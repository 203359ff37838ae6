package com.meltavel.user.models.newModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The data of the getdaysByArea reply: the weekdays the area is served on.
 */
public class AreaDaysData {

    @SerializedName("areaDay")
    @Expose
    private List<AreaDay> areaDay;

    public List<AreaDay> getAreaDay() {
        return areaDay;
    }
}
