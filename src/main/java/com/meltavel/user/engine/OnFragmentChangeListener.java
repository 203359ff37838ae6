/*
 * Callback receiving a Fragment with title, type and mode for a transaction.
 */
package com.meltavel.user.engine;

import androidx.fragment.app.Fragment;

public interface OnFragmentChangeListener {
    void onFragmentTransaction(Fragment fragment, String title, String type, int mode);


}
