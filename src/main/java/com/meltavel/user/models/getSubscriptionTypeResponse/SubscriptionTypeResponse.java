package com.meltavel.user.models.getSubscriptionTypeResponse;

import com.meltavel.user.models.Others.CommonResponse;

/**
 * Reply to getCategoriesAndSubscriptionTypes: only the message and codes, the same reply as
 * CommonResponse.
 */
public class SubscriptionTypeResponse extends CommonResponse {
}
