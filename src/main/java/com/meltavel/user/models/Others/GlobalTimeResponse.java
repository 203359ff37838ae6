package com.meltavel.user.models.Others;

/**
 * Gson wrapper for the getGlobalTime reply. No code reads a payload from it.
 */
public class GlobalTimeResponse extends CommonResponse {
}
