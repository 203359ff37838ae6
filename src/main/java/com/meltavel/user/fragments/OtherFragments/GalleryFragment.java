/*
 * Loads the store's albums with a GET built from the saved vendor id and fills a three-column grid
 * from the reply. The reply is kept in galleryFinalResponse for the click listener built with this
 * fragment. An empty, missing or failed reply only shows the no-images text.
 */
package com.meltavel.user.fragments.OtherFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.user.R;
import com.meltavel.user.adapters.GalleryAdapter;
import com.meltavel.user.apiservices.ApiService;
import com.meltavel.user.apiservices.RestClient;
import com.meltavel.user.models.galleryResponse.GalleryFinalResponse;
import com.meltavel.user.utils.Constants;
import com.meltavel.user.utils.Session;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The store's photo gallery (getAlbums) as a grid of thumbnails; a tap opens the photo in
 * SlideShowActivity (GalleryItemClickListener). Without photos a line says so.
 */
public class GalleryFragment extends Fragment {

    /** The last gallery reply; GalleryItemClickListener takes the tapped photo from it. */
    GalleryFinalResponse galleryFinalResponse;

    private RecyclerView rvGallery;
    private TextView txtNoImages;

    public GalleryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gallery, container, false);
        rvGallery = view.findViewById(R.id.rv_gallery);
        txtNoImages = view.findViewById(R.id.txt_no_images);
        rvGallery.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        // If no vendor id is saved, the default 0 goes into the query string.
        String url = Constants.BASE_URL + "getAlbums?" + Constants.VENDOR_ID + "=" + new Session(getActivity()).getPrefrences(Constants.VENDOR_ID, 0);
        RestClient.getClient().create(ApiService.class).getAlbums(url).enqueue(new Callback<GalleryFinalResponse>() {
            @Override
            public void onResponse(Call<GalleryFinalResponse> call, Response<GalleryFinalResponse> response) {
                GalleryFinalResponse body = response.body();
                // The reply can arrive after the fragment has left its activity. In that case
                // nothing is touched, because the adapter needs a context.
                if (getActivity() == null) {
                    return;
                }
                // galleryFinalResponse is replaced only together with the adapter, so the stored
                // reply always matches the list the adapter was given.
                if (body != null && body.getGallery() != null && !body.getGallery().isEmpty()) {
                    galleryFinalResponse = body;
                    rvGallery.setAdapter(new GalleryAdapter(getActivity(), body.getGallery(), new GalleryItemClickListener(GalleryFragment.this)));
                    txtNoImages.setVisibility(View.GONE);
                } else {
                    txtNoImages.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<GalleryFinalResponse> call, Throwable t) {
                // A failed request shows the same text as an empty gallery, and nothing is
                // retried.
                if (getActivity() != null) {
                    txtNoImages.setVisibility(View.VISIBLE);
                }
            }
        });
        return view;
    }
}
