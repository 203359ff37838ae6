/*
 * Gson model for the reply to a cart update, carrying the updated cart, numeric message and
 * success codes, and a text message; the getters and setters only read and write these fields.
 */
package com.meltavel.user.models.updateCartResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateCartResponse {

    @SerializedName("cart")
    @Expose
    public Cart cart;
    /**
     * Codes are boxed Integers, so a missing key leaves null, and unboxing that into an int throws
     * a NullPointerException.
     */
    @SerializedName("messageCode")
    @Expose
    public Integer messageCode;
    @SerializedName("successCode")
    @Expose
    public Integer successCode;
    @SerializedName("messageText")
    @Expose
    public String messageText;

    public String getMessageText() {
        return messageText;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public Cart getCart() {
        return cart;
    }

    public void setCart(Cart cart) {
        this.cart = cart;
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

}
