/*
 * Shows one image full screen and lets a two-finger pinch resize it. The image is chosen by
 * POSITION_ID from two parallel string arrays in the intent and loaded with Glide; touches on the
 * view go to a ScaleGestureDetector whose callback multiplies a running scale and applies it
 * through the view's matrix.
 */
package com.RaldaDex.BoanoiteImagem;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import app.ads.AppConstants;

public class PinchZoom extends AppCompatActivity {

    public ImageView imageView;
    public Matrix matrix = new Matrix();
    public float scale = 1f;
    public ScaleGestureDetector scaleDetector;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pinch_zoom);

        Intent i = getIntent();
        int position = i.getIntExtra("POSITION_ID", 0);
        String[] imageUrls = i.getStringArrayExtra("ZOOM_IMAGE_URL");
        String[] categoryNames = i.getStringArrayExtra("ZOOM_IMAGE_CATEGORY");
        // Both arrays must hold an entry at position; a missing POSITION_ID picks index 0.
        String imageURL = AppConstants.imageUrl(categoryNames[position], imageUrls[position]);

        imageView = findViewById(R.id.zoom_image);
        Glide.with(getApplicationContext()).load(imageURL).into(imageView);

        // A two-finger pinch scales the image by the change in the distance between the fingers.
        scaleDetector = new ScaleGestureDetector(this, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Factors multiply: two pinches of 1.5 each leave scale at 2.25.
                scale *= detector.getScaleFactor();
                matrix.setScale(scale, scale);
                imageView.setImageMatrix(matrix);
                return true;
            }
        });
        imageView.setOnTouchListener((v, event) -> scaleDetector.onTouchEvent(event));
    }
}
