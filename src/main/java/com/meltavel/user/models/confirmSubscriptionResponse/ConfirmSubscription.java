package com.meltavel.user.models.confirmSubscriptionResponse;

import com.meltavel.user.models.Others.CommonResponse;

/**
 * Gson wrapper for the addSubscription and addToNextDelivery replies.
 */
public class ConfirmSubscription extends CommonResponse {
}
