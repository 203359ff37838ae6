/*
 * Gson model for a JSON object whose "location" key holds a LocLatLng, read and written through a
 * getter and setter.
 */
package com.meltavel.user.googleApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GeoLatlng {

    @SerializedName("location")
    @Expose
    private LocLatLng location;

    public LocLatLng getLocation() {
        return location;
    }

    public void setLocation(LocLatLng location) {
        this.location = location;
    }

}
