package com.meltavel.user.models.masteconfig;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A static page (policy) named in the vendor settings; the side menu lists it by title and opens it
 * by slug.
 */
public class Static_pages {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("slug")
    @Expose
    private String slug;

    public String getTitle() {
        return title;
    }

    public String getSlug() {
        return slug;
    }
}
