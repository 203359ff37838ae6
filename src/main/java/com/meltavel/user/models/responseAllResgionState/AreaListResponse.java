/*
 * Gson sets id and areaName from keys of the same names; the boxed id is null, not 0, when the
 * server omits it.
 */
package com.meltavel.user.models.responseAllResgionState;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A delivery area of a region.
 */
public class AreaListResponse {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("areaName")
    @Expose
    private String areaName;

    public Integer getId() {
        return id;
    }

    public String getAreaName() {
        return areaName;
    }
}
