/*
 * Robolectric tests of the ad flow as the slideshow drives it: the banner fallback chain, the
 * bypass when ads are off, the interstitial frequency gate and the timing helper. Each test starts
 * from Slideshow.setUp, which resets the shared static ad settings, and idles the main looper
 * wherever queued ad callbacks must run before asserting.
 */
package com.RaldaDex.BoanoiteImagem;

import static com.RaldaDex.BoanoiteImagem.Slideshow.CATEGORIES;
import static com.RaldaDex.BoanoiteImagem.Slideshow.NAMES;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.applovin.mediation.ads.MaxAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import app.ads.AdConfig;
import app.ads.AdHelper;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void setUp() throws Exception {
        Slideshow.setUp();
    }

    // With no fill anywhere, each banner type's fallbacks end in one hidden AppLovin banner.
    @Test
    public void bannerAreaRunsTheFallbackChainToItsEndForEachBannerType() {
        for (int type = 0; type <= 2; type++) {
            AdConfig.bannerType = type;
            SlideImageActivity activity = Slideshow.launch(NAMES, CATEGORIES, 0).get();
            // Runs the queued load callbacks so each failure hands on to the next fallback before
            // the banner area is checked.
            shadowOf(Looper.getMainLooper()).idle();
            LinearLayout banner = activity.findViewById(R.id.adView);
            assertEquals(1, banner.getChildCount());
            assertTrue(banner.getChildAt(0) instanceof MaxAdView);
            assertEquals(View.GONE, banner.getChildAt(0).getVisibility());
            // The native placeholder ends empty, so no fallback step left a view behind.
            assertEquals(0, ((FrameLayout) activity.findViewById(R.id.fl_adplaceholder)).getChildCount());
        }
    }

    @Test
    public void zoomAndWallpaperStartAtOnceWhenAdsAreDisabled() {
        AdConfig.adsDisabled = true;
        SlideImageActivity activity = Slideshow.launch(NAMES, CATEGORIES, 0).get();
        // No looper idle is needed: with ads off, the start happens inside onOptionsItemSelected.
        // getNextStartedActivity also removes the intent, so the next check sees only the
        // wallpaper start.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_zoom));
        assertEquals(PinchZoom.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_setaswallaper));
        assertEquals(SetAsWallpaperActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void everyNthCallGoesThroughTheAdPathToExactlyOneFinish() {
        AdConfig.interstitialFrequency = 2;
        SlideImageActivity activity = Slideshow.launch(NAMES, CATEGORIES, 0).get();
        shadowOf(Looper.getMainLooper()).idle();

        // With frequency 2 and the counter reset to 0, this first action opens its screen at once.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_zoom));
        assertEquals(PinchZoom.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_setaswallaper));
        assertTrue(activity.messageHelper.progressDialog.isShowing());
        // The dialog is up and nothing has started yet; the ad path waits for the looper.
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.messageHelper.progressDialog.isShowing());
        assertEquals(SetAsWallpaperActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A second start here would mean onAdFinished ran twice.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void trackTimingRecordsDurationsInSeconds() {
        AdHelper helper = new AdHelper(RuntimeEnvironment.getApplication());
        helper.trackTiming("start", "s1");
        helper.trackTiming("start", "s2");
        assertTrue(System.currentTimeMillis() - AdConfig.s1StartTime < 1000);
        // Shifting the start times back by 2.5 s and 1.5 s stands in for waiting; the 0.5
        // tolerance absorbs the real time the test takes.
        AdConfig.s1StartTime -= 2500;
        AdConfig.s2StartTime -= 1500;
        helper.trackTiming("end", "s1");
        helper.trackTiming("end", "s2");
        assertEquals(2.5, AdConfig.s1Duration, 0.5);
        assertEquals(1.5, AdConfig.s2Duration, 0.5);
    }
}
