/*
 * Gson fills the id, name and image of one entry of the reply's "data" array. A key missing from
 * the entry leaves its field null.
 */
package com.meltavel.user.models.vendorProductListResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A product of the vendor's list, offered in the feedback form.
 */
public class Datum {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("image")
    @Expose
    private String image;

    /**
     * Boxed Integer, so a missing id is null rather than 0, and unboxing it throws.
     */
    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
