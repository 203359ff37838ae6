/*
 * Gson fills each field from its snake_case key, so user_id, region_id and area_id land in the
 * fields id, regionId and areaId. Only name and email have setters, and every other field keeps
 * what was parsed, so a new mobile or address reaches this object only through a new reply. The
 * region and area ids are boxed and stay null when a reply omits them, while lat and lng are kept
 * as text.
 */
package com.meltavel.user.models.responseVerificationOtp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The logged-in customer; the app keeps it in the session (CustomInfoList) and sends its id and
 * token with each request. getProfile answers it with the profile: name, contact, region and area,
 * and the address the profile screens show and edit.
 */
public class CustomerInfoResponse {

    /**
     * Read from user_id as a String, so a numeric id from the server is held as its text.
     */
    @SerializedName("user_id")
    @Expose
    private String id;
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    /**
     * Boxed, like areaId, so null rather than 0 when the key is absent.
     */
    @SerializedName("region_id")
    @Expose
    private Integer regionId;
    @SerializedName("region_name")
    @Expose
    private String regionName;
    @SerializedName("area_id")
    @Expose
    private Integer areaId;
    @SerializedName("area_name")
    @Expose
    private String areaName;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("zipcode")
    @Expose
    private String zipcode;
    @SerializedName("landmark")
    @Expose
    private String landmark;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * lat and lng are text, not numbers; a caller must parse them, and a null or non-numeric value
     * fails at that point.
     */
    @SerializedName("lat")
    @Expose
    private String lat;
    @SerializedName("lng")
    @Expose
    private String lng;

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public Integer getRegionId() {
        return regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public Integer getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getZipcode() {
        return zipcode;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getTitle() {
        return title;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
