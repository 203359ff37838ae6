/*
 * Gson fills these five text fields from the same JSON object as the fields of CommonResponse.
 * There are only getters, so the reply is read-only once parsed.
 */
package com.meltavel.user.models.contactUsResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meltavel.user.models.Others.CommonResponse;

/**
 * Gson wrapper for the contactus reply: the office address and number and the customer's
 * relationship manager.
 */
public class ContactUsResponse extends CommonResponse {

    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("officeNo")
    @Expose
    private String officeNo;
    /**
     * The name, phoneNo and email keys sit at the top level of the reply beside address, not in a
     * nested object.
     */
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("phoneNo")
    @Expose
    private String phoneNo;
    @SerializedName("email")
    @Expose
    private String email;

    public String getAddress() {
        return address;
    }

    public String getOfficeNo() {
        return officeNo;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getEmail() {
        return email;
    }

}
