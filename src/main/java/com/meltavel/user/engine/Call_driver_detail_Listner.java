/*
 * Callback that passes a single mobile-number string to its implementer.
 */
package com.meltavel.user.engine;

public interface Call_driver_detail_Listner {
    public void driver_detail_Listner(String mobile);
}
