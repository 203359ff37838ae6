/*
 * Callback receiving the int position of a changed subscription tab.
 */
package com.meltavel.user.engine;

public interface OnSubscriptionTabChangeListener {
    void OnTabSubscriptionChange(int position);
}
