/*
 * No-argument callback about the notification count, handled by the implementer.
 */
package com.meltavel.user.engine;

public interface OnNotificationListener {

    void notificationCount();
}
