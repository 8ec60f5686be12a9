/*
 * Tests the favourite star of the slideshow: a tap stores or deletes the shown page's row in
 * FavoriteDbHelper and flips the star's icon, the icon tracks the current page, and a saved row
 * survives closing and reopening the screen. Rows are looked up by bare file name, which is what
 * the imageurl column holds.
 */
package com.RaldaDex.BoanoiteImagem;

import static com.RaldaDex.BoanoiteImagem.Slideshow.CATEGORIES;
import static com.RaldaDex.BoanoiteImagem.Slideshow.NAMES;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MenuItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.core.data.FavoriteDbHelper;

@RunWith(RobolectricTestRunner.class)
public class FavoriteTest {

    @Before
    public void setUp() throws Exception {
        Slideshow.setUp();
    }

    /**
     * Reads back which drawable resource the first menu item's icon came from; the tests take that
     * item to be the star.
     */
    private static int icon(SlideImageActivity activity) {
        return shadowOf(activity.optionsMenu.getItem(0).getIcon()).getCreatedFromResId();
    }

    @Test
    public void starAddsTheShownImageAndASecondTapRemovesIt() throws Exception {
        SlideImageActivity activity = Slideshow.launch(NAMES, CATEGORIES, 1).get();
        MenuItem star = activity.optionsMenu.findItem(R.id.menu_fav);
        assertEquals(R.drawable.fav, icon(activity));

        activity.onOptionsItemSelected(star);
        // waitFor keeps idling the looper until the confirmation snackbar shows, which marks the
        // write as done.
        Slideshow.waitFor(() -> Slideshow.snackbars(activity).contains("Added to Favorite"));
        assertEquals(R.drawable.fav_hover, icon(activity));
        assertEquals("Nature", activity.favoriteDb.findByImageUrl("forest.png").get(0).category);

        activity.onOptionsItemSelected(star);
        Slideshow.waitFor(() -> Slideshow.snackbars(activity).contains("Removed from Favorite"));
        assertEquals(R.drawable.fav, icon(activity));
        assertTrue(activity.favoriteDb.findByImageUrl("forest.png").isEmpty());
    }

    @Test
    public void pagingShowsEachPagesStateAndReopeningShowsASavedFavourite() {
        ActivityController<SlideImageActivity> controller = Slideshow.launch(NAMES, CATEGORIES, 0);
        SlideImageActivity activity = controller.get();
        activity.onOptionsItemSelected(activity.optionsMenu.findItem(R.id.menu_fav));
        // Page 1 holds no row, so its star shows the plain icon; back on page 0 the filled one
        // returns.
        activity.viewPager.setCurrentItem(1);
        assertEquals(R.drawable.fav, icon(activity));
        activity.viewPager.setCurrentItem(0);
        assertEquals(R.drawable.fav_hover, icon(activity));

        controller.pause().stop().destroy();
        // Destroying the slideshow stops the shared AdManager, and launching a new one starts it
        // again.
        assertTrue(FavoriteDbHelper.AdManager.INSTANCE.isPaused);
        SlideImageActivity reopened = Slideshow.launch(NAMES, CATEGORIES, 0).get();
        assertFalse(FavoriteDbHelper.AdManager.INSTANCE.isPaused);
        assertEquals(R.drawable.fav_hover, icon(reopened));
    }
}
