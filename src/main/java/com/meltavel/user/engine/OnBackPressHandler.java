/*
 * Callback receiving a Fragment with title, type and mode for back presses.
 */
package com.meltavel.user.engine;

import androidx.fragment.app.Fragment;

public interface OnBackPressHandler {
    void setFragmentOnBackpress(Fragment fragment, String title, String type, int mode);
}
