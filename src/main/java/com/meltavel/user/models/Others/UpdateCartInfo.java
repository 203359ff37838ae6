package com.meltavel.user.models.Others;

/**
 * Gson wrapper for the updateCartInfo reply.
 */
public class UpdateCartInfo extends CommonResponse {
}
