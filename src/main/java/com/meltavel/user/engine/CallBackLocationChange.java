/*
 * Callback passing an Android Location object to whoever implements it.
 */
package com.meltavel.user.engine;

import android.location.Location;

public interface CallBackLocationChange {
    public void locationChangeCallBack(Location location);
}
