/*
 * Shared setup for the Robolectric tests: setUp must run before launch, since the launched
 * slideshow loads its images from AppConstants.baseUrl and saves through the media provider
 * registered here. waitFor and snackbars let tests check results that appear only after the main
 * looper and background work have run.
 */
package com.RaldaDex.BoanoiteImagem;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.ads.AdConfig;
import app.ads.AppConstants;
import app.stubs.ImageServer;
import app.stubs.MediaStoreProvider;

/**
 * Test helper: the stub image server and MediaStore stand-in, the slideshow launched as the app
 * launches it, and waits on the main looper.
 */
public class Slideshow {

    public static final String[] NAMES = {"sunset.png", "forest.png", "night.png"};
    public static final String[] CATEGORIES = {"Nature", "Nature", "City"};
    private static HttpServer server;

    // Serves stubs/images, points AppConstants.baseUrl at it, registers the MediaStore stand-in and
    // puts the ad settings back to their defaults.
    public static void setUp() throws Exception {
        // The server is started once and reused while the static field holds it; its port is read
        // back below, so the URL always matches it.
        if (server == null) {
            server = ImageServer.start(new File("stubs/images"), AppConstants.imagePath);
        }
        AppConstants.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        // Registered anew on each call under the media authority.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // Tests change these statics, so each test starts from the same ad state.
        AdConfig.adsDisabled = false;
        AdConfig.bannerType = 0;
        AdConfig.interstitialFrequency = 3;
        AdConfig.interstitialCounter = 0;
    }

    /**
     * names and categories are parallel arrays; setup() brings the activity to a resumed, visible
     * state so its menu and pages exist.
     */
    public static ActivityController<SlideImageActivity> launch(String[] names, String[] categories, int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SlideImageActivity.class)
                .putExtra("IMAGE_ARRAY", names)
                .putExtra("IMAGE_CATNAME", categories)
                .putExtra("POSITION_ID", position);
        return Robolectric.buildActivity(SlideImageActivity.class, intent).setup();
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 1000 rounds of idle plus a 10 ms sleep, about ten seconds, letting background
        // threads progress; the final assert fails the test if the condition never held.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    public static List<String> snackbars(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getId() == com.google.android.material.R.id.snackbar_text) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
