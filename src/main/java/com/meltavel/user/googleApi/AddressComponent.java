/*
 * Holds one part of a place's address as Gson reads it from the reply, with long and short forms
 * and the kinds of part it is.
 */
package com.meltavel.user.googleApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for one entry of "address_components" in a Places details result.
 */
public class AddressComponent {

    @SerializedName("long_name")
    @Expose
    private String longName;
    @SerializedName("short_name")
    @Expose
    private String shortName;
    /**
     * Null when the reply has no "types" key.
     */
    @SerializedName("types")
    @Expose
    private List<String> types = null;

    public String getLongName() {
        return longName;
    }

    public String getShortName() {
        return shortName;
    }

    public List<String> getTypes() {
        return types;
    }

}
