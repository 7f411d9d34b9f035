/*
 * Checks that the launcher activity, once set up, starts the live wallpaper chooser and finishes
 * itself.
 */
package com.aldenia.lin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WallpaperActivityTest {
    @Test
    public void launcherOpensTheLiveWallpaperChooserAndFinishes() {
        WallpaperActivity activity = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        // Only the action of the started intent is checked, not its target or extras.
        assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER,
                shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(activity.isFinishing());
    }
}
