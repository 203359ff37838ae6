package com.meltavel.user.models.productNextdelivryTimeResponse;

/**
 * A delivery time slot in the getProductNextDlvryTme reply. That call maps the same endpoint as
 * getProductDeliveryTiming, so the slot is the same one.
 */
public class ProvideDeliveryTimingCustomer extends com.meltavel.user.models.responseProductDeliveryTime.ProvideDeliveryTimingCustomer {
}
