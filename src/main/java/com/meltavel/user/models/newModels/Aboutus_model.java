package com.meltavel.user.models.newModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One content entry of the aboutus reply: the page's HTML, which AboutUsFragment and
 * PrivacyPolicyFragment show.
 */
public class Aboutus_model {

    @SerializedName("content")
    @Expose
    private String content;

    public String getContent() {
        return content;
    }
}
