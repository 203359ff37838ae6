/*
 * Callback delivering a Gson JsonArray of subscription days.
 */
package com.meltavel.user.engine;

import com.google.gson.JsonArray;

public interface Send_Days_Array_Listener {
    void sernddays_array(JsonArray jSubscriptionArr);
}
