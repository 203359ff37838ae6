/*
 * Gson sets id and regioName from keys with exactly those names; the boxed id is null, not 0, when
 * the server leaves it out.
 */
package com.meltavel.user.models.responseRegionData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A delivery region.
 */
public class RegionDataListResponse {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("regioName")
    @Expose
    private String regioName;

    public Integer getId() {
        return id;
    }

    public String getRegioName() {
        return regioName;
    }
}
