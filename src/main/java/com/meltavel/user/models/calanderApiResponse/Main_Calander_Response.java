package com.meltavel.user.models.calanderApiResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meltavel.user.models.Others.CommonResponse;

import java.util.List;

/**
 * Gson wrapper for the calenderDaysWiseTotal reply: the delivery lines of the calendar.
 */
public class Main_Calander_Response extends CommonResponse {

    @SerializedName("data")
    @Expose
    private List<Calander_Item> data = null;

    public List<Calander_Item> getData() {
        return data;
    }

}
