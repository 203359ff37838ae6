/*
 * Plain holder of five text values for one active subscription. It has no Gson annotations, so it
 * is filled only through its setters, and each value is null until set.
 */
package com.meltavel.user.models.responseActiveSubscriptions;

public class ActiveSubsData {

    /**
     * All five values are kept as String, so quantity and price arrive already as text, and no
     * parsing or formatting happens here.
     */
    private String mTvProductName, mTvQuantity, mTvSchedule, mTvStatus, mTvPrice;

    public String getmTvProductName() {
        return mTvProductName;
    }

    public void setmTvProductName(String mTvProductName) {
        this.mTvProductName = mTvProductName;
    }

    public String getmTvQuantity() {
        return mTvQuantity;
    }

    public void setmTvQuantity(String mTvQuantity) {
        this.mTvQuantity = mTvQuantity;
    }

    public String getmTvSchedule() {
        return mTvSchedule;
    }

    public void setmTvSchedule(String mTvSchedule) {
        this.mTvSchedule = mTvSchedule;
    }

    public String getmTvStatus() {
        return mTvStatus;
    }

    public void setmTvStatus(String mTvStatus) {
        this.mTvStatus = mTvStatus;
    }

    public String getmTvPrice() {
        return mTvPrice;
    }

    public void setmTvPrice(String mTvPrice) {
        this.mTvPrice = mTvPrice;
    }

}
