package com.meltavel.user.models.getCartResponse;

/**
 * A fixed-length subscription in the server-side cart.
 */
public class Subscription {
}
