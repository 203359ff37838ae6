/*
 * Gson-mapped reply that pairs the usual message and success fields with a numeric otp value.
 */
package com.meltavel.user.models.newModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AWS_Response {
    @SerializedName("messageText")
    @Expose
    private String messageText;
    /**
     * A String here, so callers must compare it with equals, not ==, and a numeric JSON value is
     * read as its text.
     */
    @SerializedName("messageCode")
    @Expose
    private String messageCode;
    @SerializedName("successCode")
    @Expose
    private Integer successCode;
    /**
     * Read as Integer, so a code sent as the string "0421" becomes 421 and its leading zero is
     * lost.
     */
    @SerializedName("otp")
    @Expose
    private Integer otp;

    public String getMessageText() {
        return messageText;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public String getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }

    public Integer getSuccessCode() {
        return successCode;
    }

    public void setSuccessCode(Integer successCode) {
        this.successCode = successCode;
    }

    public Integer getOtp() {
        return otp;
    }

    public void setOtp(Integer otp) {
        this.otp = otp;
    }
}
