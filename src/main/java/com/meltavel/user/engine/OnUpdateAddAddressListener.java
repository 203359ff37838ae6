/*
 * Callback receiving an address title and its list position.
 */
package com.meltavel.user.engine;

public interface OnUpdateAddAddressListener
{
    void updateAddAddress(String title, int position);
}
