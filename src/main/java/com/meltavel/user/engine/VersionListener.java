/*
 * Callback reporting whether the version is the latest, as a boolean.
 */
package com.meltavel.user.engine;

public interface VersionListener
{
    void onGetResponse(boolean isLatest);
}
