/*
 * Shows a swipeable full-screen slider of images whose URLs are built from the parallel category
 * and name arrays passed in the launching intent, and lets the user favourite, zoom, share, save
 * or set the shown page as wallpaper. The pager's current item is the source of the selected
 * image: the menu handlers, the page listener and the shake handler all re-read it before indexing
 * both arrays. Save and share store pendingAction, pass a storage-permission check, then run an
 * AsyncTask that downloads the image into MediaStore off the UI thread; verifySavedImage then
 * checks the result on the UI thread. Zoom and wallpaper wait for an interstitial whose listener
 * starts the next screen, and an accelerometer listener held between onResume and onPause turns
 * shakes into page changes.
 */
package com.RaldaDex.BoanoiteImagem;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import app.core.data.FavoriteDbHelper;
import app.core.data.FavoriteEntry;
import app.ads.AdHelper;
import app.ads.AppConstants;
import app.ads.listeners.AdResultListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * The activity is its own accelerometer listener, so registering in onResume and unregistering in
 * onPause and onDestroy all pass this instance.
 */
public class SlideImageActivity
        extends AppCompatActivity
        implements SensorEventListener {

    /**
     * Anchor view for every snackbar, including those shown by the static helpers below.
     */
    public CoordinatorLayout rootLayout;
    /**
     * Starts as the POSITION_ID extra; handlers overwrite it from the pager before using it, so
     * between events it may be stale.
     */
    public int currentPosition;
    /**
     * Parallel to categoryNames: index i of both arrays describes the same image, and getCount
     * takes the page count from this array alone.
     */
    public String[] imageUrls;
    public String[] categoryNames;
    public String currentCategory;
    /**
     * Holds the bare entry from imageUrls, not the full URL; it is the key stored in and matched
     * against the Favorite table.
     */
    public String currentImageUrl;
    /**
     * Milliseconds of the last accepted shake; set in onCreate, so shakes in the first 200 ms are
     * ignored.
     */
    public long lastShakeTime;

    // Stores the pending action so it can be executed (or retried) after permission result.
    // Values: "none", "save", "share", "wallpaper"
    public String pendingAction = "none";
    public ViewPager viewPager;
    public Handler handler;
    /**
     * Index of the last page, e.g. 10 images give 9.
     */
    public int lastIndex;
    /**
     * Toggled on each accepted shake, so only every other shake moves the pager.
     */
    public boolean shakeFlipped = false;
    /**
     * Saved in onCreateOptionsMenu; item 0 is treated as the favourite toggle whose icon is
     * swapped.
     */
    public Menu optionsMenu;
    public SensorManager sensorManager;
    /**
     * Shared singleton started and stopped along with this activity's lifecycle.
     */
    public FavoriteDbHelper.AdManager adManager;
    public FavoriteDbHelper favoriteDb;
    public AdHelper messageHelper;

    /**
     * Returns true only when the MediaStore row is found and the file at its DATA path exists.
     * With no row there is no snackbar; a missing file shows an error only for "save" or "share",
     * and so does a null uri, from a failed download.
     */
    public static boolean verifySavedImage(SlideImageActivity activity, Uri uri, String command) {
        // Stays false unless both the MediaStore row and the file on disk exist.
        boolean found = false;
        if (uri == null) {
            activity.messageHelper.showSnackbar(activity.rootLayout, command.equals("save") ? "ERRS1: Image can not save!!" : "ERRS2: Can't share no image found!!");
            return found;
        }
        // Only the DATA column is requested, so getString(0) below is the file path.
        Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                if (new File(cursor.getString(0)).exists()) {
                    found = true;
                    if (command.equals("save")) {
                        activity.messageHelper.showSnackbar(activity.rootLayout, "Image Save Successfully!");
                    }
                } else if (!command.equals("save")) {
                    if (command.equals("share")) {
                        activity.messageHelper.showSnackbar(activity.rootLayout, "ERRS2: Can't share no image found!!");
                    }
                } else {
                    activity.messageHelper.showSnackbar(activity.rootLayout, "ERRS1: Image can not save!!");
                }
            }
            // Closed whether or not a row was found.
            cursor.close();
        }
        return found;
    }

    /**
     * Called from the tasks' doInBackground, so the network read runs off the UI thread; it
     * decodes the response into a Bitmap, inserts it into MediaStore and returns the new content
     * uri.
     */
    public static Uri downloadAndInsert(SlideImageActivity activity, String url) {
        Bitmap myBitmap = null;
        URL myImgUrl = null;
        try {
            myImgUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) myImgUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            myBitmap = BitmapFactory.decodeStream(is);
            is.close();
            conn.disconnect();
        } catch (IOException e) {
            // The exception is swallowed and the method goes on with a null bitmap, so callers see
            // the failure only as a null uri.
            e.printStackTrace();
        }

        // The title comes from the URL path only, so a query string is not part of it.
        String path = myImgUrl.getPath();
        // The last path segment is the image title, e.g. "/img/Nature/sunset.jpg" gives
        // "sunset.jpg", and "night%20sky.jpg" gives "night sky.jpg".
        String title = Uri.decode(path.substring(path.lastIndexOf('/') + 1));
        // insertImage gives null when there is no bitmap, as after a failed download.
        String inserted = MediaStore.Images.Media.insertImage(activity.getContentResolver(), myBitmap, title, "");
        return inserted == null ? null : Uri.parse(inserted);
    }

    /**
     * Builds the full URL from the current page's category and name via AppConstants.imageUrl;
     * only "save" and "share" start a task, and "wallpaper" or "none" do nothing here.
     */
    public final void performPendingAction(String action) {
        currentPosition = viewPager.getCurrentItem();
        String url = AppConstants.imageUrl(categoryNames[currentPosition], imageUrls[currentPosition]);
        switch (action) {
            case "save":
                // The activity is passed as the task's context, which its progress dialog needs.
                new SaveImageTask(this).execute(url);
                break;
            case "share":
                new ShareImageTask(this).execute(url);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fullimageslider);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        rootLayout = findViewById(R.id.bgLayout);
        // setStatusBarColor exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.m_color_primary_dark));
        }
        // onAdFinished dispatches on the screen name. The position argument is not used; the page
        // is re-read from the pager and passed with both full arrays so the next screen can page too.
        messageHelper = new AdHelper(SlideImageActivity.this, new AdResultListener() {
            @Override
            public void onAdFinished(int position, String screen) {
                switch (screen) {
                    case "wallpaper":
                        currentPosition = viewPager.getCurrentItem();
                        Intent wallpaperIntent = new Intent(getApplicationContext(), SetAsWallpaperActivity.class);
                        // The whole arrays go along with the position so the next screen can page
                        // through the same set.
                        wallpaperIntent.putExtra("WALLPAPER_IMAGE_URL", imageUrls);
                        wallpaperIntent.putExtra("WALLPAPER_IMAGE_CATEGORY", categoryNames);
                        wallpaperIntent.putExtra("POSITION_ID", currentPosition);
                        startActivity(wallpaperIntent);
                        break;
                    case "zoom":
                        currentPosition = viewPager.getCurrentItem();
                        Intent zoomIntent = new Intent(getApplicationContext(), PinchZoom.class);
                        zoomIntent.putExtra("ZOOM_IMAGE_URL", imageUrls);
                        zoomIntent.putExtra("ZOOM_IMAGE_CATEGORY", categoryNames);
                        zoomIntent.putExtra("POSITION_ID", currentPosition);
                        startActivity(zoomIntent);
                        break;
                }
            }
        });
        // The banner container and its placeholder are handed to AdHelper together.
        LinearLayout bannerContainer = findViewById(R.id.adView);
        FrameLayout placeholder = findViewById(R.id.fl_adplaceholder);
        messageHelper.showBanner(bannerContainer, placeholder);
        // Creating Object of FavoriteDbHelper class
        favoriteDb = new FavoriteDbHelper(this);
        // The singleton is started with the application context, not the activity.
        adManager = FavoriteDbHelper.AdManager.INSTANCE;
        adManager.start(this.getApplicationContext());

        Intent i = getIntent();
        // With no POSITION_ID the slider opens on the first image.
        currentPosition = i.getIntExtra("POSITION_ID", 0); // get item list position
        imageUrls = i.getStringArrayExtra("IMAGE_ARRAY");
        categoryNames = i.getStringArrayExtra("IMAGE_CATNAME");

        // imageUrls is dereferenced here, so the launching intent must carry IMAGE_ARRAY.
        lastIndex = imageUrls.length - 1;

        // Locate the ViewPager in fullimageslider.xml
        viewPager = findViewById(R.id.image_slider);
        handler = new Handler();

        // Binds the Adapter to the ViewPager
        ImagePagerAdapter adapter = new ImagePagerAdapter();
        viewPager.setAdapter(adapter);
        // Set after the adapter so the requested page exists when the pager moves to it.
        viewPager.setCurrentItem(currentPosition);
        // Initialization
        sensorManager = (SensorManager) this.getSystemService(SENSOR_SERVICE);
        lastShakeTime = System.currentTimeMillis();

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            public void onPageSelected(int position) {
                // Reads the pager instead of the position argument, as every other handler does.
                int currentItem = viewPager.getCurrentItem();
                currentImageUrl = imageUrls[currentItem];
                ArrayList<FavoriteEntry> favImageFindList = favoriteDb.findByImageUrl(currentImageUrl);

                // No favourite row gives the plain icon; a first row matching the name gives the
                // filled icon; any other result leaves the icon as it was.
                if (favImageFindList.size() == 0) {
                    MenuItem menuItem = optionsMenu.getItem(0);
                    menuItem.setIcon(getResources().getDrawable(R.drawable.fav));
                } else if (favImageFindList.get(0).imageUrl.equals(currentImageUrl)) {
                    MenuItem menuItem = optionsMenu.getItem(0);
                    menuItem.setIcon(getResources().getDrawable(R.drawable.fav_hover));
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuinflater = getMenuInflater();
        menuinflater.inflate(R.menu.photo_menu, menu);
        // Kept so the page listener and the favourite toggle can change the icon later.
        optionsMenu = menu;
        int currentItem = viewPager.getCurrentItem();
        String imageUrl = imageUrls[currentItem];
        ArrayList<FavoriteEntry> favImageFindList = favoriteDb
                .findByImageUrl(imageUrl);
        if (favImageFindList.size() == 0) {
            MenuItem menuItem = optionsMenu.getItem(0);
            menuItem.setIcon(getResources().getDrawable(R.drawable.fav));
        } else if (favImageFindList.get(0).imageUrl.equals(imageUrl)) {
            MenuItem menuItem = optionsMenu.getItem(0);
            menuItem.setIcon(getResources().getDrawable(R.drawable.fav_hover));
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_zoom:
                messageHelper.showInterstitialWithDialog(0, "zoom", true);
                return true;
            // Breaks to the final return true, so the overflow item is treated as handled.
            case R.id.menu_overflow:
                break;
            case R.id.menu_share:
                // store pending action and request permission if storage permission not granted
                pendingAction = "share";
                requestStorageAndAct();
                return true;
            case R.id.menu_setaswallaper:
                // This value makes the next onResume show "Wallpaper Set Done!" once.
                pendingAction = "wallpaper";
                messageHelper.showInterstitialWithDialog(0, "wallpaper", true);
                return true;
            case R.id.menu_save:
                // Breaks instead of returning, and reaches the same return true at the end.
                pendingAction = "save";
                requestStorageAndAct();
                break;
            case R.id.menu_fav:
                // Toggles the favourite: with no row a row of category and name is inserted; with
                // a matching row the rows for that name are deleted; each path updates the icon
                // and shows a snackbar.
                currentPosition = viewPager.getCurrentItem();
                currentImageUrl = imageUrls[currentPosition];
                ArrayList<FavoriteEntry> favImageFindList = favoriteDb
                        .findByImageUrl(currentImageUrl);

                if (favImageFindList.size() == 0) {
                    currentCategory = categoryNames[currentPosition];

                    currentImageUrl = imageUrls[currentPosition];
                    SQLiteDatabase db = favoriteDb.getWritableDatabase();

                    ContentValues values = new ContentValues();
                    values.put("imagecatname", currentCategory);
                    values.put("imageurl", currentImageUrl);
                    // The insert's row id is not checked; the writable database is opened and
                    // closed for each toggle.
                    db.insert("Favorite", null, values);
                    db.close();

                    messageHelper.showSnackbar(rootLayout, "Added to Favorite");

                    optionsMenu.getItem(0).setIcon(getResources().getDrawable(R.drawable.fav_hover));
                } else if (favImageFindList.get(0).imageUrl.equals(currentImageUrl)) {
                    currentImageUrl = imageUrls[currentPosition];

                    SQLiteDatabase db = favoriteDb.getWritableDatabase();
                    // The where clause matches by name alone, so every row with this name is
                    // deleted at once.
                    db.delete("Favorite",
                            "imageurl = ?",
                            new String[]{String.valueOf(currentImageUrl)});
                    db.close();
                    messageHelper.showSnackbar(rootLayout, "Removed from Favorite");

                    optionsMenu.getItem(0).setIcon(getResources().getDrawable(R.drawable.fav));
                }
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the ad manager only when it is running; onResume restarts it when isPaused is set.
        if (!adManager.isPaused) adManager.stop();
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers an activity whose adManager was never set; otherwise only a paused manager is
        // restarted.
        if (adManager == null) {
            adManager = FavoriteDbHelper.AdManager.INSTANCE;
            adManager.start(this.getApplicationContext());
        } else if (adManager.isPaused) {
            adManager.start(this.getApplicationContext());
        }
        // Registered on each resume and paired with the unregister in onPause, so shakes are only
        // read while the screen is in front.
        sensorManager.registerListener(this,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);
        // The first onResume after the wallpaper menu choice shows the message, whichever screen
        // was in front before it.
        if (pendingAction.equals("wallpaper")) {
            messageHelper.showSnackbar(rootLayout, "Wallpaper Set Done!");
            pendingAction = "none";
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) { // check whether you are using Accelerometer or not .
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];

            // The value is the squared acceleration divided by g squared: at rest it
            // is about 1.0, and the threshold of 2 needs a magnitude of at least √2·g, about 13.9
            // m/s².
            float gForceSquared = (x * x + y * y + z * z)
                    / (SensorManager.GRAVITY_EARTH * SensorManager.GRAVITY_EARTH);
            long actualTime = System.currentTimeMillis();
            if (gForceSquared >= 2)
            {
                // Debounce: with the last accepted shake at t=1000, a reading at t=1150 is ignored
                // and one at t=1250 is accepted.
                if (actualTime - lastShakeTime < 200) {
                    return;
                }
                lastShakeTime = actualTime;
                // Flipped state only re-selects the current page; otherwise the pager moves one
                // page on. From page 3, shakes go to 4, stay at 4, then go to 5.
                if (shakeFlipped) {
                    currentPosition = viewPager.getCurrentItem();
                    viewPager.setCurrentItem(currentPosition);
                } else {
                    currentPosition = viewPager.getCurrentItem();
                    currentPosition = currentPosition + 1;
                    if (currentPosition == lastIndex)
                        currentPosition = lastIndex;

                    // ViewPager clamps an index past the end to the last page, so on the last page
                    // the pager stays put.
                    viewPager.setCurrentItem(currentPosition);
                }
                shakeFlipped = !shakeFlipped;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(null);
        sensorManager.unregisterListener(this);
        // Guarded because onResume allows for a null adManager.
        if (adManager != null) {
            adManager.stop();
        }
    }

    /**
     * Runs the pending action, first requesting WRITE_EXTERNAL_STORAGE on Android 6 to 10
     * when it is not granted.
     */
    public void requestStorageAndAct() {
        // On Android 11+ (R) the permission is not requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // No runtime check is made on this path.
            performPendingAction(pendingAction);
            return;
        }

        // Below Android 11 (includes API 23..29): check runtime permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int granted = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (granted == PackageManager.PERMISSION_GRANTED) {
                performPendingAction(pendingAction);
            } else {
                // request permission
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
            }
        } else {
            // Below Android 6, run action directly
            performPendingAction(pendingAction);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 102) {
            // Only one permission is requested, so only the first result is checked.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // permission granted; proceed with pending action
                performPendingAction(pendingAction);
            } else {
                // permission denied; inform user
                messageHelper.showSnackbar(rootLayout, getResources().getString(R.string.no_permission));
            }
        }
    }

    /**
     * Reads the outer activity's arrays on every call, so its pages follow the current contents of
     * those fields.
     */
    public class ImagePagerAdapter
            extends PagerAdapter {
        public LayoutInflater inflater;

        public ImagePagerAdapter() {
            this.inflater = SlideImageActivity.this.getLayoutInflater();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the view added in instantiateItem, so it can be removed directly.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return imageUrls.length;
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            // Inflated without attaching, then added by hand at index 0 so the same view is both
            // shown and returned as the page key.
            View imageLayout = inflater.inflate(R.layout.viewpager_item, view, false);
            ImageView imageView = imageLayout
                    .findViewById(R.id.image);
            final ProgressBar progressBar = imageLayout
                    .findViewById(R.id.loading);

            String imageURL = AppConstants.imageUrl(categoryNames[position], imageUrls[position]);

            // Glide loads with the application context; the listener hides the spinner on success
            // and on failure, and returning false lets Glide go on with its normal handling.
            Glide.with(getApplicationContext()).load(imageURL).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);

                    return false;
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    return false;
                }
            }).into(imageView);

            view.addView(imageLayout, 0);

            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page key returned by instantiateItem is the view itself, so identity decides the
            // match.
            return view.equals(object);
        }

    }

    /**
     * Downloads the current image into MediaStore, then sends it through a share chooser if
     * verifySavedImage finds the file.
     */
    public class ShareImageTask extends AsyncTask<String, Void, String> {
        public Context context;
        public ProgressDialog progressDialog;
        public Uri imageUri;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Built on the context passed in, which must be an activity to show a dialog; it
            // cannot be cancelled until onPostExecute dismisses it.
            progressDialog = new ProgressDialog(context, AlertDialog.THEME_HOLO_LIGHT);
            progressDialog.setMessage("Please Wait ...");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        public ShareImageTask(Context context) {
            this.context = context;
        }

        @Override
        public String doInBackground(String... values) {
            // The uri is kept in a field for onPostExecute; the return value carries nothing.
            imageUri = downloadAndInsert(SlideImageActivity.this, values[0]);
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            boolean imageFound = verifySavedImage(SlideImageActivity.this, imageUri, "share");
            if (imageFound) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // Grants receivers read access to the content uri.
                shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.setDataAndType(imageUri, "image/jpeg");
                // The image extra is added only when some activity can handle the intent, yet the
                // chooser is started either way.
                if (shareIntent.resolveActivity(getPackageManager()) != null) {
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                }
                startActivity(Intent.createChooser(shareIntent, "Share Image"));
            }
            // Dismissed whether or not sharing went ahead.
            progressDialog.dismiss();
        }
    }

    /**
     * Same download path as ShareImageTask, but it ends with a snackbar instead of a share
     * chooser.
     */
    public class SaveImageTask extends AsyncTask<String, Void, String> {
        public Context context;
        public ProgressDialog progressDialog;
        public Uri imageUri;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(context, AlertDialog.THEME_HOLO_LIGHT);
            progressDialog.setMessage("Downloading Image ...");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        public SaveImageTask(Context context) {
            this.context = context;
        }

        @Override
        public String doInBackground(String... values) {
            imageUri = downloadAndInsert(SlideImageActivity.this, values[0]);
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            // The boolean is ignored; the snackbar shown by verifySavedImage is the only outcome
            // the user sees.
            verifySavedImage(SlideImageActivity.this, imageUri, "save");
            progressDialog.dismiss();
        }
    }
}
