package com.meltavel.user.models.responseUpdateProfile;

import com.meltavel.user.models.Others.CommonResponse;

/**
 * Reply to updateProfile2: only the message and codes, the same reply as CommonResponse.
 */
public class UpdataProfileResponse extends CommonResponse {
}
