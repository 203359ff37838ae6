/*
 * Refresh callback, overloaded with no arguments or a string plus two ints.
 */
package com.meltavel.user.engine;

public interface CallMethod_Interface {
    void call_method_refresh_API();
    void call_method_refresh_API(String lat, int mTouchedPositionX, int mTouchedPositionY);

}
