package com.meltavel.user.models.Others;

/**
 * Gson wrapper for the saveCheckoutOrder reply.
 */
public class UpdateCartModel extends CommonResponse {
}
