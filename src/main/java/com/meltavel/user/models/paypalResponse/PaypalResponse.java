package com.meltavel.user.models.paypalResponse;

import com.meltavel.user.models.Others.CommonResponse;

/**
 * Reply to verifyTransaction: only the message and codes, the same reply as CommonResponse.
 */
public class PaypalResponse extends CommonResponse {
}
