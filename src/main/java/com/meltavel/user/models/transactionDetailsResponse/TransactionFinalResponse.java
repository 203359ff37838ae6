package com.meltavel.user.models.transactionDetailsResponse;

import com.meltavel.user.models.Others.CommonResponse;

/**
 * Reply to transactiondetailsv2: only the message and codes, the same reply as CommonResponse.
 */
public class TransactionFinalResponse extends CommonResponse {
}
