package com.meltavel.user.models.responseBalanceAndDeliveryApi;

import com.meltavel.user.models.Others.CommonResponse;

/**
 * Reply to getBalanceAndDeliveryInfo: only the message and codes, the same reply as CommonResponse.
 */
public class BalAndDeliverFinalResponse extends CommonResponse {
}
