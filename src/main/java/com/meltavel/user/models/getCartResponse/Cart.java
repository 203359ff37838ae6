package com.meltavel.user.models.getCartResponse;

/**
 * The customer's server-side cart in the getCart, addToCartV2 and deleteCartItem replies: the same
 * cart as updateCartResponse.Cart, so it is that class.
 */
public class Cart extends com.meltavel.user.models.updateCartResponse.Cart {
}
