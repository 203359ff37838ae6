package com.meltavel.user.models.calanderApiResponseModify;

import com.meltavel.user.models.Others.CommonResponse;

/**
 * Gson wrapper for the getCalendraEvent reply. No code reads a payload from it.
 */
public class CalenderEventsResponse extends CommonResponse {
}
