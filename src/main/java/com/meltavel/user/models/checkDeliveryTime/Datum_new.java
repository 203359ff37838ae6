package com.meltavel.user.models.checkDeliveryTime;

/**
 * A delivery time slot of the mapCartItems reply for the basket (Delivery_Schedules_model). Same
 * shape as Datum.
 */
public class Datum_new extends Datum {
}
