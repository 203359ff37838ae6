package com.meltavel.user.models.trackOrederApiResponse;

import com.meltavel.user.models.Others.CommonResponse;

/**
 * Reply to the track-order request: only the message and codes, the same reply as CommonResponse.
 */
public class UserProfileTrackOrderResponse extends CommonResponse {
}
