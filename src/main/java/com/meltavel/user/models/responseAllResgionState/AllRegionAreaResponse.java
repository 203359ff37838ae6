package com.meltavel.user.models.responseAllResgionState;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meltavel.user.models.Others.CommonResponse;

import java.util.List;

/**
 * Reply to getAllRegionsArea: the codes and the areas of a region.
 */
public class AllRegionAreaResponse extends CommonResponse {

    @SerializedName("areaList")
    @Expose
    private List<AreaListResponse> areaList;

    public List<AreaListResponse> getAreaList() {
        return areaList;
    }
}
