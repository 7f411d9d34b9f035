package com.aldenia.lin;

import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Canvas;
import android.os.Environment;
import android.preference.PreferenceScreen;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app under Robolectric, its host here, as a phone would, and prints what it does:
 * mvn -q test -Dtest=AppStart. Only the host's part is done here; the rest is the app's own.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        // The launcher icon is tapped.
        WallpaperActivity launcher = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        Intent chooser = shadowOf(launcher).getNextStartedActivity();
        System.out.println("launcher started " + chooser + ", finishing: " + launcher.isFinishing());

        // The chooser finds the wallpaper service and its descriptor, binds it and shows its
        // engine on a mounted storage.
        WallpaperInfo info = wallpaperInfo(launcher);
        System.out.println("chooser found " + info.getServiceName() + ", settings " + info.getSettingsActivity());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity service = Robolectric.setupService(MainActivity.class);
        FishWallpaperEngine engine = (FishWallpaperEngine) service.onCreateEngine();
        SurfaceHolder holder = showEngine(engine);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // One more frame at the default speed, 10 ms.
        System.out.println("last frame drew:\n" + drawnWithin(holder, 10));

        // The wallpaper's settings button opens its settings screen.
        Intent settingsIntent = new Intent().setClassName(info.getPackageName(), info.getSettingsActivity());
        WallpaperSettings settings = Robolectric.buildActivity(WallpaperSettings.class, settingsIntent).setup().get();
        PreferenceScreen screen = settings.getPreferenceScreen();
        for (int i = 0; i < screen.getPreferenceCount(); i++)
            System.out.println("settings item: " + screen.getPreference(i).getTitle());
    }

    /** The wallpaper chooser's part: the app's wallpaper service as the manifest declares it. */
    static WallpaperInfo wallpaperInfo(Context context) throws Exception {
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(
                new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA);
        return new WallpaperInfo(context, services.get(0));
    }

    /** The system's part: the engine's surface is created, may be drawn on, and is visible. */
    static SurfaceHolder showEngine(FishWallpaperEngine engine) throws Exception {
        SurfaceHolder holder = engine.getSurfaceHolder();
        engine.onCreate(holder);
        Field allowed = WallpaperService.Engine.class.getDeclaredField("mDrawingAllowed");
        allowed.setAccessible(true);
        allowed.setBoolean(engine, true);
        engine.onSurfaceCreated(holder);
        engine.onVisibilityChanged(true);
        return holder;
    }

    /** Runs the main looper for the given time and returns what the frames in it drew. */
    static String drawnWithin(SurfaceHolder holder, long millis) {
        Canvas canvas = holder.lockCanvas();
        holder.unlockCanvasAndPost(canvas);
        shadowOf(canvas).resetCanvasHistory();
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
        return shadowOf(canvas).getDescription();
    }
}
