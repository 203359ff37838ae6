package com.meltavel.user.models.EndDateModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meltavel.user.models.Others.CommonResponse;

import java.util.List;

/**
 * Gson wrapper for the getDurations reply: the duration choices for a subscription.
 */
public class EndDateResponse extends CommonResponse {

    @SerializedName("data")
    @Expose
    private List<EndDateData> data = null;

    public List<EndDateData> getData() {
        return data;
    }

}
