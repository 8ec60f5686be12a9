/*
 * Launches the slideshow on the sample images, waits until every created page has stopped its
 * spinner, then prints the image source and current page, each created page's image size, and
 * whether the banner area shows anything. It asserts nothing beyond waitFor's own check, so it
 * reports rather than tests.
 */
package com.RaldaDex.BoanoiteImagem;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ads.AppConstants;

/**
 * The start (not one of the tests): opens the slideshow under Robolectric on the sample images of
 * the stub image server, at POSITION_ID 1, and prints what the screen shows.
 * mvn -q test -Dtest=StartSlideshow
 */
@RunWith(RobolectricTestRunner.class)
public class StartSlideshow {

    @Test
    public void start() throws Exception {
        Slideshow.setUp();
        SlideImageActivity activity = Slideshow.launch(Slideshow.NAMES, Slideshow.CATEGORIES, 1).get();
        // Done once every page child has hidden its loading view; pages not yet created are not
        // waited for.
        Slideshow.waitFor(() -> {
            for (int i = 0; i < activity.viewPager.getChildCount(); i++) {
                if (activity.viewPager.getChildAt(i).findViewById(R.id.loading).getVisibility() != View.GONE) {
                    return false;
                }
            }
            return true;
        });
        int page = activity.viewPager.getCurrentItem();
        // The printed URL carries the port the stub server took in setUp.
        System.out.println("Slideshow of " + Slideshow.NAMES.length + " images from " + AppConstants.baseUrl
                + AppConstants.imagePath + ", at page " + page + ": " + Slideshow.CATEGORIES[page] + "/" + Slideshow.NAMES[page]);
        for (int i = 0; i < activity.viewPager.getChildCount(); i++) {
            ImageView image = activity.viewPager.getChildAt(i).findViewById(R.id.image);
            System.out.println("  a loaded page shows " + (image.getDrawable() == null ? "no image"
                    : "an image of " + image.getDrawable().getIntrinsicWidth() + " x " + image.getDrawable().getIntrinsicHeight()));
        }
        LinearLayout banner = activity.findViewById(R.id.adView);
        // No child, or a first child that is not visible, is reported as hidden.
        System.out.println("  banner area: " + banner.getChildCount() + " view(s), "
                + (banner.getChildCount() > 0 && banner.getChildAt(0).getVisibility() == View.VISIBLE ? "showing" : "hidden (no fill)"));
    }
}
