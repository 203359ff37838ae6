package com.meltavel.user.models.Others;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson wrapper for the replies that carry only a message and the codes (update or delete an
 * address, cancel an order, redeem a coupon, feedback, refer a friend). The other response
 * wrappers extend it for these three keys; a key missing from the reply leaves its field null.
 */
public class CommonResponse {

    @SerializedName("messageText")
    @Expose
    private String messageText;
    @SerializedName("messageCode")
    @Expose
    private Integer messageCode;
    @SerializedName("successCode")
    @Expose
    private Integer successCode;

    public String getMessageText() {
        return messageText;
    }

    public Integer getMessageCode() {
        return messageCode;
    }

    public Integer getSuccessCode() {
        return successCode;
    }

}
