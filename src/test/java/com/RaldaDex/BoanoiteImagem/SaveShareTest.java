package com.RaldaDex.BoanoiteImagem;

import static com.RaldaDex.BoanoiteImagem.Slideshow.CATEGORIES;
import static com.RaldaDex.BoanoiteImagem.Slideshow.NAMES;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SaveShareTest {

    private SlideImageActivity activity;

    @Before
    public void setUp() throws Exception {
        Slideshow.setUp();
        activity = Slideshow.launch(NAMES, CATEGORIES, 2).get();
    }

    /**
     * The uri must match a row: the value is read from the first one.
     */
    private String column(Uri uri, String column) {
        try (Cursor cursor = activity.getContentResolver().query(uri, new String[]{column}, null, null, null)) {
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }

    /**
     * The DATA column holds the path of the file written for the row.
     */
    private File savedFile(Uri uri) {
        return new File(column(uri, MediaStore.Images.Media.DATA));
    }

    @Test
    public void saveDownloadsTheShownImageToAFile() throws Exception {
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_save));
        Slideshow.waitFor(() -> Slideshow.snackbars(activity).contains("Image Save Successfully!"));
        Bitmap saved = BitmapFactory.decodeFile(savedFile(Uri.parse("content://media/external/images/media/1")).getPath());
        // night.png, the image of page 2, is 40 x 30
        assertEquals(40, saved.getWidth());
        assertEquals(30, saved.getHeight());
    }

    @Test
    public void shareStartsTheChooserOnTheSavedImage() throws Exception {
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_share));
        // peek leaves the intent in place; the next line takes it.
        Slideshow.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Image", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // The shared uri names a media row whose file is on disk, so the share went through a
        // save.
        assertTrue(savedFile(send.getData()).exists());
    }

    @Test
    public void aRefusedOrUnansweredPermissionShowsNoPermission() {
        String noPermission = activity.getString(R.string.no_permission);
        // Two replies: a denial, and the empty grant array Android delivers when the request is
        // cancelled.
        for (int[] grantResults : new int[][]{{PackageManager.PERMISSION_DENIED}, {}}) {
            // Lets the last snackbar time out first.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertFalse(Slideshow.snackbars(activity).contains(noPermission));
            // 102 with WRITE_EXTERNAL_STORAGE is the request whose result the activity answers
            // with the no_permission snackbar.
            activity.onRequestPermissionsResult(102, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, grantResults);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(Slideshow.snackbars(activity).contains(noPermission));
        }
    }

    @Test
    public void aRowWhoseFileIsGoneShowsTheErrors() {
        // insertImage writes a 4 x 4 bitmap to a file and a row; deleting the file leaves the row
        // pointing nowhere.
        Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(activity.getContentResolver(),
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), "gone.jpg", ""));
        assertTrue(savedFile(uri).delete());

        // The action string picks the message: save gives ERRS1, share ERRS2, and both calls
        // return false.
        assertFalse(SlideImageActivity.verifySavedImage(activity, uri, "save"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Slideshow.snackbars(activity).contains("ERRS1: Image can not save!!"));
        assertFalse(SlideImageActivity.verifySavedImage(activity, uri, "share"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Slideshow.snackbars(activity).contains("ERRS2: Can't share no image found!!"));
    }

    @Test
    public void aNameWithASpaceSavesAndAFailedDownloadShowsTheError() throws Exception {
        activity = Slideshow.launch(new String[]{"night sky.png", "missing.png"}, new String[]{"City", "City"}, 0).get();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_save));
        Slideshow.waitFor(() -> Slideshow.snackbars(activity).contains("Image Save Successfully!"));
        // The display name keeps the space even though the download URL encodes it as %20.
        assertEquals("night sky.png", column(Uri.parse("content://media/external/images/media/1"), MediaStore.Images.Media.DISPLAY_NAME));
        activity.viewPager.setCurrentItem(1);
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_share));
        // missing.png is not served, so the share's download fails and the share error shows.
        Slideshow.waitFor(() -> Slideshow.snackbars(activity).contains("ERRS2: Can't share no image found!!"));
    }
}
