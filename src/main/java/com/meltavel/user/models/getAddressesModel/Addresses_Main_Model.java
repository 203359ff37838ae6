package com.meltavel.user.models.getAddressesModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meltavel.user.models.Others.CommonResponse;

import java.util.List;

/**
 * Reply to getUserAddresses: the codes and the customer's saved delivery addresses.
 */
public class Addresses_Main_Model extends CommonResponse {

    @SerializedName("data")
    @Expose
    private List<GetAddresses_Model> data;

    public List<GetAddresses_Model> getData() {
        return data;
    }
}
