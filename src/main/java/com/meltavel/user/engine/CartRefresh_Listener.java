/*
 * Callback receiving a total fare cost together with a currency string.
 */
package com.meltavel.user.engine;

public interface CartRefresh_Listener
{
    public void cart_refresh_method(double total_fare_cost, String currncy);
}
