package com.meltavel.user.models.notificationsResponse;

import com.meltavel.user.models.Others.CommonResponse;

/**
 * Reply to getnotifications: only the message and codes, the same reply as CommonResponse.
 */
public class NotificationsResponse extends CommonResponse {
}
