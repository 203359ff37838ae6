/*
 * Callback receiving a SubscriptionsList and a loc string to refresh a resumed subscription.
 */
package com.meltavel.user.engine;

import com.meltavel.user.models.responseActiveSubscriptions.SubscriptionsList;

public interface Resume_sub_refresh_Listener {

    void resume_sub_refresh_method(SubscriptionsList subscriptionsList, String loc);
}
