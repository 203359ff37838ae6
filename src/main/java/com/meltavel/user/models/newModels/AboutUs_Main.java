/*
 * Gson-mapped reply holding message fields and a list of Aboutus_model entries, exposed only
 * through getters and setters.
 */
package com.meltavel.user.models.newModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AboutUs_Main {
    @SerializedName("messageText")
    @Expose
    private String messageText;
    @SerializedName("messageCode")
    @Expose
    private Integer messageCode;
    @SerializedName("successCode")
    @Expose
    private Integer successCode;
    /**
     * The class has an implicit no-argument constructor, so this null initializer runs. An absent
     * "content" key therefore leaves getContent returning null, not an empty list.
     */
    @SerializedName("content")
    @Expose
    private List<Aboutus_model> content = null;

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

    public List<Aboutus_model> getContent() {
        return content;
    }

    public void setContent(List<Aboutus_model> content) {
        this.content = content;
    }
}
