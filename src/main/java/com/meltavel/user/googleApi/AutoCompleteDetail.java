/*
 * Carries the chosen place's address, id and coordinates, filled field by field through its
 * setters. The name, state, administrative level, postal code and suburb can only be set here,
 * while the address, place id and coordinates can also be read back.
 */
package com.meltavel.user.googleApi;

/**
 * The picked place as GooglePlacesAdapter fills it from the details result and hands it to the
 * screen through Session.getPlaceDetails. Fields left unset stay null.
 */
public class AutoCompleteDetail {

    private String mAddress;
    private String mName;
    private String placeId;
    private String stateName;
    private String mAdministrateLevel;
    private String mPostalCode;
    private String mSuburb;
    /**
     * Boxed Double, so an unset coordinate is null rather than 0.0; unboxing it then throws, so
     * callers must check for null first.
     */
    private Double mLat;
    private Double mLng;

    /**
     * Null until setmAddress has been called.
     */
    public String getmAddress() {
        return mAddress;
    }

    public void setmAddress(String mAddress) {
        this.mAddress = mAddress;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public void setmAdministrateLevel(String mAdministrateLevel) {
        this.mAdministrateLevel = mAdministrateLevel;
    }

    public void setmPostalCode(String mPostalCode) {
        this.mPostalCode = mPostalCode;
    }

    public void setmSuburb(String mSuburb) {
        this.mSuburb = mSuburb;
    }

    public Double getmLat() {
        return mLat;
    }

    public void setmLat(Double mLat) {
        this.mLat = mLat;
    }

    public Double getmLng() {
        return mLng;
    }

    public void setmLng(Double mLng) {
        this.mLng = mLng;
    }

}
