package com.meltavel.user.models.Select_Nearby_Store;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One store (branch) of the getBranches reply, listed by Nearby_store_adapter. Its id becomes the
 * VENDOR_ID.
 */
public class Select_Nearby_Model {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("houseNo")
    @Expose
    private String houseNo;
    @SerializedName("locality")
    @Expose
    private String locality;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHouseNo() {
        return houseNo;
    }

    public String getLocality() {
        return locality;
    }

}
