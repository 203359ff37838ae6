/*
 * No-argument callback asking the implementer to set navigation drawer data.
 */
package com.meltavel.user.engine;

public interface OnNavDrawerListener {
    void setNavDrawerData();
}
