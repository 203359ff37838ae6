/*
 * Gson fills each field from the vendor list JSON under the key in its @SerializedName, and
 * @Expose marks it for Gson set up to require that. A key missing from the JSON leaves its field
 * null, and each getter returns the field unchanged.
 */
package com.meltavel.user.models.vendorListResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A vendor (store) in the vendor list.
 */
public class VendorResult {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("businessName")
    @Expose
    private String businessName;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * Read from the key "logo_image", separate from the picture under "image".
     */
    @SerializedName("logo_image")
    @Expose
    private String logo_image;

    public String getName() {
        return name;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getAddress() {
        return address;
    }

    public String getImage() {
        return image;
    }

    public String getLogo_image() {
        return logo_image;
    }
}
