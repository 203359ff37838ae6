/*
 * No-argument callback asking the implementer to show current-date orders.
 */
package com.meltavel.user.engine;

public interface OnCurrentDateListener {
    void showCurrentDateOrders();
}
