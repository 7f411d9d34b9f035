// Stand-in for android.app.wallpaper.WallpaperDescription, test class path only. Robolectric
// 4.18.1's WallpaperManager shadow names this class, which SDK 35's android-all lacks (it came
// with SDK 36); without it WallpaperManager.getInstance fails with NoClassDefFoundError.
package android.app.wallpaper;

public final class WallpaperDescription {}
