/*
 * Adds one SubscriptionsList object under the data key to the shared reply fields; getData returns
 * null when the key is absent, so callers must check it before reading the subscription.
 */
package com.meltavel.user.models.setData_Edit_Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meltavel.user.models.Others.CommonResponse;
import com.meltavel.user.models.responseActiveSubscriptions.SubscriptionsList;

/**
 * Reply to getSubscriptionbyId: the codes and the subscription.
 */
public class Model_Main_Edit_Control extends CommonResponse {

    @SerializedName("data")
    @Expose
    private SubscriptionsList data;

    public SubscriptionsList getData() {
        return data;
    }
}
