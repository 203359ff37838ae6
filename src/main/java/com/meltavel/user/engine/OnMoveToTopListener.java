/*
 * No-argument callback asking the implementer to move to the top.
 */
package com.meltavel.user.engine;

public interface OnMoveToTopListener {
    void moveToTop();
}
