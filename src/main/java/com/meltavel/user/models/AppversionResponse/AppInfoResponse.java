package com.meltavel.user.models.AppversionResponse;

/**
 * The "App_info" object of AppVersionResponse. No code reads its members.
 */
public class AppInfoResponse {
}
