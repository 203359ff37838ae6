package com.meltavel.user.models.bannerResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One home banner: its image and what it opens ("linking" Product, Category or Search, with
 * linking_id the product id, category id or search text).
 */
public class BannerResponse {

    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("linking")
    @Expose
    private String linking;
    @SerializedName("linking_id")
    @Expose
    private String linking_id;

    public String getImage() {
        return image;
    }

    public String getLinking() {
        return linking;
    }

    public String getLinking_id() {
        return linking_id;
    }

}
