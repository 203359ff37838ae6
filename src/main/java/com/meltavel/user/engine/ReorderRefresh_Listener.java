/*
 * No-argument callback for refreshing after a cart reorder.
 */
package com.meltavel.user.engine;

public interface ReorderRefresh_Listener
{
    public void cart_reorder_method();
}
