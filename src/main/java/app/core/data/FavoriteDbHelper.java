/*
 * Keeps favourite images in a one-table SQLite database and looks rows up by their image value;
 * findByImageUrl opens a readable database on demand, so the table exists before the first query.
 * A nested enum holds one process-wide paused flag.
 */
package app.core.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class FavoriteDbHelper extends SQLiteOpenHelper {

    public FavoriteDbHelper(Context context) {
        super(context, "favorite.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when favorite.db is first created; with no unique constraint, the same image
        // can be stored more than once.
        db.execSQL("CREATE TABLE Favorite (id INTEGER PRIMARY KEY AUTOINCREMENT, imagecatname TEXT, imageurl TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<FavoriteEntry> findByImageUrl(String imageUrl) {
        ArrayList<FavoriteEntry> entries = new ArrayList<>();
        // The ? placeholder binds imageUrl as a value, so quotes in it need no escaping.
        Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT imagecatname, imageurl FROM Favorite WHERE imageurl = ?", new String[]{imageUrl});
        while (cursor.moveToNext()) {
            // Each matching row becomes one entry, duplicates included; no match leaves the list
            // empty.
            entries.add(new FavoriteEntry(cursor.getString(0), cursor.getString(1)));
        }
        cursor.close();
        return entries;
    }

    /**
     * Started by the slideshow on create and resume, stopped on pause and destroy.
     */
    public enum AdManager {
        INSTANCE;

        /**
         * Starts true, so the manager counts as paused until start is first called.
         */
        public boolean isPaused = true;

        public void start(Context context) {
            isPaused = false;
        }

        public void stop() {
            isPaused = true;
        }
    }
}
