package com.meltavel.user.models.newModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meltavel.user.models.Others.CommonResponse;

/**
 * Reply to getdaysByArea: the codes and the delivery days of the area.
 */
public class MainResponseDaysData extends CommonResponse {

    @SerializedName("data")
    @Expose
    private AreaDaysData data;

    public AreaDaysData getData() {
        return data;
    }
}
