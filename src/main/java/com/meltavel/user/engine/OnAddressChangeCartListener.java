/*
 * Callback receiving an address value, its list index and address id.
 */
package com.meltavel.user.engine;

public interface OnAddressChangeCartListener {
    void addressUpdate(String value, int index, int addressId);
}
