// Robolectric 4.18.1's ShadowWallpaperManager refers to this API 36 class, absent from the sdk-35 android-all.
package android.app.wallpaper;

public final class WallpaperDescription {
}
