/*
 * Opens the slideshow for a tapped gallery item. It packs that item and its index into an Intent
 * for SlideShowActivity and starts it from the fragment. Long presses are ignored.
 */
package com.meltavel.user.fragments.OtherFragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.meltavel.user.activity.SlideShowActivity;
import com.meltavel.user.adapters.GalleryAdapter;

import java.io.Serializable;

class GalleryItemClickListener implements GalleryAdapter.ClickListener {

    GalleryItemClickListener(final GalleryFragment galleryFragment) {
        this.galleryFragment = galleryFragment;
    }

    final GalleryFragment galleryFragment;

    @Override
    public void onClick(View view, int position) {
        Bundle extras = new Bundle();
        // position indexes the fragment's current gallery list, so the adapter and the list must
        // match or get() throws. The element is cast to Serializable to fit the Bundle.
        extras.putSerializable("images", (Serializable) galleryFragment.galleryFinalResponse.getGallery().get(position));
        extras.putInt("position", position);
        galleryFragment.startActivity(new Intent(galleryFragment.getActivity(), SlideShowActivity.class).putExtras(extras));
    }

    @Override
    public void onLongClick(View view, int position) {

    }

}
