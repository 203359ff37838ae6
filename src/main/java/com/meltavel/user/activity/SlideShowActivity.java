package com.meltavel.user.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.meltavel.user.R;
import com.meltavel.user.utils.Utils;

/**
 * A gallery photo at full size: extra "images" is the photo's address (GalleryItemClickListener);
 * the close button goes back to the gallery.
 */
public class SlideShowActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slide_show);
        ImageView ivSlideImage = findViewById(R.id.iv_slide_image);
        findViewById(R.id.iv_close).setOnClickListener(v -> finish());

        Object image = getIntent().getSerializableExtra("images");
        if (image != null) {
            Utils.loadImageByGlideCategory(this, ivSlideImage, image.toString());
        }
    }
}
