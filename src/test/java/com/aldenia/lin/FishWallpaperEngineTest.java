/*
 * Drives the fish wallpaper engine and its service under Robolectric and checks what each frame
 * draws and how the service's shared fields change. Each test gets a fresh service and engine,
 * created with storage mounted. Some tests show the engine through AppStart and read frames from
 * the canvas history. Others call moveFishGroup0 or drawFrame directly and then inspect the
 * service's fields. Frames are compared line by line: the background, then twelve fish groups,
 * then the bubbles.
 */
package com.aldenia.lin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperInfo;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.SurfaceHolder;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FishWallpaperEngineTest {
    /**
     * Order in which the twelve fish groups appear in a frame: groups 11 down to 8, then 0 up to
     * 7. Entry i is the group drawn on line i + 1.
     */
    static final int[] DRAWING_ORDER = {11, 10, 9, 8, 0, 1, 2, 3, 4, 5, 6, 7};
    private MainActivity service;
    private FishWallpaperEngine engine;

    @Before
    public void createEngine() {
        // Storage must read as mounted before the service starts, as it does when AppStart runs
        // the app.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        service = Robolectric.setupService(MainActivity.class);
        engine = (FishWallpaperEngine) service.onCreateEngine();
    }

    /**
     * Keeps only the text after the last slash in a bitmap's shadow description, so a resource
     * bitmap yields a name such as fishimage0a or star_3.
     */
    static String sprite(Bitmap bitmap) {
        String description = shadowOf(bitmap).getDescription();
        return description.substring(description.lastIndexOf('/') + 1);
    }

    private void assertAtBottomCentre(Bubble bubble) {
        // Integer halving of the spare width centres the bubble horizontally, and a y equal to the
        // area height puts it at the bottom edge.
        assertEquals((service.areaWidth - bubble.bitmap.getWidth()) / 2, bubble.x, 0);
        assertEquals(service.areaHeight, bubble.y, 0);
    }

    @Test
    public void declaredWallpaperDrawsBackgroundFishAndBubblesEachFrameUntilHidden() throws Exception {
        WallpaperInfo info = AppStart.wallpaperInfo(service);
        assertEquals(MainActivity.class.getName(), info.getServiceName());
        assertEquals(WallpaperSettings.class.getName(), info.getSettingsActivity());
        SurfaceHolder holder = AppStart.showEngine(engine);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        String[] lines = AppStart.drawnWithin(holder, 10).split("\n");
        // The background comes first, scaled to the 320 by 470 area, then one line per fish group,
        // then only star lines.
        assertEquals("Bitmap for resource:com.aldenia.lin:drawable/bg scaled to 320 x 470", lines[0]);
        for (int i = 0; i < 12; i++)
            assertTrue(lines[1 + i], lines[1 + i].matches(".*drawable/fishimage" + DRAWING_ORDER[i] + "[a-d] at .*"));
        assertTrue(lines.length > 13);
        for (int i = 13; i < lines.length; i++)
            assertTrue(lines[i], lines[i].matches(".*drawable/star_[1-7] at .*"));

        // Once the engine is hidden, a frame draws nothing and every bubble is back at the bottom
        // centre.
        engine.onVisibilityChanged(false);
        assertEquals("", AppStart.drawnWithin(holder, 10));
        for (Bubble bubble : service.bubbles)
            assertAtBottomCentre(bubble);

        // Visible again but with the surface destroyed, frames still draw nothing.
        engine.onVisibilityChanged(true);
        engine.onSurfaceDestroyed(holder);
        assertEquals("", AppStart.drawnWithin(holder, 10));

        // Started in landscape, then turned to portrait: the area takes the portrait size.
        RuntimeEnvironment.setQualifiers("+land");
        // A new engine takes the area from the current configuration, which here makes it 470
        // wide.
        service.onCreateEngine();
        assertEquals(470, service.areaWidth);
        RuntimeEnvironment.setQualifiers("+port");
        service.onConfigurationChanged(service.getResources().getConfiguration());
        assertEquals(320, service.areaWidth);
        assertEquals(470, service.areaHeight);
    }

    @Test
    public void eachGroupStartsWithItsOwnSpriteAndMovesEveryFrame() throws Exception {
        SurfaceHolder holder = AppStart.showEngine(engine);
        // One frame is drawn first, so the positions recorded next come from a drawn frame.
        AppStart.drawnWithin(holder, 10);
        List<List<Point2D>> groups = Arrays.asList(service.fishList0, service.fishList1, service.fishList2,
                service.fishList3, service.fishList4, service.fishList5, service.fishList6, service.fishList7,
                service.fishList8, service.fishList9, service.fishList10, service.fishList11);
        double[] before = new double[12];
        for (int g = 0; g < 12; g++)
            before[g] = groups.get(g).get(0).x;
        // On the next frame every group draws its 'a' sprite, and the x of its first fish has
        // changed.
        String[] lines = AppStart.drawnWithin(holder, 10).split("\n");
        for (int i = 0; i < 12; i++)
            assertTrue(lines[1 + i], lines[1 + i].contains("drawable/fishimage" + DRAWING_ORDER[i] + "a at "));
        for (int g = 0; g < 12; g++)
            assertNotEquals("group " + g, before[g], groups.get(g).get(0).x, 0);
    }

    @Test
    public void fishDriftsTurnsAtTheEdgesToANewHeightAndChangesSprite() {
        // The fish starts half a step short of areaWidth / 2.5 (127.5 on a 320-wide area) and 0.4
        // above the bottom.
        Point2D fish = new Point2D(service.areaWidth / 2.5 - 0.5, service.areaHeight - 0.4);
        service.fishList0.add(fish);
        // Clearing pickDrift0 keeps the direction set here for this call.
        service.pickDrift0 = false;
        service.driftDirection0 = 1;
        engine.moveFishGroup0();
        // Drifting down: half a step forward, half a step down, and back up from the bottom.
        assertEquals(service.areaWidth / 2.5, fish.x, 1e-9);
        assertEquals(2, service.driftDirection0);
        assertFalse(service.swimmingLeft0);

        // With direction 0 at areaWidth / 2.5, the fish turns left and asks for a new drift. It
        // also gets sprite a, a height inside the area and a frame counter of 1.
        service.driftDirection0 = 0;
        engine.moveFishGroup0();
        assertTrue(service.swimmingLeft0);
        assertTrue(service.pickDrift0);
        assertFalse(service.reposition0);
        assertEquals("fishimage0a", sprite(service.fishBitmap0));
        assertTrue(fish.y >= 0 && fish.y < service.areaHeight);
        assertEquals(1, service.frameCounter0);

        service.pickDrift0 = false;
        // A frame counter of 10 gives sprite c and counts on to 11.
        service.frameCounter0 = 10;
        engine.moveFishGroup0();
        assertEquals("fishimage0c", sprite(service.fishBitmap0));
        assertEquals(11, service.frameCounter0);

        // Past the left side at -99, one more step left to -100 turns the fish right with sprite
        // b. The same fish object stays in the group.
        fish.x = -99;
        engine.moveFishGroup0();
        assertFalse(service.swimmingLeft0);
        assertEquals("fishimage0b", sprite(service.fishBitmap0));
        assertEquals(-100, fish.x, 0);
        assertEquals(1, service.fishList0.size());
        assertSame(fish, service.fishList0.get(0));
    }

    @Test
    public void newBubblesRiseFromTheBottomCentreOneAtATimeWhileTheyOverlap() throws Exception {
        AppStart.showEngine(engine);
        // There are five bubbles by default. On showing, only the first is released and it has
        // already risen above the bottom, while the others wait at the bottom centre.
        assertEquals(5, service.bubbles.length);
        assertTrue(service.bubbles[0].released);
        assertTrue(service.bubbles[0].y < service.areaHeight);
        for (int i = 1; i < 5; i++) {
            assertFalse(service.bubbles[i].released);
            assertAtBottomCentre(service.bubbles[i]);
        }
    }

    @Test
    public void touchingBubblesExchangeSpeedAlongTheLineOfContact() {
        // The first frame, drawn before the engine is shown, fills the service's bubbles.
        engine.drawFrame();
        Bubble first = service.bubbles[0];
        Bubble second = service.bubbles[1];
        first.x = 100;
        first.y = 100;
        first.speedX = 2;
        first.speedY = 1;
        first.released = true;
        second.x = 110;
        second.y = 110;
        second.speedX = -3;
        second.speedY = 0;
        // Only these two bubbles take part, and the count must match the array.
        service.bubbles = new Bubble[] {first, second};
        service.bubbleCount = 2;
        // Not yet allowed to draw: nothing moves, only the collision pass runs. Along the diagonal
        // they swap (1.5, 1.5) and (-1.5, -1.5) and keep the rest, (0.5, -0.5) and (-1.5, 1.5).
        engine.drawFrame();
        // Summed, (-1.5, -1.5) plus (0.5, -0.5) gives (-1, -2) for the first, and (1.5, 1.5) plus
        // (-1.5, 1.5) gives (0, 3) for the second.
        assertEquals(-1, first.speedX, 1e-9);
        assertEquals(-2, first.speedY, 1e-9);
        assertEquals(0, second.speedX, 1e-9);
        assertEquals(3, second.speedY, 1e-9);

    }

    @Test
    public void bubbleUpdaterGivesEachBubbleANewStarEverySecondInPlace() {
        // A frame first fills the bubble array.
        engine.drawFrame();
        for (int round = 0; round < 2; round++) {
            // clone copies the references, so each slot can be checked for a new object.
            Bubble[] before = service.bubbles.clone();
            // The first round waits half a second and the second a whole one. Each time, every
            // slot holds a new Bubble with a star sprite and the old position and speed.
            ShadowLooper.idleMainLooper(round == 0 ? 500 : 1000, TimeUnit.MILLISECONDS);
            for (int i = 0; i < before.length; i++) {
                Bubble now = service.bubbles[i];
                assertNotSame(before[i], now);
                assertTrue(sprite(now.bitmap).matches("star_[1-7]"));
                assertEquals(before[i].x, now.x, 0);
                assertEquals(before[i].y, now.y, 0);
                assertEquals(before[i].speedX, now.speedX, 0);
                assertEquals(before[i].speedY, now.speedY, 0);
            }
        }
    }
}
