package com.meltavel.user.models.galleryResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meltavel.user.models.Others.CommonResponse;

import java.util.List;

/**
 * Reply to the gallery request (getAlbums): the codes and the gallery images, one image address per
 * entry.
 */
public class GalleryFinalResponse extends CommonResponse {

    @SerializedName("gallery")
    @Expose
    private List<String> gallery;

    public List<String> getGallery() {
        return gallery;
    }
}
