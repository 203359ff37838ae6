/*
 * Callback contract through which an implementer receives either a received OTP string or notice
 * that waiting for one timed out.
 */
package com.meltavel.user.auto_otp_verify;

public interface GetOtpInterface {
        public void onOtpReceived(String otp);
        public void onOtpTimeout();

}
