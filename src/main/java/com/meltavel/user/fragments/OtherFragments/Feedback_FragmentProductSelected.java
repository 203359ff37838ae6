/*
 * Spinner listener that records, in the feedback fragment, the display text of the chosen product
 * and that product's id.
 */
package com.meltavel.user.fragments.OtherFragments;

import android.view.View;
import android.widget.AdapterView;

import com.meltavel.user.models.vendorProductListResponse.Datum;

class Feedback_FragmentProductSelected implements AdapterView.OnItemSelectedListener {
    final Feedback_Fragment fragment;
    Feedback_FragmentProductSelected(final Feedback_Fragment fragment) {
        this.fragment = fragment;
    }

    public void onItemSelected(final AdapterView<?> adapterView, final View view, final int i, final long id) {
        // The text comes from the spinner's own selected item. The id comes from allProductsList
        // at position i, so the spinner entries and allProductsList must share the same order.
        this.fragment.selected = this.fragment.spProducts.getSelectedItem().toString();
        // Each element of allProductsList is cast to Datum. A position past the list's end throws
        // IndexOutOfBoundsException.
        this.fragment.mSelectedProductId = ((Datum) this.fragment.allProductsList.get(i)).getId();
    }

    /**
     * Leaves selected and mSelectedProductId holding their previous values.
     */
    public void onNothingSelected(final AdapterView<?> adapterView) {
    }
}
