package com.meltavel.user.models.updateCartResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The server-side cart sent back after a cart update: its items, grouped by order type.
 */
public class Cart {

    @SerializedName("items")
    @Expose
    private Items items;

    public Items getItems() {
        return items;
    }
}
