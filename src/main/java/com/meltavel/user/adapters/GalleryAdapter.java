/*
 * Inflates gallery_thumbnail for each row and binds it by passing the image string at that
 * position to Utils.loadImageByGlideCategory. Each holder sets its tap and long-press listeners
 * once, when it is created, and they report the position the row holds at the moment of the touch.
 */
package com.meltavel.user.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meltavel.user.R;
import com.meltavel.user.utils.Utils;

import java.util.List;

/**
 * Thumbnails of the store's gallery (GalleryFragment); a tap or a long press on one goes to the
 * ClickListener with its position.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.MyViewHolder> {

    /** Told which thumbnail was tapped or long-pressed. */
    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    /**
     * The context is used only to load images; inflation takes its context from the parent view.
     */
    private Context mContext;
    private List<String> mImages;
    private ClickListener mClickListener;

    public GalleryAdapter(Context context, List<String> images, ClickListener clickListener) {
        mContext = context;
        mImages = images;
        mClickListener = clickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_thumbnail, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Utils.loadImageByGlideCategory(mContext, holder.ivThumbnail, mImages.get(position));
    }

    @Override
    public int getItemCount() {
        return mImages.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivThumbnail;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ivThumbnail = itemView.findViewById(R.id.iv_thumbnail);
            // The position is read at tap time, not bind time, so it follows moved rows; it can be
            // RecyclerView.NO_POSITION while a row is being removed.
            itemView.setOnClickListener(v -> mClickListener.onClick(v, getAdapterPosition()));
            itemView.setOnLongClickListener(v -> {
                mClickListener.onLongClick(v, getAdapterPosition());
                // Returning true consumes the long press, so the same touch does not also fire
                // onClick.
                return true;
            });
        }
    }
}
