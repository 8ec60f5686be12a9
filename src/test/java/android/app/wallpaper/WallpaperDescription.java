// For the test host only: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in
// a method of its own, so on SDK 35 it can't be loaded without it; nothing here uses it.
package android.app.wallpaper;

public final class WallpaperDescription {
}
