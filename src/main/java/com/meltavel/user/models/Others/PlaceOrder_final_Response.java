package com.meltavel.user.models.Others;

/**
 * Gson wrapper for the placeOrderV2 reply (one-time order placed).
 */
public class PlaceOrder_final_Response extends CommonResponse {
}
