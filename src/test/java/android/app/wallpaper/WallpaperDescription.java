package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class in its methods; android-all
 * 35 lacks it, so WallpaperManager could not load under SDK 35 without this empty stand-in.
 */
public final class WallpaperDescription {
}
