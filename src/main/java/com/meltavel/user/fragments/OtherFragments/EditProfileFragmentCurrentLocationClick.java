/*
 * Click handler that asks the edit-profile fragment to fetch the current location. If that call
 * throws, it shows a short toast with the txt_no_lat message and prints the stack trace.
 */
package com.meltavel.user.fragments.OtherFragments;

import android.view.View;
import android.widget.Toast;

import com.meltavel.user.R;

class EditProfileFragmentCurrentLocationClick implements View.OnClickListener {
    final EditProfileFragment fragment;
    EditProfileFragmentCurrentLocationClick(final EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(final View v) {
        try {
            this.fragment.fetchCurrentLocation();
        }
        catch (Exception e) {
            // The literal 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.fragment.getActivity(), this.fragment.getString(R.string.txt_no_lat), 0).show();
            e.printStackTrace();
        }
    }
}
