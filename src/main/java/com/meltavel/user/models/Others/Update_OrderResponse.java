package com.meltavel.user.models.Others;

/**
 * Gson wrapper for the updateOrderOfCalender reply (change one day's item). messageCode 200 is
 * done, 10025 is a low wallet balance.
 */
public class Update_OrderResponse extends CommonResponse {
}
