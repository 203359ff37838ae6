package com.meltavel.user.models.cancelSubscriptionResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meltavel.user.models.Others.CommonResponse;

import java.util.List;

/**
 * Gson wrapper for the predefinedReason reply: the reasons offered when cancelling a
 * subscription or leaving a note for the driver.
 */
public class CancelSubscription_Main extends CommonResponse {

    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public List<Datum> getData() {
        return data;
    }

    /**
     * One predefined reason.
     */
    public static class Datum {

        @SerializedName("refundReasons")
        @Expose
        private String refundReasons;

        public String getRefundReasons() {
            return refundReasons;
        }
    }

}
