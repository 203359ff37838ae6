package com.meltavel.user.models.getSubsStausResponse;

import com.meltavel.user.models.Others.CommonResponse;

/**
 * Reply to changeSubscriptionStatus and addtransaction: only the message and codes, the same reply
 * as CommonResponse.
 */
public class SubscriptionStatusResponse extends CommonResponse {
}
