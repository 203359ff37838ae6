/*
 * Click handler for the region field. It opens the region picker only when the fragment's region
 * list is non-null and non-empty, and otherwise shows a red alert using the same "no location
 * found" string as the area handler.
 */
package com.meltavel.user.fragments.OtherFragments;

import android.view.View;

import com.meltavel.user.R;
import com.meltavel.user.utils.Alerts;

class EditProfileFragmentRegionClick implements View.OnClickListener {
    final EditProfileFragment fragment;
    EditProfileFragmentRegionClick(final EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(final View v) {
        // The null check comes first, so an unloaded list goes to the alert and does not throw.
        if (this.fragment.mRegionList != null && this.fragment.mRegionList.size() > 0) {
            this.fragment.showRegionDialog();
        }
        else {
            Alerts.showCustomAlert(this.fragment.getActivity(), this.fragment.getResources().getString(R.string.no_location_found_this_region), this.fragment.getResources().getColor(R.color.red));
        }
    }
}
