package com.meltavel.user.models.Others;

/**
 * Gson wrapper for the disableEnableaddress reply (enable, disable or set default an address).
 */
public class Address_Enable_Disable_Model extends CommonResponse {
}
