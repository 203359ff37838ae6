/*
 * Click handler for the area field. It opens the region-area picker when the fragment already
 * holds area entries, and otherwise shows a red alert saying no location was found for the region.
 */
package com.meltavel.user.fragments.OtherFragments;

import android.view.View;

import com.meltavel.user.R;
import com.meltavel.user.utils.Alerts;

class EditProfileFragmentAreaClick implements View.OnClickListener {
    final EditProfileFragment fragment;
    EditProfileFragmentAreaClick(final EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(final View v) {
        // A null list and an empty list are treated alike, and both lead to the alert.
        if (this.fragment.mAreaLists != null && this.fragment.mAreaLists.size() > 0) {
            this.fragment.showRegionAreaDialog();
        }
        else {
            Alerts.showCustomAlert(this.fragment.getActivity(), this.fragment.getResources().getString(R.string.no_location_found_this_region), this.fragment.getResources().getColor(R.color.red));
        }
    }
}
