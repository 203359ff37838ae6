package com.meltavel.user.models.checkDeliveryTime;

/**
 * A delivery time slot of the mapCartItems reply for the subscription cart
 * (Delivery_Schedules_model_product_wise). Same shape as Datum.
 */
public class Datum_New_Product_Wise extends Datum {
}
