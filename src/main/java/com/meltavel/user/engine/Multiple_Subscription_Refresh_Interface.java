/*
 * Single no-argument callback for refreshing multiple subscriptions.
 */
package com.meltavel.user.engine;

public interface Multiple_Subscription_Refresh_Interface {
    void refresh_multiple_subscription();

}
