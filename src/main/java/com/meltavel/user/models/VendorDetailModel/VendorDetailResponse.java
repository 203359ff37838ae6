/*
 * Holds a parsed JSON reply that pairs the status fields (message text, message code, success
 * code) with one nested VendorInfo object under the key vendorInfo. Gson writes the fields and
 * callers read them through the getters.
 */
package com.meltavel.user.models.VendorDetailModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VendorDetailResponse {

    @SerializedName("messageText")
    @Expose
    private String messageText;
    /**
     * The codes are boxed Integers, so a missing key leaves null, and unboxing that null into an
     * int throws.
     */
    @SerializedName("messageCode")
    @Expose
    private Integer messageCode;
    @SerializedName("successCode")
    @Expose
    private Integer successCode;
    @SerializedName("vendorInfo")
    @Expose
    private VendorInfo vendorInfo;

    public String getMessageText() {
        return messageText;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public Integer getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(Integer messageCode) {
        this.messageCode = messageCode;
    }

    public Integer getSuccessCode() {
        return successCode;
    }

    public void setSuccessCode(Integer successCode) {
        this.successCode = successCode;
    }

    public VendorInfo getVendorInfo() {
        return vendorInfo;
    }

    public void setVendorInfo(VendorInfo vendorInfo) {
        this.vendorInfo = vendorInfo;
    }

}
