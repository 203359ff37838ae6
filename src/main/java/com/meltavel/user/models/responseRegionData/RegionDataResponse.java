/*
 * Adds the regionList array to the shared reply fields; the list is null when the key is absent
 * and empty when the array is empty.
 */
package com.meltavel.user.models.responseRegionData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meltavel.user.models.Others.CommonResponse;

import java.util.List;

/**
 * Reply to getAllRegions: the codes and the regions.
 */
public class RegionDataResponse extends CommonResponse {

    @SerializedName("regionList")
    @Expose
    private List<RegionDataListResponse> regionList;

    public List<RegionDataListResponse> getRegionList() {
        return regionList;
    }
}
