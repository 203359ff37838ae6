/*
 * Reads the banners list from the reply; the message text and codes come from CommonResponse, and
 * banners stays null when the key is absent.
 */
package com.meltavel.user.models.bannerResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meltavel.user.models.Others.CommonResponse;

import java.util.List;

/**
 * Gson wrapper for the banners reply.
 */
public class bannerFinalResponse extends CommonResponse {

    @SerializedName("banners")
    @Expose
    private List<BannerResponse> banners = null;

    public List<BannerResponse> getBanners() {
        return banners;
    }

}
