package app.core.data;

/**
 * One row of the Favorite table.
 */
public class FavoriteEntry {

    public String category;
    public String imageUrl;

    public FavoriteEntry(String category, String imageUrl) {
        this.category = category;
        this.imageUrl = imageUrl;
    }
}
