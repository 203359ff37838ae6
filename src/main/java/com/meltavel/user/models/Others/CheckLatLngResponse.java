package com.meltavel.user.models.Others;

/**
 * Gson wrapper for the checkCustomerlatLong reply: whether a location is served.
 */
public class CheckLatLngResponse extends CommonResponse {
}
