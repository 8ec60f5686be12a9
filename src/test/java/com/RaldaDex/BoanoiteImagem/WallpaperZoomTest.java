/*
 * Tests the two screens the slideshow opens from its menu, each time starting on page 1,
 * forest.png: set-as-wallpaper installs that image and the slideshow reports it once on return,
 * and zoom loads the same image and enlarges it under a pinch. Each child activity is built by
 * Robolectric from the intent the slideshow started.
 */
package com.RaldaDex.BoanoiteImagem;

import static com.RaldaDex.BoanoiteImagem.Slideshow.CATEGORIES;
import static com.RaldaDex.BoanoiteImagem.Slideshow.NAMES;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WallpaperZoomTest {

    private ActivityController<SlideImageActivity> controller;
    private SlideImageActivity activity;

    @Before
    public void setUp() throws Exception {
        Slideshow.setUp();
        controller = Slideshow.launch(NAMES, CATEGORIES, 1);
        activity = controller.get();
    }

    @Test
    public void setAsWallpaperSetsTheShownImageAndTheSlideshowSaysDoneOnce() throws Exception {
        // With the counter reset and frequency 3, this first action starts the wallpaper screen at
        // once.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_setaswallaper));
        // Pausing stands in for the slideshow going behind the wallpaper screen.
        controller.pause();
        SetAsWallpaperActivity wallpaper = Robolectric.buildActivity(SetAsWallpaperActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        wallpaper.findViewById(R.id.set_wallpaper).performClick();
        // The click runs SetWallpaperTask; its onPostExecute finishing the screen marks the
        // download and set as done.
        Slideshow.waitFor(wallpaper::isFinishing);
        // forest.png, the image of page 1, is 48 x 64
        Bitmap set = shadowOf(WallpaperManager.getInstance(wallpaper)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(48, set.getWidth());
        assertEquals(64, set.getHeight());

        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Slideshow.snackbars(activity).contains("Wallpaper Set Done!"));
        // After the snackbar times out, a second return must not show it again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Slideshow.snackbars(activity).contains("Wallpaper Set Done!"));
    }

    @Test
    public void zoomOpensTheShownImageAndAPinchEnlargesIt() throws Exception {
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_zoom));
        PinchZoom zoom = Robolectric.buildActivity(PinchZoom.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        Slideshow.waitFor(() -> zoom.imageView.getDrawable() != null);
        // forest.png, the image of page 1, is 48 x 64, the only one taller than wide
        assertEquals(0.75, zoom.imageView.getDrawable().getIntrinsicWidth()
                / (double) zoom.imageView.getDrawable().getIntrinsicHeight(), 0.01);

        // Finger 0 lands at x 150, finger 1 at 250 for a span of 100, then they move to spans of
        // 300 and 400; the growing span gives scale factors above 1.
        long down = SystemClock.uptimeMillis();
        zoom.imageView.dispatchTouchEvent(touch(down, MotionEvent.ACTION_DOWN, 150));
        zoom.imageView.dispatchTouchEvent(touch(down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 150, 250));
        zoom.imageView.dispatchTouchEvent(touch(down, MotionEvent.ACTION_MOVE, 50, 350));
        zoom.imageView.dispatchTouchEvent(touch(down, MotionEvent.ACTION_MOVE, 0, 400));
        float[] values = new float[9];
        zoom.imageView.getImageMatrix().getValues(values);
        // values[0] is the matrix's x scale; above 1 means the pinch enlarged the image.
        assertTrue(values[0] > 1f);
    }

    // A touch of one finger per x, all at the same height
    private static MotionEvent touch(long downTime, int action, float... xs) {
        // Pointer ids run 0 to n-1, matching the index shifted into ACTION_POINTER_DOWN for finger
        // 1.
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 200;
        }
        // The trailing arguments set no meta or button state, precision 1, and device, edge flags,
        // source and flags to 0.
        return MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, xs.length, properties, coords,
                0, 0, 1, 1, 0, 0, 0, 0);
    }
}
