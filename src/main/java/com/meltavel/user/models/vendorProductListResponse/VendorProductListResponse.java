/*
 * Gson reads the whole reply into this class, with the codes coming from CommonResponse and the
 * products from the "data" array.
 */
package com.meltavel.user.models.vendorProductListResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meltavel.user.models.Others.CommonResponse;

import java.util.List;

/**
 * Reply to getVendorProductListV2: the codes and the vendor's products.
 */
public class VendorProductListResponse extends CommonResponse {

    @SerializedName("data")
    @Expose
    private List<Datum> data;

    /**
     * Null when the reply has no "data" key.
     */
    public List<Datum> getData() {
        return data;
    }
}
