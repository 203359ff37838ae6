package com.meltavel.user.models.forgotpassword;

import com.meltavel.user.models.Others.CommonResponse;

/**
 * Gson wrapper for the genrateForgotLink, changePassword and usernameValidate replies.
 */
public class ForgotPassword_Main_Response extends CommonResponse {
}
