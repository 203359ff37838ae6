package com.meltavel.user.models.EndDateModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One duration choice of the getDurations reply (e.g. 30 Days, 1 Month) with its discount. The
 * selected flag is the screen's own choice, not sent by the server.
 */
public class EndDateData {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("duration")
    @Expose
    private int duration;
    /**
     * 1 is a fixed price off, 2 a percentage; 0 means no discount.
     */
    @SerializedName("discount_type")
    @Expose
    private Integer discount_type;
    @SerializedName("discount_amount")
    @Expose
    private String discount_amount;
    @SerializedName("selected")
    @Expose
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getDuration() {
        return duration;
    }

    public Integer getDiscount_type() {
        return discount_type;
    }

    public String getDiscount_amount() {
        return discount_amount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
