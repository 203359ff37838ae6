/*
 * Gson model for the vendor-list reply, holding the vendor results and numeric message and success
 * codes.
 */
package com.meltavel.user.models.vendorListResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VendorResponse {

    /**
     * The JSON key messageText carries the array of vendors, so the field name can change freely
     * but this annotation must keep matching the reply.
     */
    @SerializedName("messageText")
    @Expose
    private List<VendorResult> vendorResults;

    @SerializedName("messageCode")
    @Expose
    private Integer messageCode;


    @SerializedName("successCode")
    @Expose
    private Integer successCode;

    public List<VendorResult> getVendorResults() {
        return vendorResults;
    }

    /**
     * The parameter keeps the JSON key's name but sets the vendor list.
     */
    public void setVendorResults(List<VendorResult> messageText) {
        this.vendorResults = messageText;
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

}
