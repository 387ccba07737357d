/* Stand-in, on the test classpath only, for an Android 16 (SDK 36) class that Robolectric 4.18.1's ShadowWallpaperManager
 * names in its methods: on SDK 35 it is missing, and WallpaperManager then fails to load (NoClassDefFoundError).
 * The shadow only stores and returns it; nothing of it is read. */
package android.app.wallpaper;

public final class WallpaperDescription {
}
