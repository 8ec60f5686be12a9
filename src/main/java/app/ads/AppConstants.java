package app.ads;

public class AppConstants {

    // Server that serves the images; a setting that points at this machine (the stub image server
    // in stubs/ sets the port it is listening on).
    public static String baseUrl = "http://127.0.0.1:8080";
    // Path under baseUrl of the image folders: <imagePath><category>/<name>
    public static String imagePath = "/images/";

    // The url of an image. Spaces become %20 so names with spaces form a valid URL, e.g.
    // "Good Night" becomes "Good%20Night".
    public static String imageUrl(String category, String name) {
        return baseUrl + imagePath + category.replace(" ", "%20") + "/" + name.replace(" ", "%20");
    }
}
