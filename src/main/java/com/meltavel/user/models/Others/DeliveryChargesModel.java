package com.meltavel.user.models.Others;

/**
 * Gson wrapper for the delivery charges read by address (getChargesOnDelivery). Same shape as
 * DeliveryCharge_Model.
 */
public class DeliveryChargesModel extends DeliveryCharge_Model {
}
