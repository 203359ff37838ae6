/*
 * Holds one address that Gson fills from the reply, including a nested Sub_order_info under
 * sub_order_info. Most fields are read-only. isDefault and address_status also have setters, so a
 * screen can change the default flag or status on this object without parsing the reply again.
 */
package com.meltavel.user.models.getAddressesModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One saved delivery address of the customer, as listed by getUserAddresses.
 */
public class GetAddresses_Model {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("areaId")
    @Expose
    private Integer areaId;
    /**
     * Snake-case keys such as region_id and region_name are mapped to camelCase fields.
     */
    @SerializedName("region_id")
    @Expose
    private Integer regionId;
    @SerializedName("region_name")
    @Expose
    private String regionName;
    @SerializedName("area_name")
    @Expose
    private String areaName;
    /**
     * The default flag arrives as an Integer, not a boolean, and is null when absent.
     */
    @SerializedName("isDefault")
    @Expose
    private Integer isDefault;
    @SerializedName("address_status")
    @Expose
    private String address_status;
    /**
     * Coordinates are kept as text, so they must be parsed to numbers before any map or distance
     * use.
     */
    @SerializedName("lat")
    @Expose
    private String lat;
    @SerializedName("lng")
    @Expose
    private String lng;
    /**
     * The last delivered position is separate from lat and lng. This class never relates the two
     * pairs.
     */
    @SerializedName("lastDeliveredLat")
    @Expose
    private String lastDeliveredLat;
    @SerializedName("lastDeliveredLng")
    @Expose
    private String lastDeliveredLng;
    /**
     * This holds the nested counts object. It is null when the reply leaves the key out.
     */
    @SerializedName("sub_order_info")
    @Expose
    private Sub_order_info sub_order_info;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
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

    public Integer getAreaId() {
        return areaId;
    }

    public Integer getRegionId() {
        return regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getAreaName() {
        return areaName;
    }

    public Integer getIsDefault() {
        return isDefault;
    }

    /**
     * This changes only this object. Nothing here sends the change to the server or clears the
     * flag on other addresses.
     */
    public void setIsDefault(Integer isDefault) {
        this.isDefault = isDefault;
    }

    public String getAddress_status() {
        return address_status;
    }

    public void setAddress_status(String address_status) {
        this.address_status = address_status;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getLastDeliveredLat() {
        return lastDeliveredLat;
    }

    public String getLastDeliveredLng() {
        return lastDeliveredLng;
    }

    public Sub_order_info getSub_order_info() {
        return sub_order_info;
    }
}
