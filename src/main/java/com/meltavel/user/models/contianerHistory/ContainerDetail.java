/*
 * Gson fills four text fields, and each count arrives as a String. A caller must parse these
 * values before doing any arithmetic, and a missing key leaves the field null.
 */
package com.meltavel.user.models.contianerHistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Containers of one kind on one day: given, taken back and still pending.
 */
public class ContainerDetail {

    @SerializedName("containerName")
    @Expose
    private String containerName;
    /**
     * Given, taken and pending come as separate keys. This class never derives pending from given
     * minus taken.
     */
    @SerializedName("containerGiven")
    @Expose
    private String containerGiven;
    @SerializedName("containerTaken")
    @Expose
    private String containerTaken;
    @SerializedName("containerPending")
    @Expose
    private String containerPending;

    public String getContainerName() {
        return containerName;
    }

    public String getContainerGiven() {
        return containerGiven;
    }

    public String getContainerTaken() {
        return containerTaken;
    }

    public String getContainerPending() {
        return containerPending;
    }

}
