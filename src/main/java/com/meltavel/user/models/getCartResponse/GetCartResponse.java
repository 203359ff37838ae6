package com.meltavel.user.models.getCartResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meltavel.user.models.Others.CommonResponse;

import java.util.List;

/**
 * Reply to getCart, addToCartV2 and deleteCartItem: the codes and the carts.
 */
public class GetCartResponse extends CommonResponse {

    @SerializedName("cart")
    @Expose
    private List<Cart> cart;

    public List<Cart> getCart() {
        return cart;
    }
}
