/*
 * No-argument callback asking the implementer to update the navigation header profile.
 */
package com.meltavel.user.engine;

public interface UpdateNavigationHeader {

    void updateHeaderProfileDatae();
}
