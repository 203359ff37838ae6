package com.meltavel.user.models.logoutModel;

import com.meltavel.user.models.Others.CommonResponse;

/**
 * Reply to logout: only the message and codes, the same reply as CommonResponse.
 */
public class LogoutResponse extends CommonResponse {
}
