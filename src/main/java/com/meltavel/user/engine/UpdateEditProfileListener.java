/*
 * Callback delivering an Intent that carries edited profile data.
 */
package com.meltavel.user.engine;

import android.content.Intent;

public interface UpdateEditProfileListener
{
    void updateData(Intent intent);
}
