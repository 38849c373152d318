package android.app.wallpaper;

/**
 * For the host only: Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class in a
 * method signature, and SDK 35's android-all lacks it, so WallpaperManager fails to load without
 * it (a Gradle build finds it in the compile SDK's android.jar). Nothing uses it.
 */
public final class WallpaperDescription {
}
