/*
 * Gson fills the list of days from the "container" key, beside the fields of CommonResponse.
 */
package com.meltavel.user.models.contianerHistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meltavel.user.models.Others.CommonResponse;

import java.util.List;

/**
 * Gson wrapper for the containerHistory reply.
 */
public class ContainerHistoryResponse extends CommonResponse {

    /**
     * The field starts as null, so it remains null when the reply has no container key.
     */
    @SerializedName("container")
    @Expose
    private List<Container> container = null;

    public List<Container> getContainer() {
        return container;
    }

}
