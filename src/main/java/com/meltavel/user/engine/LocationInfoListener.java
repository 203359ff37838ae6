/*
 * Two callbacks: coordinates plus info text, and re-enabling location clicks.
 */
package com.meltavel.user.engine;

public interface LocationInfoListener
{
    void getLocInfo(double lat, double lng, String info);
    void enableLocationClick();
}
