/*
 * Tests the slideshow screen itself: that it opens on the requested page with an up arrow that
 * closes it, that each page's spinner hides once its image loads or fails, and that a shake
 * advances one page. Images come from the stub server set up by Slideshow.setUp.
 */
package com.RaldaDex.BoanoiteImagem;

import static com.RaldaDex.BoanoiteImagem.Slideshow.CATEGORIES;
import static com.RaldaDex.BoanoiteImagem.Slideshow.NAMES;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class SlideshowTest {

    @Before
    public void setUp() throws Exception {
        Slideshow.setUp();
    }

    @Test
    public void opensAtPositionWithUpArrowAndUpCloses() {
        SlideImageActivity activity = Slideshow.launch(NAMES, CATEGORIES, 2).get();
        assertEquals(2, activity.viewPager.getCurrentItem());
        // A navigation icon on the toolbar is the up arrow.
        assertNotNull(((Toolbar) activity.findViewById(R.id.toolbar)).getNavigationIcon());

        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachPageShowsItsImageAndHidesItsSpinnerAlsoWhenMissing() throws Exception {
        SlideImageActivity activity = Slideshow.launch(
                new String[]{"sunset.png", "missing.png"}, new String[]{"Nature", "Nature"}, 0).get();
        View[] pages = {activity.viewPager.getChildAt(0), activity.viewPager.getChildAt(1)};
        // Both pages must finish, success or failure, before the drawables are counted.
        Slideshow.waitFor(() -> pages[0].findViewById(R.id.loading).getVisibility() == View.GONE
                && pages[1].findViewById(R.id.loading).getVisibility() == View.GONE);
        // One page holds the image and the other, whose image is missing, none.
        int shown = 0;
        // Counting, instead of checking a given child, keeps the result independent of which child
        // holds which page.
        for (View page : pages) {
            shown += ((ImageView) page.findViewById(R.id.image)).getDrawable() == null ? 0 : 1;
        }
        assertEquals(1, shown);
    }

    @Test
    public void shakeMovesToTheNextPage() throws Exception {
        ActivityController<SlideImageActivity> controller = Slideshow.launch(NAMES, CATEGORIES, 0);
        SlideImageActivity activity = controller.get();
        SensorManager sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // The sensor is added after launch; the pause and resume that follow run the activity's
        // lifecycle again with it present.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensorManager).addSensor(accelerometer);
        controller.pause().resume();
        // A shake in the first 200 ms after the screen opens is ignored.
        Thread.sleep(250);

        // Twice standard gravity on the y axis alone is a single shake: the pager moves from page
        // 0 to page 1.
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setTimestamp(1)
                .setValues(new float[]{0, 2 * SensorManager.GRAVITY_EARTH, 0}).build());
        assertEquals(1, activity.viewPager.getCurrentItem());
    }
}
