/*
 * Callback receiving one string, named lat, when a location is clicked.
 */
package com.meltavel.user.engine;

public interface LocationClick_Listener {

    void locationClick_Listener(String lat);
}
