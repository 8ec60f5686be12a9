/*
 * Previews one image and, on a button press, downloads it and installs it as the device wallpaper.
 * The image is chosen as the zoom screen's is, from POSITION_ID and two parallel arrays; the click
 * starts an AsyncTask that fetches the URL off the main thread, then closes the activity on the
 * main thread.
 */
package com.RaldaDex.BoanoiteImagem;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import app.ads.AppConstants;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class SetAsWallpaperActivity extends AppCompatActivity {

    public ImageView imageView;
    public String imageURL;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_as_wallpaper);

        Intent i = getIntent();
        int position = i.getIntExtra("POSITION_ID", 0);
        String[] imageUrls = i.getStringArrayExtra("WALLPAPER_IMAGE_URL");
        String[] categoryNames = i.getStringArrayExtra("WALLPAPER_IMAGE_CATEGORY");
        imageURL = AppConstants.imageUrl(categoryNames[position], imageUrls[position]);

        imageView = findViewById(R.id.wallpaper_image);
        Glide.with(getApplicationContext()).load(imageURL).into(imageView);
        // Each click starts a new task, with imageURL passed in as the task's only value.
        findViewById(R.id.set_wallpaper).setOnClickListener(v -> new SetWallpaperTask().execute(imageURL));
    }

    public class SetWallpaperTask extends AsyncTask<String, Void, String> {

        @Override
        public String doInBackground(String... values) {
            // The download runs here, since on the main thread Android refuses network access.
            try (InputStream is = new URL(values[0]).openStream()) {
                WallpaperManager.getInstance(SetAsWallpaperActivity.this).setBitmap(BitmapFactory.decodeStream(is));
            } catch (IOException e) {
                // On a failed open or download the trace is printed and no wallpaper is set, yet
                // onPostExecute still closes the screen.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            finish();
        }
    }
}
