/*
 * Callback reporting a long-click state as a single boolean flag.
 */
package com.meltavel.user.engine;

public interface LongClick_Listener {

    void longClick_Listener(boolean longclick);
}
