package com.meltavel.user.models.calanderApiResponseModify;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meltavel.user.models.Others.CommonResponse;

import java.util.List;

/**
 * Gson wrapper for the getAllSubscriptions reply: the custom-order lines to review.
 */
public class CalanderFinalApiResponse extends CommonResponse {

    @SerializedName("mssCustomorder")
    @Expose
    private List<MssCustomorder> mssCustomorder = null;

    public List<MssCustomorder> getMssCustomorder() {
        return mssCustomorder;
    }

}
