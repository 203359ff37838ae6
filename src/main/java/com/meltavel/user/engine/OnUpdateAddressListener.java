/*
 * Address update callback with title, position, id, type, plus an API-listener setter.
 */
package com.meltavel.user.engine;

public interface OnUpdateAddressListener
{
    void updateAddress(String title, int position, int addressId, int type);

    void setApiListener();
}
