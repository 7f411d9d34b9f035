/*
 * Runs one live-wallpaper engine that, on each frame, paints a scaled background, up to twelve
 * groups of fish sprites and an array of bouncing particles onto the wallpaper surface. Settings
 * come from shared preferences: the constructor and every later change go through
 * onSharedPreferenceChanged, which sets the frame delay, the pending particle count and the fish
 * switch, and raises needsReset so the next drawFrame rebuilds the particle array.
 * onVisibilityChanged(true) decodes and scales the background and then calls drawFrame, which
 * posts frameRunnable again after frameDelay ms while visible stays true. Each moveFishGroup
 * method advances one fish, turns it at the edges and swaps its image, and drawFrame reads those
 * positions and images back. Fish lists, counters, images, area size and the particle array all
 * live on the enclosing MainActivity, so this engine and that class share them.
 */
package com.aldenia.lin;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.util.Random;

/**
 * Implements the preference listener so that this same object is both registered and later
 * unregistered with the SharedPreferences instance. Anything outside this class that writes the
 * MainActivity fields read here, such as the fish lists or bubbleCount, changes what the next
 * frame draws.
 */
public final class FishWallpaperEngine extends WallpaperService.Engine implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * The enclosing service instance; it supplies resources, the preference file and the display,
     * and holds every fish and particle field this engine reads and writes.
     */
    final MainActivity activity;

    /**
     * Created with the no-argument constructor, so it is tied to the Looper of the thread that
     * builds the engine, and every post of frameRunnable runs on that thread. onDestroy sets it to
     * null.
     */
    private Handler handler = new Handler();
    /**
     * Milliseconds between the end of one drawFrame and the next post of frameRunnable; parsed
     * from the speed preference, with "10" as the default string.
     */
    private int frameDelay;

    /**
     * Last visibility reported by the system, or false after onSurfaceDestroyed; drawFrame posts
     * the next frame only while it is true, which is what ends the frame loop.
     */
    private boolean visible;
    /**
     * Raised by onSharedPreferenceChanged, including the call from the constructor, and cleared by
     * drawFrame once it has rebuilt the particle array, so several changes between two frames
     * cause a single rebuild.
     */
    private boolean needsReset = false;
    /**
     * Holds the unscaled decode only inside onVisibilityChanged; it is recycled and set to null
     * there before that method returns.
     */
    private Bitmap background;
    /**
     * Screen-sized copy drawn first on every frame; onVisibilityChanged must set it before
     * drawFrame runs, because drawFrame draws it without a null check.
     */
    private Bitmap scaledBackground;
    /**
     * Read on every frame to decide whether fish are drawn, and on every showing to pick the
     * background source; set from the "reset" preference.
     */
    boolean showFish = true;
    SharedPreferences preferences;
    /**
     * Alpha values on Android's 0 to 255 scale: particles draw fully opaque, and the background at
     * 100, about 39 percent.
     */
    private int spriteAlpha = 255;
    private int backgroundAlpha = 100;
    /**
     * One Paint serves both the background and the particles, so its alpha has to be set before
     * each of those draws; fish are drawn with a null Paint and take neither value.
     */
    private Paint paint;

    /**
     * Kept as a single instance because Handler.removeCallbacks only removes pending posts of the
     * same Runnable object; drawFrame, onSurfaceDestroyed, onVisibilityChanged and onDestroy all
     * rely on that to leave at most one frame queued.
     */
    private final Runnable frameRunnable = new RenderTask(this);
    /**
     * Image shared by every particle built in the last rebuild; decoded again at each rebuild and
     * recycled before the next one.
     */
    private Bitmap starBitmap = null;

    // Initializes the service engine
    public FishWallpaperEngine(MainActivity mainActivity) {
        // Engine is an inner class of WallpaperService, so its superclass constructor needs an
        // enclosing instance; the qualified super call binds this engine to the given service.
        mainActivity.super();

        // Assigned before the preference load below, because onSharedPreferenceChanged reads
        // resources through activity and writes activity.pendingBubbleCount.
        this.activity = mainActivity;

        // Gets the shared preferences
        preferences = activity.getSharedPreferences("com.aldenia.lin", Context.MODE_PRIVATE);
        // Registers this object so later edits to the same preference file reach
        // onSharedPreferenceChanged; onDestroy unregisters it from this same field.
        preferences.registerOnSharedPreferenceChangeListener(this);
        // Calls the listener by hand to load the starting settings; the key argument is ignored
        // there. The call also sets needsReset, so the first drawFrame builds the particle array.
        // It reads this.preferences, which is why the field is assigned first.
        this.onSharedPreferenceChanged(preferences, null);

        // Gets the dimensions of the phone screen
        WindowManager windowManager = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
        // The area size is read here, and again when the service turns to a non-landscape
        // orientation. onSurfaceChanged does not update it. Fish turn points,
        // spawn heights and background scaling all use these two values.
        activity.areaWidth = windowManager.getDefaultDisplay().getWidth();
        activity.areaHeight = windowManager.getDefaultDisplay().getHeight();

        // Its alpha is set on every frame before each use, so no starting alpha is given here.
        paint = new Paint();

        // Preloads sprite bitmaps
        activity.fishBitmap2 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage2a);
        // Each group N starts with its "a" image; the move methods replace fishBitmapN with a
        // fresh decode at every turn and animation swap, so these images last only until a group
        // first changes.
        activity.fishBitmap3 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage3a);
        activity.fishBitmap4 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage4a);
        activity.fishBitmap5 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage5a);
        activity.fishBitmap6 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage6a);
        activity.fishBitmap7 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage7a);
        activity.fishBitmap8 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage8a);
        activity.fishBitmap9 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage9a);
        activity.fishBitmap10 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage10a);
        activity.fishBitmap11 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage11a);
        activity.fishBitmap1 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage1a);
        activity.fishBitmap0 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage0a);
    }

    /**
     * Does one frame in four steps: an optional particle rebuild, the drawing of background, fish
     * and particles on a locked canvas, a pass that exchanges particle velocities, and the post of
     * the next frame. Fish are only drawn here; their movement happens in the moveFishGroup
     * methods. scaledBackground must be set before the first call, and activity.bubbles must hold
     * at least bubbleCount entries, which the rebuild ensures.
     */
    public final void drawFrame() {
        // The rebuild runs on the first frame after any preference change; every particle is
        // replaced, so particle positions and speeds do not carry across a settings change.
        if (needsReset) {
            // Recycles the bitmap if it hasn't been recycled already to save memory
            if (starBitmap != null && !starBitmap.isRecycled()) {
                starBitmap.recycle();
                starBitmap = null;
            }

            // Clears the entries of the bubbles array, then discards the array
            if (activity.bubbles != null) {
                // Uses the old bubbleCount, which still matches the old array's length, since this
                // class changes the count only together with a new array further down.
                for (int i = 0; i < activity.bubbleCount; i++) {
                    if (activity.bubbles[i] != null) {
                        activity.bubbles[i] = null;
                    }
                }

                activity.bubbles = null;
            }

            // Determines the particle's bitmap
            switch (activity.renderMode) {
                // Only render mode 1 decodes an image; for any other value no new image is
                // decoded, and the particles are given whatever starBitmap holds after the step
                // above.
                case 1:
                    starBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.star_1);
                    break;
            }

            // Loads a particle array of the appropriate size
            activity.bubbleCount = activity.pendingBubbleCount;
            // The count takes the pending value only here, so a new particle count shows up on the
            // next frame, not at the moment the setting changes. A count of 0 gives an empty array
            // and every particle loop is skipped; a negative count makes the array creation throw
            // NegativeArraySizeException.
            activity.bubbles = new Bubble[activity.bubbleCount];

            // Fills the array with particles of the appropriate type
            for (int i = 0; i < activity.bubbleCount; i++) {
                // Every particle shares the one image and the area size current at the time of the
                // rebuild; the other arguments are the same fixed values for all of them.
                activity.bubbles[i] = new Bubble(starBitmap, activity.areaWidth, activity.areaHeight, false, 0, 0, 0, 0);
            }

            // Cleared only after the new array is complete, so an exception above leaves the flag
            // set and the next call tries the rebuild again.
            needsReset = false;
        }

        SurfaceHolder holder = getSurfaceHolder();
        Canvas canvas = null;

        try {
            // lockCanvas returns null when the surface is not ready; the whole drawing block,
            // including the particle moves, is then skipped for this frame.
            canvas = holder.lockCanvas();

            if (canvas != null) {
                // Draws the background
                paint.setAlpha(backgroundAlpha);
                // Drawn at the origin first, so fish and particles lie on top of it; the alpha set
                // just above makes it partly transparent.
                canvas.drawBitmap(scaledBackground, 0, 0, paint);

                // Draws the fish if enabled
                if (showFish) {
                    // Groups are drawn in the order 11, 10, 9, 8, 0, 1 through 7, so where they
                    // overlap a group drawn later covers the earlier ones. Each group N draws with
                    // fishBitmapN, the field its move method swaps.
                    if (activity.fishList11.size() > 0) {
                        // Reads fishCount11 entries from the list; within this class a list gets
                        // an entry only when it is empty or has just been cleared, so a list
                        // filled by its move method holds one entry.
                        for (int i = 0; i < activity.fishCount11; i++) {
                            Point2D coords = activity.fishList11.get(i);
                            // Stored x is multiplied by 3 to get pixels while y is used as is, so
                            // a step of 1 in x moves a fish 3 pixels on screen, while a drift step
                            // of 0.5 in y moves it half a pixel.
                            double x = coords.x * 3;
                            double y = coords.y;
                            canvas.drawBitmap(activity.fishBitmap11, (float)x, (float)y, null);
                        }
                    }

                    if (activity.fishList10.size() > 0) {
                        for (int i = 0; i < activity.fishCount10; i++) {
                            Point2D coords = activity.fishList10.get(i);
                            double x = coords.x * 3;
                            double y = coords.y;
                            canvas.drawBitmap(activity.fishBitmap10, (float)x, (float)y, null);
                        }
                    }

                    if (activity.fishList9.size() > 0) {
                        for (int i = 0; i < activity.fishCount9; i++) {
                            Point2D coords = activity.fishList9.get(i);
                            double x = coords.x * 3;
                            double y = coords.y;
                            canvas.drawBitmap(activity.fishBitmap9, (float)x, (float)y, null);
                        }
                    }

                    if (activity.fishList8.size() > 0) {
                        for (int i = 0; i < activity.fishCount8; i++) {
                            Point2D coords = activity.fishList8.get(i);
                            double x = coords.x * 3;
                            double y = coords.y;
                            canvas.drawBitmap(activity.fishBitmap8, (float)x, (float)y, null);
                        }
                    }

                    if (activity.fishList0.size() > 0) {
                        for (int i = 0; i < activity.fishCount0; i++) {
                            Point2D coords = activity.fishList0.get(i);
                            double x = coords.x * 3;
                            double y = coords.y;
                            canvas.drawBitmap(activity.fishBitmap0, (float)x, (float)y, null);
                        }
                    }

                    if (activity.fishList1.size() > 0) {
                        for (int i = 0; i < activity.fishCount1; i++) {
                            Point2D coords = activity.fishList1.get(i);
                            double x = coords.x * 3;
                            double y = coords.y;
                            canvas.drawBitmap(activity.fishBitmap1, (float)x, (float)y, null);
                        }
                    }

                    if (activity.fishList2.size() > 0) {
                        for (int i = 0; i < activity.fishCount2; i++) {
                            Point2D coords = activity.fishList2.get(i);
                            double x = coords.x * 3;
                            double y = coords.y;
                            canvas.drawBitmap(activity.fishBitmap2, (float)x, (float)y, null);
                        }
                    }

                    if (activity.fishList3.size() > 0) {
                        for (int i = 0; i < activity.fishCount3; i++) {
                            Point2D coords = activity.fishList3.get(i);
                            double x = coords.x * 3;
                            double y = coords.y;
                            canvas.drawBitmap(activity.fishBitmap3, (float)x, (float)y, null);
                        }
                    }

                    if (activity.fishList4.size() > 0) {
                        for (int i = 0; i < activity.fishCount4; i++) {
                            Point2D coords = activity.fishList4.get(i);
                            double x = coords.x * 3;
                            double y = coords.y;
                            canvas.drawBitmap(activity.fishBitmap4, (float)x, (float)y, null);
                        }
                    }

                    if (activity.fishList5.size() > 0) {
                        for (int i = 0; i < activity.fishCount5; i++) {
                            Point2D coords = activity.fishList5.get(i);
                            double x = coords.x * 3;
                            double y = coords.y;
                            canvas.drawBitmap(activity.fishBitmap5, (float)x, (float)y, null);
                        }
                    }

                    if (activity.fishList6.size() > 0) {
                        for (int i = 0; i < activity.fishCount6; i++) {
                            Point2D coords = activity.fishList6.get(i);
                            double x = coords.x * 3;
                            double y = coords.y;
                            canvas.drawBitmap(activity.fishBitmap6, (float)x, (float)y, null);
                        }
                    }

                    if (activity.fishList7.size() > 0) {
                        for (int i = 0; i < activity.fishCount7; i++) {
                            Point2D coords = activity.fishList7.get(i);
                            double x = coords.x * 3;
                            double y = coords.y;
                            canvas.drawBitmap(activity.fishBitmap7, (float)x, (float)y, null);
                        }
                    }
                }

                // Switches the shared Paint from the background value back to full opacity before
                // any particle is drawn; without it the particles would take the background's
                // alpha of 100.
                paint.setAlpha(spriteAlpha);

                // Particles are drawn and moved in index order, so a held particle's overlap check
                // sees the lower-index particles at the positions they have already moved to on
                // this frame.
                for (int i = 0; i < activity.bubbleCount; i++) {
                    // A bubble not yet released is held back. It is neither drawn
                    // nor moved while it overlaps any bubble with a lower index, whether that one
                    // is held or not. Once it is clear the flag is set and never cleared in this
                    // class, and from then on the bubble is drawn and moved every frame. Bubble 0
                    // has no earlier bubble and is released on the first drawn frame.
                    if (!activity.bubbles[i].released) {
                        // Starts true and is only ever cleared, so a single overlap with any
                        // earlier particle holds this one back; the loop below keeps checking
                        // after a hit.
                        boolean canDrawSelf = true;

                        // Checks to see if the particle overlaps an earlier one
                        for (int n = 0; n < i; n++) {
                            // Checks against every earlier particle, held or released, so particle
                            // i costs i checks; with 5 particles a frame makes up to 0+1+2+3+4 =
                            // 10 of them here.
                            if (activity.bubbles[i].collidesWith(activity.bubbles[n])) {
                                canDrawSelf = false;
                            }
                        }

                        // Starts drawing a particle once it no longer overlaps an earlier one
                        if (canDrawSelf) {
                            // Set before drawing, so from the next frame this particle takes the
                            // else branch; the flag also lets it act as the lower index of a pair
                            // in the velocity pass below on this same frame.
                            activity.bubbles[i].released = true;
                            // Drawn at its current position and then moved, so the picture shows
                            // where it was before this frame's step; the casts to int drop the
                            // fraction toward zero.
                            canvas.drawBitmap(activity.bubbles[i].bitmap, (int) (activity.bubbles[i].x),
                                         (int) (activity.bubbles[i].y), paint);
                            activity.bubbles[i].move();
                        }
                    }
                    else {
                        // Released particles are drawn and moved on every frame that gets a
                        // canvas, with no further overlap test; overlaps between them are handled
                        // only by the velocity pass.
                        canvas.drawBitmap(activity.bubbles[i].bitmap, (int) (activity.bubbles[i].x), (int) (activity.bubbles[i].y), paint);
                        activity.bubbles[i].move();
                    }
                }
            }
        }
        finally
        {
            // Ensures that the canvas is unlocked even if drawing throws an exception
            if (canvas != null) {
                // unlockCanvasAndPost must be paired with a successful lockCanvas, which the null
                // check ensures; this is also the moment the drawn frame is shown.
                holder.unlockCanvasAndPost(canvas);
            }
        }

        // Bounces colliding particles off each other
        for (int i = 0; i < activity.bubbleCount; i++) {
            // Runs after the canvas is posted, so velocity changes from this pass first take
            // effect in the move calls of the next frame.
            for (int n = i + 1; n < activity.bubbleCount; n++) {
                // Each unordered pair is tested once, so 5 bubbles need 10 checks. A pair only
                // takes part when its lower-index bubble has its released flag set. Bubble n may
                // still be held back, and its speed is changed all the same. This pass also runs
                // on frames where no canvas could be locked.
                if (activity.bubbles[i].released && activity.bubbles[i].collidesWith(activity.bubbles[n])) {
                    // theta is the angle of the line through the two positions, from atan of dy
                    // over dx, so it lies between minus and plus pi over two and is the same
                    // whichever particle comes first. Equal x values make the double division give
                    // an infinity, and atan returns plus or minus pi over two; equal x and y give
                    // NaN, which then reaches all four speeds.
                    double theta = Math.atan((activity.bubbles[i].y - activity.bubbles[n].y) / (activity.bubbles[i].x - activity.bubbles[n].x));
                    double speedI;
                    double speedII;
                    // Reads both velocities before any field is written, so the lines below work
                    // only on these local copies and the four fields are stored together at the
                    // end.
                    double alphaI = activity.bubbles[i].speedX;
                    double alphaII = activity.bubbles[i].speedY;
                    double betaI = activity.bubbles[n].speedX;
                    double betaII = activity.bubbles[n].speedY;
                    // Each pair of expressions maps a velocity (vx, vy) to (vx cos + vy sin, vx
                    // sin - vy cos), a reflection that is its own inverse, so the same formula
                    // takes components into the frame of theta and back out. speedI and speedII
                    // are particle i's parts along and across the line; alphaI and alphaII are the
                    // same for particle n.
                    speedI = alphaI * Math.cos(theta) + alphaII * Math.sin(theta);
                    speedII = alphaI * Math.sin(theta) - alphaII * Math.cos(theta);
                    alphaI = betaI * Math.cos(theta) + betaII * Math.sin(theta);
                    alphaII = betaI * Math.sin(theta) - betaII * Math.cos(theta);
                    // Particle n is rebuilt from i's along-line part speedI and its own cross part
                    // alphaII, and particle i from n's along-line part alphaI and its own cross
                    // part speedII, so only the along-line parts are exchanged. The n update must
                    // come before alphaII is reused for i's new y. Example: i at (2, 0), n at (0,
                    // 0), theta 0; n ends with (2, 0) and i with (0, 0).
                    betaI = speedI * Math.cos(theta) + alphaII * Math.sin(theta);
                    betaII = speedI * Math.sin(theta) - alphaII * Math.cos(theta);
                    speedI = speedII * Math.sin(theta) + alphaI * Math.cos(theta);
                    alphaII = alphaI * Math.sin(theta) - speedII * Math.cos(theta);
                    activity.bubbles[i].speedX = speedI;
                    activity.bubbles[i].speedY = alphaII;
                    activity.bubbles[n].speedX = betaI;
                    activity.bubbles[n].speedY = betaII;
                }
            }
        }

        // Reschedules the next frame if this engine is visible
        handler.removeCallbacks(frameRunnable);

        // Only a visible engine queues another frame; after onVisibilityChanged(false) or
        // onSurfaceDestroyed the removal above leaves nothing pending, which ends the loop until
        // the next showing calls drawFrame.
        if (visible) {
            handler.postDelayed(frameRunnable, frameDelay);
        }
    }

    // Moves fish group 0 one step and cycles its animation frames
    public final void moveFishGroup0() {
        // Keeps one fish per group as index 0 of fishList0 and advances it one step per call. The
        // first call on an empty list only spawns the fish; each later call moves it 1 unit in x
        // toward its current side, or 0.5 while drifting, moves y by 0.5 while drifting, turns it
        // past either edge, and swaps its image on a 30-call cycle.
        if (activity.fishList0.size() > 0) {
            // The entry is changed in place and written back at the end, so the same Point2D
            // object stays the fish while the list is cleared and refilled in the branches below.
            Point2D fish = activity.fishList0.get(0);
            double newX = fish.x;
            double newY = fish.y;
            // swimmingLeft0 picks the branch; the two branches mirror each other and differ only
            // in the sign of the x step, the edge they test and the images they load.
            if (!activity.swimmingLeft0) {
                newX += 1;
                // pickDrift0 is raised at every turn, so a new drift direction is drawn once at
                // the start of each crossing and kept until the next turn, apart from the flips at
                // the top and bottom below.
                if (activity.pickDrift0) {
                    activity.driftDirection0 = MainActivity.randomDirection();
                    activity.pickDrift0 = false;
                }
                // Direction 1 drifts down by 0.5 and direction 2 up by 0.5, each cutting the x
                // step in half; any other value from randomDirection leaves y fixed and x at full
                // speed. Example: moving right at x 50, y 100 with direction 1, one call gives x
                // 50.5 and y 100.5.
                if (activity.driftDirection0 == 1) {
                    newY += 1 - 0.5;
                    newX -= 0.5;
                    // The flip is tested after the step, so y can pass areaHeight by up to 0.5
                    // before it heads back; the upward case likewise dips just below 0.
                    if (newY >= activity.areaHeight) {
                        activity.driftDirection0 = 2;
                    }
                }
                else if (activity.driftDirection0 == 2) {
                    newY -= 1 - 0.5;
                    newX -= 0.5;
                    if (newY <= 0) {
                        activity.driftDirection0 = 1;
                    }
                }
                // Turns once 2.5 times x passes the width, that is, once x is above 40 percent of
                // areaWidth. With a width of 1080 that is x above 432, drawn at 1296 pixels, so
                // the fish has left the right edge before it turns.
                if ((newX * 2.5) > activity.areaWidth) {
                    activity.swimmingLeft0 = true;
                    // reposition0 makes the end of this call move the fish to a new random height,
                    // so each crossing starts at a fresh y.
                    activity.reposition0 = true;
                    // Clearing and refilling leaves one entry; the set call at the end replaces it
                    // with the moved fish object.
                    activity.fishList0.clear();
                    // At the right turn the image becomes fishimage0a, which this group also shows
                    // from counter value 25 while moving left.
                    activity.fishBitmap0 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage0a);
                    Point2D pos = new Point2D(100.0, newX);
                    activity.fishList0.add(pos);
                    // Restarting the counter at 0 keeps the checks below from swapping the image
                    // on this call, since neither 10 nor 25 matches; the counter leaves this call
                    // at 1.
                    activity.frameCounter0 = 0;
                    // The test only avoids a redundant write; the flag ends up true either way.
                    if (!activity.pickDrift0) {
                        activity.pickDrift0 = true;
                    }
                }
                // Over the 30 counter values the image changes twice while moving right: to
                // fishimage0b at 10 and to fishimage0d at 25, so after the first cycle each image
                // is shown for 15 calls.
                if (activity.frameCounter0 == 10) {
                    activity.fishList0.clear();
                    activity.fishBitmap0 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage0b);
                    Point2D pos = new Point2D(0, 0);
                    activity.fishList0.add(pos);
                }
                else {
                    if (activity.frameCounter0 == 25) {
                        activity.fishList0.clear();
                        activity.fishBitmap0 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage0d);
                        Point2D pos = new Point2D(0, 0);
                        activity.fishList0.add(pos);
                    }
                }
                // Counts 0 to 29 and wraps: from 29 the increment gives 30, which the next line
                // turns into 0.
                activity.frameCounter0 = (activity.frameCounter0 + 1);
                activity.frameCounter0 = (activity.frameCounter0 < 30) ? activity.frameCounter0 : 0;
            }
            else {
                // Moving left, x drops by 1 per call, or by 0.5 while drifting, because the drift
                // steps add 0.5 back to x.
                newX -= 1;
                if (activity.pickDrift0) {
                    activity.driftDirection0 = MainActivity.randomDirection();
                    activity.pickDrift0 = false;
                }
                if (activity.driftDirection0 == 1) {
                    newY += 1 - 0.5;
                    newX += 0.5;
                    if (newY >= activity.areaHeight) {
                        activity.driftDirection0 = 2;
                    }
                }
                else if (activity.driftDirection0 == 2) {
                    newY -= 1 - 0.5;
                    newX += 0.5;
                    if (newY <= 0) {
                        activity.driftDirection0 = 1;
                    }
                }
                // Turns once x reaches minus 100, which draws the fish with its left edge at minus
                // 300 pixels. For a width of 1080, the rightward crossing from minus 100 to above
                // 432 then takes 533 calls at 1 unit without drift.
                if (newX <= (-100)) {
                    activity.swimmingLeft0 = false;
                    activity.reposition0 = true;
                    activity.fishList0.clear();
                    // At the left turn the image becomes fishimage0b, the image this group also
                    // shows from counter value 10 while moving right.
                    activity.fishBitmap0 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage0b);
                    Point2D pos = new Point2D(0, 0);
                    activity.fishList0.add(pos);
                    activity.frameCounter0 = 0;
                    if (!activity.pickDrift0) {
                        activity.pickDrift0 = true;
                    }
                }
                // Moving left, group 0 shows fishimage0c from 10 and fishimage0a from 25; groups 1
                // to 11 show their a image at 10 and their c image at 25, so this group's leftward
                // order is the reverse of theirs.
                if (activity.frameCounter0 == 10) {
                    activity.fishList0.clear();
                    activity.fishBitmap0 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage0c);
                    Point2D pos = new Point2D(0, 0);
                    activity.fishList0.add(pos);
                }
                else {
                    if (activity.frameCounter0 == 25) {
                        activity.fishList0.clear();
                        activity.fishBitmap0 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage0a);
                        Point2D pos = new Point2D(0, 0);
                        activity.fishList0.add(pos);
                    }
                }
                activity.frameCounter0 = (activity.frameCounter0 + 1); activity.frameCounter0 = (activity.frameCounter0 < 30) ? activity.frameCounter0 : 0;
            }
            // Writes the stepped position back before the reposition check, so a turn keeps the
            // new x and only y is replaced.
            fish.x = newX;
            fish.y = newY;
            if (activity.reposition0) {
                activity.reposition0 = false;
                // nextFloat is in [0, 1), so the new y lies from 0 up to just under areaHeight;
                // with a height of 1920 and a draw of 0.25 the fish restarts at y 480.
                fish.y = new Random().nextFloat() * activity.areaHeight;
            }
            // Puts the same fish object back at index 0, replacing any entry the branches above
            // added after clearing, so index 0 again holds the moved fish.
            activity.fishList0.set(0, fish);
        }
        else {
            // An empty list gets a fish instead of a step: x is a whole number from 0 to 309,
            // drawn at 0 to 927 pixels, and y a float from 0 up to areaHeight. This call does not
            // move it, so movement starts on the next call.
            Point2D pos = new Point2D(new Random().nextInt(310), new Random().nextFloat() * activity.areaHeight);
            activity.fishList0.add(pos);
        }
    }

    // Moves fish group 1 one step and cycles its animation frames
    public final void moveFishGroup1() {
        // Same stepping as moveFishGroup0, with its own numbers: 1.1 units per step, or 0.6 while
        // drifting, which is 3.3 or 1.8 pixels on screen. The image lives in fishBitmap1 and
        // uses fishimage1b/1d while moving right and 1a/1c while moving left.
        if (activity.fishList1.size() > 0) {
            // Each call advances one step, and the first call on an empty list only spawns. For a
            // width of 1080, a fish spawned at x 0 without drift needs 393 calls to pass x 432 and
            // turn, since 392 steps of 1.1 reach only 431.2.
            Point2D fish = activity.fishList1.get(0);
            double newX = fish.x;
            double newY = fish.y;
            if (!activity.swimmingLeft1) {
                newX += 1;
                // The extra 0.1 is added on its own line, so drifting subtracts 0.5 from the full
                // 1.1 step and leaves 0.6.
                newX += 0.1;
                if (activity.pickDrift1) {
                    activity.driftDirection1 = MainActivity.randomDirection();
                    activity.pickDrift1 = false;
                }
                if (activity.driftDirection1 == 1) {
                    newY += 1 - 0.5;
                    newX -= 0.5;
                    if (newY >= activity.areaHeight) {
                        activity.driftDirection1 = 2;
                    }
                }
                else if (activity.driftDirection1 == 2) {
                    newY -= 1 - 0.5;
                    newX -= 0.5;
                    if (newY <= 0) {
                        activity.driftDirection1 = 1;
                    }
                }
                // The edge test is the same for every group, x above 40 percent of the width, so
                // the turn point does not depend on the group's speed; only the time to reach it
                // does.
                if ((newX * 2.5) > activity.areaWidth) {
                    activity.swimmingLeft1 = true;
                    activity.reposition1 = true;
                    activity.fishList1.clear();
                    activity.fishBitmap1 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage1a);
                    Point2D pos = new Point2D(0, 0);
                    activity.fishList1.add(pos);
                    activity.frameCounter1 = 0;
                    if (!activity.pickDrift1) {
                        activity.pickDrift1 = true;
                    }
                }
                if (activity.frameCounter1 == 10) {
                    activity.fishList1.clear();
                    activity.fishBitmap1 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage1b);
                    Point2D pos = new Point2D(0, 0);
                    activity.fishList1.add(pos);
                }
                else {
                    if (activity.frameCounter1 == 25) {
                        activity.fishList1.clear();
                        activity.fishBitmap1 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage1d);
                        Point2D pos = new Point2D(0, 0);
                        activity.fishList1.add(pos);
                    }
                }
                activity.frameCounter1 = (activity.frameCounter1 + 1);
                activity.frameCounter1 = (activity.frameCounter1 < 30) ? activity.frameCounter1 : 0;
            }
            else {
                newX -= 1;
                newX -= 0.1;
                if (activity.pickDrift1) {
                    activity.driftDirection1 = MainActivity.randomDirection();
                    activity.pickDrift1 = false;
                }
                if (activity.driftDirection1 == 1) {
                    newY += 1 - 0.5;
                    newX += 0.5;
                    if (newY >= activity.areaHeight) {
                        activity.driftDirection1 = 2;
                    }
                }
                else if (activity.driftDirection1 == 2) {
                    newY -= 1 - 0.5;
                    newX += 0.5;
                    if (newY <= 0) {
                        activity.driftDirection1 = 1;
                    }
                }
                if (newX <= (-100)) {
                    activity.swimmingLeft1 = false;
                    activity.reposition1 = true;
                    activity.fishList1.clear();
                    activity.fishBitmap1 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage1b);
                    Point2D pos = new Point2D(0, 0);
                    activity.fishList1.add(pos);
                    activity.frameCounter1 = 0;
                    if (!activity.pickDrift1) {
                        activity.pickDrift1 = true;
                    }
                }
                if (activity.frameCounter1 == 10) {
                    activity.fishList1.clear();
                    activity.fishBitmap1 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage1a);
                    Point2D pos = new Point2D(0, 0);
                    activity.fishList1.add(pos);
                }
                else {
                    if (activity.frameCounter1 == 25) {
                        activity.fishList1.clear();
                        activity.fishBitmap1 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage1c);
                        Point2D pos = new Point2D(0, 0);
                        activity.fishList1.add(pos);
                    }
                }
                activity.frameCounter1 = (activity.frameCounter1 + 1); activity.frameCounter1 = (activity.frameCounter1 < 30) ? activity.frameCounter1 : 0;
            }
            fish.x = newX;
            fish.y = newY;
            if (activity.reposition1) {
                activity.reposition1 = false;
                fish.y = new Random().nextFloat() * activity.areaHeight;
            }
            activity.fishList1.set(0, fish);
        }
        else {
            // Spawns at a whole x from 0 to 249, that is 0 to 747 pixels, and at any height below
            // areaHeight; the fish starts in whichever direction swimmingLeft1 holds.
            Point2D pos = new Point2D(new Random().nextInt(250), new Random().nextFloat() * activity.areaHeight);
            activity.fishList1.add(pos);
        }
    }

    // Moves fish group 2 one step and cycles its animation frames
    public final void moveFishGroup2() {
        // Same stepping as moveFishGroup0: 1.15 units per step, or 0.65 while drifting. The image
        // is swapped in fishBitmap2, using fishimage2b/2d moving right and 2a/2c moving left.
        if (activity.fishList2.size() > 0) {
            // With a width of 1080 and no drift, a fish spawned at x 0 turns on the 376th call,
            // when x first passes 432 at about 432.4.
            Point2D fish = activity.fishList2.get(0);
            double newX = fish.x;
            double newY = fish.y;
            if (!activity.swimmingLeft2) {
                newX += 1;
                newX += 0.15;
                if (activity.pickDrift2) {
                    activity.driftDirection2 = MainActivity.randomDirection();
                    activity.pickDrift2 = false;
                }
                if (activity.driftDirection2 == 1) {
                    newY += 1 - 0.5;
                    newX -= 0.5;
                    if (newY >= activity.areaHeight) {
                        activity.driftDirection2 = 2;
                    }
                }
                else if (activity.driftDirection2 == 2) {
                    newY -= 1 - 0.5;
                    newX -= 0.5;
                    if (newY <= 0) {
                        activity.driftDirection2 = 1;
                    }
                }
                if ((newX * 2.5) > activity.areaWidth) {
                    activity.swimmingLeft2 = true;
                    activity.reposition2 = true;
                    activity.fishList2.clear();
                    activity.fishBitmap2 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage2a);
                    Point2D pos = new Point2D(0, 0);
                    activity.fishList2.add(pos);
                    activity.frameCounter2 = 0;
                    if (!activity.pickDrift2) {
                        activity.pickDrift2 = true;
                    }
                }
                if (activity.frameCounter2 == 10) {
                    activity.fishList2.clear();
                    activity.fishBitmap2 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage2b);
                    Point2D pos = new Point2D(0, 0);
                    activity.fishList2.add(pos);
                }
                else {
                    if (activity.frameCounter2 == 25) {
                        activity.fishList2.clear();
                        activity.fishBitmap2 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage2d);
                        Point2D pos = new Point2D(0, 0);
                        activity.fishList2.add(pos);
                    }
                }
                activity.frameCounter2 = (activity.frameCounter2 + 1);
                activity.frameCounter2 = (activity.frameCounter2 < 30) ? activity.frameCounter2 : 0;
            }
            else {
                newX -= 1;
                newX -= 0.15;
                if (activity.pickDrift2) {
                    activity.driftDirection2 = MainActivity.randomDirection();
                    activity.pickDrift2 = false;
                }
                if (activity.driftDirection2 == 1) {
                    newY += 1 - 0.5;
                    newX += 0.5;
                    if (newY >= activity.areaHeight) {
                        activity.driftDirection2 = 2;
                    }
                }
                else if (activity.driftDirection2 == 2) {
                    newY -= 1 - 0.5;
                    newX += 0.5;
                    if (newY <= 0) {
                        activity.driftDirection2 = 1;
                    }
                }
                // Leftward the fish runs from its turn point, above 40 percent of the width, down
                // to minus 100; for a width of 1080 that is over 532 units, about 463 calls at
                // 1.15.
                if (newX <= (-100)) {
                    activity.swimmingLeft2 = false;
                    activity.reposition2 = true;
                    activity.fishList2.clear();
                    activity.fishBitmap2 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage2b);
                    Point2D pos = new Point2D(0, 0);
                    activity.fishList2.add(pos);
                    activity.frameCounter2 = 0;
                    if (!activity.pickDrift2) {
                        activity.pickDrift2 = true;
                    }
                }
                if (activity.frameCounter2 == 10) {
                    activity.fishList2.clear();
                    activity.fishBitmap2 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage2a);
                    Point2D pos = new Point2D(0, 0);
                    activity.fishList2.add(pos);
                }
                else {
                    if (activity.frameCounter2 == 25) {
                        activity.fishList2.clear();
                        activity.fishBitmap2 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage2c);
                        Point2D pos = new Point2D(0, 0);
                        activity.fishList2.add(pos);
                    }
                }
                activity.frameCounter2 = (activity.frameCounter2 + 1); activity.frameCounter2 = (activity.frameCounter2 < 30) ? activity.frameCounter2 : 0;
            }
            fish.x = newX;
            fish.y = newY;
            if (activity.reposition2) {
                activity.reposition2 = false;
                fish.y = new Random().nextFloat() * activity.areaHeight;
            }
            activity.fishList2.set(0, fish);
        }
        else {
            // Spawns at a whole x from 0 to 199, up to 597 pixels, and at a random height below
            // areaHeight.
            Point2D pos = new Point2D(new Random().nextInt(200), new Random().nextFloat() * activity.areaHeight);
            activity.fishList2.add(pos);
        }
    }

    // Moves fish group 3 one step and cycles its animation frames
    public final void moveFishGroup3() {
        // Same stepping as moveFishGroup0: 1.2 units per step, or 0.7 while drifting. The image is
        // swapped in fishBitmap3, using fishimage3b/3d moving right and 3a/3c moving left.
        if (activity.fishList3.size() > 0) {
            // For a width of 1000 the turn point is x above 400; from x 0 without drift that takes
            // 334 calls at 1.2, the last one reaching about 400.8.
            Point2D fish = activity.fishList3.get(0);
            double newX = fish.x;
            double newY = fish.y;
            if (!activity.swimmingLeft3) {
                newX += 1;
                newX += 0.2;
                if (activity.pickDrift3) {
                    activity.driftDirection3 = MainActivity.randomDirection();
                    activity.pickDrift3 = false;
                }
                if (activity.driftDirection3 == 1) {
                    newY += 1 - 0.5;
                    newX -= 0.5;
                    if (newY >= activity.areaHeight) {
                        activity.driftDirection3 = 2;
                    }
                }
                else if (activity.driftDirection3 == 2) {
                    newY -= 1 - 0.5;
                    newX -= 0.5;
                    if (newY <= 0) {
                        activity.driftDirection3 = 1;
                    }
                }
                if ((newX * 2.5) > activity.areaWidth) {
                    activity.swimmingLeft3 = true;
                    activity.reposition3 = true;
                    activity.fishList3.clear();
                    activity.fishBitmap3 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage3a);
                    Point2D pos = new Point2D(0, 0);
                    activity.fishList3.add(pos);
                    activity.frameCounter3 = 0;
                    if (!activity.pickDrift3) {
                        activity.pickDrift3 = true;
                    }
                }
                // Every group uses the same marks of 10 and 25 on a 30-call cycle, so all groups
                // change image at the same rate, whatever their swimming speed.
                if (activity.frameCounter3 == 10) {
                    activity.fishList3.clear();
                    activity.fishBitmap3 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage3b);
                    Point2D pos = new Point2D(0, 0);
                    activity.fishList3.add(pos);
                }
                else {
                    if (activity.frameCounter3 == 25) {
                        activity.fishList3.clear();
                        activity.fishBitmap3 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage3d);
                        Point2D pos = new Point2D(0, 0);
                        activity.fishList3.add(pos);
                    }
                }
                activity.frameCounter3 = (activity.frameCounter3 + 1);
                activity.frameCounter3 = (activity.frameCounter3 < 30) ? activity.frameCounter3 : 0;
            }
            else {
                newX -= 1;
                newX -= 0.2;
                if (activity.pickDrift3) {
                    activity.driftDirection3 = MainActivity.randomDirection();
                    activity.pickDrift3 = false;
                }
                if (activity.driftDirection3 == 1) {
                    newY += 1 - 0.5;
                    newX += 0.5;
                    if (newY >= activity.areaHeight) {
                        activity.driftDirection3 = 2;
                    }
                }
                else if (activity.driftDirection3 == 2) {
                    newY -= 1 - 0.5;
                    newX += 0.5;
                    if (newY <= 0) {
                        activity.driftDirection3 = 1;
                    }
                }
                if (newX <= (-100)) {
                    activity.swimmingLeft3 = false;
                    activity.reposition3 = true;
                    activity.fishList3.clear();
                    activity.fishBitmap3 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage3b);
                    Point2D pos = new Point2D(0, 0);
                    activity.fishList3.add(pos);
                    activity.frameCounter3 = 0;
                    if (!activity.pickDrift3) {
                        activity.pickDrift3 = true;
                    }
                }
                if (activity.frameCounter3 == 10) {
                    activity.fishList3.clear();
                    activity.fishBitmap3 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage3a);
                    Point2D pos = new Point2D(0, 0);
                    activity.fishList3.add(pos);
                }
                else {
                    if (activity.frameCounter3 == 25) {
                        activity.fishList3.clear();
                        activity.fishBitmap3 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage3c);
                        Point2D pos = new Point2D(0, 0);
                        activity.fishList3.add(pos);
                    }
                }
                activity.frameCounter3 = (activity.frameCounter3 + 1); activity.frameCounter3 = (activity.frameCounter3 < 30) ? activity.frameCounter3 : 0;
            }
            fish.x = newX;
            fish.y = newY;
            if (activity.reposition3) {
                activity.reposition3 = false;
                fish.y = new Random().nextFloat() * activity.areaHeight;
            }
            activity.fishList3.set(0, fish);
        }
        else {
            // Spawns at a whole x from 0 to 149, drawn up to 447 pixels, and at a random height
            // below areaHeight.
            Point2D pos = new Point2D(new Random().nextInt(150), new Random().nextFloat() * activity.areaHeight);
            activity.fishList3.add(pos);
        }
    }

    // Moves fish group 4 one step and cycles its animation frames
    public final void moveFishGroup4() {
        // Same stepping as moveFishGroup0: 1.25 units per step, or 0.75 while drifting. The image
        // is swapped in fishBitmap4, using fishimage4b/4d moving right and 4a/4c moving left.
        if (activity.fishList4.size() > 0) {
            // With drift the x step is 0.75 instead of 1.25, so the crossing from x 0 to above 432
            // on a width of 1080 takes 577 calls instead of 346.
            Point2D fish = activity.fishList4.get(0);
            double newX = fish.x;
            double newY = fish.y;
            if (!activity.swimmingLeft4) {
                newX += 1;
                newX += 0.25;
                if (activity.pickDrift4) {
                    activity.driftDirection4 = MainActivity.randomDirection();
                    activity.pickDrift4 = false;
                }
                if (activity.driftDirection4 == 1) {
                    newY += 1 - 0.5;
                    newX -= 0.5;
                    if (newY >= activity.areaHeight) {
                        activity.driftDirection4 = 2;
                    }
                }
                else if (activity.driftDirection4 == 2) {
                    newY -= 1 - 0.5;
                    newX -= 0.5;
                    if (newY <= 0) {
                        activity.driftDirection4 = 1;
                    }
                }
                // A turn sets fishBitmap4 to fishimage4a here and to fishimage4b at the left edge,
                // so the fish shows an image for its new direction from the turning call on.
                if ((newX * 2.5) > activity.areaWidth) {
                    activity.swimmingLeft4 = true;
                    activity.reposition4 = true;
                    activity.fishList4.clear();
                    activity.fishBitmap4 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage4a);
                    Point2D pos = new Point2D(0, 0);
                    activity.fishList4.add(pos);
                    activity.frameCounter4 = 0;
                    if (!activity.pickDrift4) {
                        activity.pickDrift4 = true;
                    }
                }
                if (activity.frameCounter4 == 10) {
                    activity.fishList4.clear();
                    activity.fishBitmap4 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage4b);
                    Point2D pos = new Point2D(0, 0);
                    activity.fishList4.add(pos);
                }
                else {
                    if (activity.frameCounter4 == 25) {
                        activity.fishList4.clear();
                        activity.fishBitmap4 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage4d);
                        Point2D pos = new Point2D(0, 0);
                        activity.fishList4.add(pos);
                    }
                }
                activity.frameCounter4 = (activity.frameCounter4 + 1);
                activity.frameCounter4 = (activity.frameCounter4 < 30) ? activity.frameCounter4 : 0;
            }
            else {
                newX -= 1;
                newX -= 0.25;
                if (activity.pickDrift4) {
                    activity.driftDirection4 = MainActivity.randomDirection();
                    activity.pickDrift4 = false;
                }
                if (activity.driftDirection4 == 1) {
                    newY += 1 - 0.5;
                    newX += 0.5;
                    if (newY >= activity.areaHeight) {
                        activity.driftDirection4 = 2;
                    }
                }
                else if (activity.driftDirection4 == 2) {
                    newY -= 1 - 0.5;
                    newX += 0.5;
                    if (newY <= 0) {
                        activity.driftDirection4 = 1;
                    }
                }
                if (newX <= (-100)) {
                    activity.swimmingLeft4 = false;
                    activity.reposition4 = true;
                    activity.fishList4.clear();
                    activity.fishBitmap4 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage4b);
                    Point2D pos = new Point2D(0, 0);
                    activity.fishList4.add(pos);
                    activity.frameCounter4 = 0;
                    if (!activity.pickDrift4) {
                        activity.pickDrift4 = true;
                    }
                }
                if (activity.frameCounter4 == 10) {
                    activity.fishList4.clear();
                    activity.fishBitmap4 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage4a);
                    Point2D pos = new Point2D(0, 0);
                    activity.fishList4.add(pos);
                }
                else {
                    if (activity.frameCounter4 == 25) {
                        activity.fishList4.clear();
                        activity.fishBitmap4 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage4c);
                        Point2D pos = new Point2D(0, 0);
                        activity.fishList4.add(pos);
                    }
                }
                activity.frameCounter4 = (activity.frameCounter4 + 1); activity.frameCounter4 = (activity.frameCounter4 < 30) ? activity.frameCounter4 : 0;
            }
            fish.x = newX;
            fish.y = newY;
            if (activity.reposition4) {
                activity.reposition4 = false;
                fish.y = new Random().nextFloat() * activity.areaHeight;
            }
            activity.fishList4.set(0, fish);
        }
        else {
            // Spawns at a whole x from 0 to 99, at most 297 pixels, and at a random height below
            // areaHeight.
            Point2D pos = new Point2D(new Random().nextInt(100), new Random().nextFloat() * activity.areaHeight);
            activity.fishList4.add(pos);
        }
    }

    // Moves fish group 5 one step and cycles its animation frames
    public final void moveFishGroup5() {
        // Same stepping as moveFishGroup0: 1.3 units per step, or 0.8 while drifting. The image is
        // swapped in fishBitmap5, using fishimage5b/5d moving right and 5a/5c moving left.
        if (activity.fishList5.size() > 0) {
            // y moves only while drifting, 0.5 per call; with a height of 1920, a fish drifting
            // down from y 0 needs 3840 calls to reach the bottom and flip to direction 2.
            Point2D fish = activity.fishList5.get(0);
            double newX = fish.x;
            double newY = fish.y;
            if (!activity.swimmingLeft5) {
                newX += 1;
                newX += 0.3;
                if (activity.pickDrift5) {
                    activity.driftDirection5 = MainActivity.randomDirection();
                    activity.pickDrift5 = false;
                }
                if (activity.driftDirection5 == 1) {
                    newY += 1 - 0.5;
                    newX -= 0.5;
                    if (newY >= activity.areaHeight) {
                        activity.driftDirection5 = 2;
                    }
                }
                else if (activity.driftDirection5 == 2) {
                    newY -= 1 - 0.5;
                    newX -= 0.5;
                    if (newY <= 0) {
                        activity.driftDirection5 = 1;
                    }
                }
                if ((newX * 2.5) > activity.areaWidth) {
                    activity.swimmingLeft5 = true;
                    activity.reposition5 = true;
                    activity.fishList5.clear();
                    activity.fishBitmap5 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage5a);
                    Point2D pos = new Point2D(0, 0);
                    activity.fishList5.add(pos);
                    activity.frameCounter5 = 0;
                    if (!activity.pickDrift5) {
                        activity.pickDrift5 = true;
                    }
                }
                if (activity.frameCounter5 == 10) {
                    activity.fishList5.clear();
                    activity.fishBitmap5 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage5b);
                    Point2D pos = new Point2D(0, 0);
                    activity.fishList5.add(pos);
                }
                else {
                    if (activity.frameCounter5 == 25) {
                        activity.fishList5.clear();
                        activity.fishBitmap5 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage5d);
                        Point2D pos = new Point2D(0, 0);
                        activity.fishList5.add(pos);
                    }
                }
                // Counts 0 to 29; because a turn resets it to 0, the two swaps in a crossing fall
                // on the 10th and 25th calls after the turning call, then every 30 calls.
                activity.frameCounter5 = (activity.frameCounter5 + 1);
                activity.frameCounter5 = (activity.frameCounter5 < 30) ? activity.frameCounter5 : 0;
            }
            else {
                newX -= 1;
                newX -= 0.3;
                if (activity.pickDrift5) {
                    activity.driftDirection5 = MainActivity.randomDirection();
                    activity.pickDrift5 = false;
                }
                if (activity.driftDirection5 == 1) {
                    newY += 1 - 0.5;
                    newX += 0.5;
                    if (newY >= activity.areaHeight) {
                        activity.driftDirection5 = 2;
                    }
                }
                else if (activity.driftDirection5 == 2) {
                    newY -= 1 - 0.5;
                    newX += 0.5;
                    if (newY <= 0) {
                        activity.driftDirection5 = 1;
                    }
                }
                if (newX <= (-100)) {
                    activity.swimmingLeft5 = false;
                    activity.reposition5 = true;
                    activity.fishList5.clear();
                    activity.fishBitmap5 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage5b);
                    Point2D pos = new Point2D(0, 0);
                    activity.fishList5.add(pos);
                    activity.frameCounter5 = 0;
                    if (!activity.pickDrift5) {
                        activity.pickDrift5 = true;
                    }
                }
                if (activity.frameCounter5 == 10) {
                    activity.fishList5.clear();
                    activity.fishBitmap5 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage5a);
                    Point2D pos = new Point2D(0, 0);
                    activity.fishList5.add(pos);
                }
                else {
                    if (activity.frameCounter5 == 25) {
                        activity.fishList5.clear();
                        activity.fishBitmap5 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage5c);
                        Point2D pos = new Point2D(0, 0);
                        activity.fishList5.add(pos);
                    }
                }
                activity.frameCounter5 = (activity.frameCounter5 + 1); activity.frameCounter5 = (activity.frameCounter5 < 30) ? activity.frameCounter5 : 0;
            }
            fish.x = newX;
            fish.y = newY;
            if (activity.reposition5) {
                activity.reposition5 = false;
                fish.y = new Random().nextFloat() * activity.areaHeight;
            }
            activity.fishList5.set(0, fish);
        }
        else {
            // Spawns at a whole x from 0 to 79, up to 237 pixels, and at a random height below
            // areaHeight.
            Point2D pos = new Point2D(new Random().nextInt(80), new Random().nextFloat() * activity.areaHeight);
            activity.fishList5.add(pos);
        }
    }

    // Moves fish group 6 one step and cycles its animation frames
    public final void moveFishGroup6() {
        // Same stepping as moveFishGroup0: 1.4 units per step, or 0.9 while drifting. The image is
        // swapped in fishBitmap6, using fishimage6b/6d moving right and 6a/6c moving left.
        if (activity.fishList6.size() > 0) {
            // With a width of 1080 and no drift, a fish spawned at x 0 turns on call 309, when 309
            // steps of 1.4 give about 432.6.
            Point2D fish = activity.fishList6.get(0);
            double newX = fish.x;
            double newY = fish.y;
            if (!activity.swimmingLeft6) {
                newX += 1;
                newX += 0.4;
                if (activity.pickDrift6) {
                    activity.driftDirection6 = MainActivity.randomDirection();
                    activity.pickDrift6 = false;
                }
                if (activity.driftDirection6 == 1) {
                    newY += 1 - 0.5;
                    newX -= 0.5;
                    if (newY >= activity.areaHeight) {
                        activity.driftDirection6 = 2;
                    }
                }
                else if (activity.driftDirection6 == 2) {
                    newY -= 1 - 0.5;
                    newX -= 0.5;
                    if (newY <= 0) {
                        activity.driftDirection6 = 1;
                    }
                }
                if ((newX * 2.5) > activity.areaWidth) {
                    activity.swimmingLeft6 = true;
                    activity.reposition6 = true;
                    activity.fishList6.clear();
                    activity.fishBitmap6 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage6a);
                    Point2D pos = new Point2D(0, 0);
                    activity.fishList6.add(pos);
                    activity.frameCounter6 = 0;
                    if (!activity.pickDrift6) {
                        activity.pickDrift6 = true;
                    }
                }
                if (activity.frameCounter6 == 10) {
                    activity.fishList6.clear();
                    activity.fishBitmap6 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage6b);
                    Point2D pos = new Point2D(0, 0);
                    activity.fishList6.add(pos);
                }
                else {
                    if (activity.frameCounter6 == 25) {
                        activity.fishList6.clear();
                        activity.fishBitmap6 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage6d);
                        Point2D pos = new Point2D(0, 0);
                        activity.fishList6.add(pos);
                    }
                }
                activity.frameCounter6 = (activity.frameCounter6 + 1);
                activity.frameCounter6 = (activity.frameCounter6 < 30) ? activity.frameCounter6 : 0;
            }
            else {
                newX -= 1;
                newX -= 0.4;
                if (activity.pickDrift6) {
                    activity.driftDirection6 = MainActivity.randomDirection();
                    activity.pickDrift6 = false;
                }
                if (activity.driftDirection6 == 1) {
                    newY += 1 - 0.5;
                    newX += 0.5;
                    if (newY >= activity.areaHeight) {
                        activity.driftDirection6 = 2;
                    }
                }
                else if (activity.driftDirection6 == 2) {
                    newY -= 1 - 0.5;
                    newX += 0.5;
                    if (newY <= 0) {
                        activity.driftDirection6 = 1;
                    }
                }
                // The left turn point is the same for all groups, x at or below minus 100, which
                // draws at minus 300 pixels whatever the width of the group's image.
                if (newX <= (-100)) {
                    activity.swimmingLeft6 = false;
                    activity.reposition6 = true;
                    activity.fishList6.clear();
                    activity.fishBitmap6 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage6b);
                    Point2D pos = new Point2D(0, 0);
                    activity.fishList6.add(pos);
                    activity.frameCounter6 = 0;
                    if (!activity.pickDrift6) {
                        activity.pickDrift6 = true;
                    }
                }
                if (activity.frameCounter6 == 10) {
                    activity.fishList6.clear();
                    activity.fishBitmap6 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage6a);
                    Point2D pos = new Point2D(0, 0);
                    activity.fishList6.add(pos);
                }
                else {
                    if (activity.frameCounter6 == 25) {
                        activity.fishList6.clear();
                        activity.fishBitmap6 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage6c);
                        Point2D pos = new Point2D(0, 0);
                        activity.fishList6.add(pos);
                    }
                }
                activity.frameCounter6 = (activity.frameCounter6 + 1); activity.frameCounter6 = (activity.frameCounter6 < 30) ? activity.frameCounter6 : 0;
            }
            fish.x = newX;
            fish.y = newY;
            if (activity.reposition6) {
                activity.reposition6 = false;
                fish.y = new Random().nextFloat() * activity.areaHeight;
            }
            activity.fishList6.set(0, fish);
        }
        else {
            // Spawns near the left edge: a whole x from 0 to 29, at most 87 pixels, and a random
            // height below areaHeight.
            Point2D pos = new Point2D(new Random().nextInt(30), new Random().nextFloat() * activity.areaHeight);
            activity.fishList6.add(pos);
        }
    }

    // Moves fish group 7 one step and cycles its animation frames
    public final void moveFishGroup7() {
        // Same stepping as moveFishGroup0, and the fastest group: 1.5 units per step, or 1.0 while
        // drifting, which is 4.5 or 3 pixels on screen. The image is swapped in fishBitmap7,
        // using fishimage7b/7d moving right and 7a/7c moving left.
        if (activity.fishList7.size() > 0) {
            // At 1.5 units, a fish from x 0 on a width of 1000 passes 400 on call 267, reaching
            // 400.5, since 266 steps give exactly 399.
            Point2D fish = activity.fishList7.get(0);
            double newX = fish.x;
            double newY = fish.y;
            if (!activity.swimmingLeft7) {
                newX += 1;
                newX += 0.5;
                if (activity.pickDrift7) {
                    activity.driftDirection7 = MainActivity.randomDirection();
                    activity.pickDrift7 = false;
                }
                if (activity.driftDirection7 == 1) {
                    newY += 1 - 0.5;
                    newX -= 0.5;
                    if (newY >= activity.areaHeight) {
                        activity.driftDirection7 = 2;
                    }
                }
                else if (activity.driftDirection7 == 2) {
                    newY -= 1 - 0.5;
                    newX -= 0.5;
                    if (newY <= 0) {
                        activity.driftDirection7 = 1;
                    }
                }
                if ((newX * 2.5) > activity.areaWidth) {
                    activity.swimmingLeft7 = true;
                    activity.reposition7 = true;
                    activity.fishList7.clear();
                    activity.fishBitmap7 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage7a);
                    Point2D pos = new Point2D(0, 0);
                    activity.fishList7.add(pos);
                    activity.frameCounter7 = 0;
                    if (!activity.pickDrift7) {
                        activity.pickDrift7 = true;
                    }
                }
                if (activity.frameCounter7 == 10) {
                    activity.fishList7.clear();
                    activity.fishBitmap7 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage7b);
                    Point2D pos = new Point2D(0, 0);
                    activity.fishList7.add(pos);
                }
                else {
                    if (activity.frameCounter7 == 25) {
                        activity.fishList7.clear();
                        activity.fishBitmap7 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage7d);
                        Point2D pos = new Point2D(0, 0);
                        activity.fishList7.add(pos);
                    }
                }
                activity.frameCounter7 = (activity.frameCounter7 + 1);
                activity.frameCounter7 = (activity.frameCounter7 < 30) ? activity.frameCounter7 : 0;
            }
            else {
                newX -= 1;
                newX -= 0.5;
                if (activity.pickDrift7) {
                    activity.driftDirection7 = MainActivity.randomDirection();
                    activity.pickDrift7 = false;
                }
                if (activity.driftDirection7 == 1) {
                    newY += 1 - 0.5;
                    newX += 0.5;
                    if (newY >= activity.areaHeight) {
                        activity.driftDirection7 = 2;
                    }
                }
                else if (activity.driftDirection7 == 2) {
                    newY -= 1 - 0.5;
                    newX += 0.5;
                    if (newY <= 0) {
                        activity.driftDirection7 = 1;
                    }
                }
                if (newX <= (-100)) {
                    activity.swimmingLeft7 = false;
                    activity.reposition7 = true;
                    activity.fishList7.clear();
                    activity.fishBitmap7 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage7b);
                    Point2D pos = new Point2D(0, 0);
                    activity.fishList7.add(pos);
                    activity.frameCounter7 = 0;
                    if (!activity.pickDrift7) {
                        activity.pickDrift7 = true;
                    }
                }
                if (activity.frameCounter7 == 10) {
                    activity.fishList7.clear();
                    activity.fishBitmap7 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage7a);
                    Point2D pos = new Point2D(0, 0);
                    activity.fishList7.add(pos);
                }
                else {
                    if (activity.frameCounter7 == 25) {
                        activity.fishList7.clear();
                        activity.fishBitmap7 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage7c);
                        Point2D pos = new Point2D(0, 0);
                        activity.fishList7.add(pos);
                    }
                }
                activity.frameCounter7 = (activity.frameCounter7 + 1); activity.frameCounter7 = (activity.frameCounter7 < 30) ? activity.frameCounter7 : 0;
            }
            fish.x = newX;
            fish.y = newY;
            if (activity.reposition7) {
                activity.reposition7 = false;
                fish.y = new Random().nextFloat() * activity.areaHeight;
            }
            activity.fishList7.set(0, fish);
        }
        else {
            // nextInt(1) can only return 0, so this group always spawns at x 0, the left edge,
            // with only the height random.
            Point2D pos = new Point2D(new Random().nextInt(1), new Random().nextFloat() * activity.areaHeight);
            activity.fishList7.add(pos);
        }
    }

    // Moves fish group 8 one step and cycles its animation frames
    public final void moveFishGroup8() {
        // Same stepping as moveFishGroup0: 1.35 units per step, or 0.85 while drifting. The image
        // is swapped in fishBitmap8, using fishimage8b/8d moving right and 8a/8c moving left.
        if (activity.fishList8.size() > 0) {
            // For a width of 1000, a fish from x 0 without drift passes 400 on call 297, at about
            // 400.95, since 296 steps give about 399.6.
            Point2D fish = activity.fishList8.get(0);
            double newX = fish.x;
            double newY = fish.y;
            if (!activity.swimmingLeft8) {
                newX += 1;
                newX += 0.35;
                if (activity.pickDrift8) {
                    activity.driftDirection8 = MainActivity.randomDirection();
                    activity.pickDrift8 = false;
                }
                if (activity.driftDirection8 == 1) {
                    newY += 1 - 0.5;
                    newX -= 0.5;
                    if (newY >= activity.areaHeight) {
                        activity.driftDirection8 = 2;
                    }
                }
                else if (activity.driftDirection8 == 2) {
                    newY -= 1 - 0.5;
                    newX -= 0.5;
                    if (newY <= 0) {
                        activity.driftDirection8 = 1;
                    }
                }
                if ((newX * 2.5) > activity.areaWidth) {
                    activity.swimmingLeft8 = true;
                    activity.reposition8 = true;
                    activity.fishList8.clear();
                    activity.fishBitmap8 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage8a);
                    Point2D pos = new Point2D(0, 0);
                    activity.fishList8.add(pos);
                    activity.frameCounter8 = 0;
                    if (!activity.pickDrift8) {
                        activity.pickDrift8 = true;
                    }
                }
                if (activity.frameCounter8 == 10) {
                    activity.fishList8.clear();
                    activity.fishBitmap8 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage8b);
                    Point2D pos = new Point2D(0, 0);
                    activity.fishList8.add(pos);
                }
                else {
                    if (activity.frameCounter8 == 25) {
                        activity.fishList8.clear();
                        activity.fishBitmap8 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage8d);
                        Point2D pos = new Point2D(0, 0);
                        activity.fishList8.add(pos);
                    }
                }
                activity.frameCounter8 = (activity.frameCounter8 + 1);
                activity.frameCounter8 = (activity.frameCounter8 < 30) ? activity.frameCounter8 : 0;
            }
            else {
                newX -= 1;
                newX -= 0.35;
                if (activity.pickDrift8) {
                    activity.driftDirection8 = MainActivity.randomDirection();
                    activity.pickDrift8 = false;
                }
                if (activity.driftDirection8 == 1) {
                    newY += 1 - 0.5;
                    newX += 0.5;
                    if (newY >= activity.areaHeight) {
                        activity.driftDirection8 = 2;
                    }
                }
                else if (activity.driftDirection8 == 2) {
                    newY -= 1 - 0.5;
                    newX += 0.5;
                    if (newY <= 0) {
                        activity.driftDirection8 = 1;
                    }
                }
                if (newX <= (-100)) {
                    activity.swimmingLeft8 = false;
                    activity.reposition8 = true;
                    activity.fishList8.clear();
                    activity.fishBitmap8 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage8b);
                    Point2D pos = new Point2D(0, 0);
                    activity.fishList8.add(pos);
                    activity.frameCounter8 = 0;
                    if (!activity.pickDrift8) {
                        activity.pickDrift8 = true;
                    }
                }
                if (activity.frameCounter8 == 10) {
                    activity.fishList8.clear();
                    activity.fishBitmap8 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage8a);
                    Point2D pos = new Point2D(0, 0);
                    activity.fishList8.add(pos);
                }
                else {
                    if (activity.frameCounter8 == 25) {
                        activity.fishList8.clear();
                        activity.fishBitmap8 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage8c);
                        Point2D pos = new Point2D(0, 0);
                        activity.fishList8.add(pos);
                    }
                }
                activity.frameCounter8 = (activity.frameCounter8 + 1); activity.frameCounter8 = (activity.frameCounter8 < 30) ? activity.frameCounter8 : 0;
            }
            fish.x = newX;
            fish.y = newY;
            // A turn draws the new height over the full area, so the 40-unit margin used at spawn
            // does not apply after the first crossing.
            if (activity.reposition8) {
                activity.reposition8 = false;
                fish.y = new Random().nextFloat() * activity.areaHeight;
            }
            activity.fishList8.set(0, fish);
        }
        else {
            // Spawns at a whole x from 0 to 49, at most 147 pixels, and at a height below
            // areaHeight minus 40; with a height of 1920 that is under 1880. A height under 40
            // makes the factor negative, and the fish then starts at or above y 0.
            Point2D pos = new Point2D(new Random().nextInt(50), new Random().nextFloat() * (activity.areaHeight - 40));
            activity.fishList8.add(pos);
        }
    }

    // Moves fish group 9 one step and cycles its animation frames
    public final void moveFishGroup9() {
        // Same stepping as moveFishGroup0: 1.28 units per step, or 0.78 while drifting. The image
        // is swapped in fishBitmap9, using fishimage9b/9d moving right and 9a/9c moving left.
        if (activity.fishList9.size() > 0) {
            // With a width of 1080 and no drift, a fish from x 0 turns on call 338, when x first
            // passes 432 at about 432.6, as 337 steps give about 431.4.
            Point2D fish = activity.fishList9.get(0);
            double newX = fish.x;
            double newY = fish.y;
            if (!activity.swimmingLeft9) {
                newX += 1;
                newX += 0.28;
                if (activity.pickDrift9) {
                    activity.driftDirection9 = MainActivity.randomDirection();
                    activity.pickDrift9 = false;
                }
                if (activity.driftDirection9 == 1) {
                    newY += 1 - 0.5;
                    newX -= 0.5;
                    if (newY >= activity.areaHeight) {
                        activity.driftDirection9 = 2;
                    }
                }
                else if (activity.driftDirection9 == 2) {
                    newY -= 1 - 0.5;
                    newX -= 0.5;
                    if (newY <= 0) {
                        activity.driftDirection9 = 1;
                    }
                }
                if ((newX * 2.5) > activity.areaWidth) {
                    activity.swimmingLeft9 = true;
                    activity.reposition9 = true;
                    activity.fishList9.clear();
                    activity.fishBitmap9 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage9a);
                    Point2D pos = new Point2D(0, 0);
                    activity.fishList9.add(pos);
                    activity.frameCounter9 = 0;
                    if (!activity.pickDrift9) {
                        activity.pickDrift9 = true;
                    }
                }
                if (activity.frameCounter9 == 10) {
                    activity.fishList9.clear();
                    activity.fishBitmap9 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage9b);
                    Point2D pos = new Point2D(0, 0);
                    activity.fishList9.add(pos);
                }
                else {
                    if (activity.frameCounter9 == 25) {
                        activity.fishList9.clear();
                        activity.fishBitmap9 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage9d);
                        Point2D pos = new Point2D(0, 0);
                        activity.fishList9.add(pos);
                    }
                }
                activity.frameCounter9 = (activity.frameCounter9 + 1);
                activity.frameCounter9 = (activity.frameCounter9 < 30) ? activity.frameCounter9 : 0;
            }
            else {
                newX -= 1;
                newX -= 0.28;
                if (activity.pickDrift9) {
                    activity.driftDirection9 = MainActivity.randomDirection();
                    activity.pickDrift9 = false;
                }
                if (activity.driftDirection9 == 1) {
                    newY += 1 - 0.5;
                    newX += 0.5;
                    if (newY >= activity.areaHeight) {
                        activity.driftDirection9 = 2;
                    }
                }
                else if (activity.driftDirection9 == 2) {
                    newY -= 1 - 0.5;
                    newX += 0.5;
                    if (newY <= 0) {
                        activity.driftDirection9 = 1;
                    }
                }
                // Moving left with drift, the step is 1.28 less 0.5, so x falls by 0.78 per call;
                // a crossing from 432 down to minus 100 then takes about 683 calls.
                if (newX <= (-100)) {
                    activity.swimmingLeft9 = false;
                    activity.reposition9 = true;
                    activity.fishList9.clear();
                    activity.fishBitmap9 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage9b);
                    Point2D pos = new Point2D(0, 0);
                    activity.fishList9.add(pos);
                    activity.frameCounter9 = 0;
                    if (!activity.pickDrift9) {
                        activity.pickDrift9 = true;
                    }
                }
                if (activity.frameCounter9 == 10) {
                    activity.fishList9.clear();
                    activity.fishBitmap9 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage9a);
                    Point2D pos = new Point2D(0, 0);
                    activity.fishList9.add(pos);
                }
                else {
                    if (activity.frameCounter9 == 25) {
                        activity.fishList9.clear();
                        activity.fishBitmap9 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage9c);
                        Point2D pos = new Point2D(0, 0);
                        activity.fishList9.add(pos);
                    }
                }
                activity.frameCounter9 = (activity.frameCounter9 + 1); activity.frameCounter9 = (activity.frameCounter9 < 30) ? activity.frameCounter9 : 0;
            }
            fish.x = newX;
            fish.y = newY;
            if (activity.reposition9) {
                activity.reposition9 = false;
                fish.y = new Random().nextFloat() * activity.areaHeight;
            }
            activity.fishList9.set(0, fish);
        }
        else {
            // Spawns at a whole x from 0 to 124, at most 372 pixels, and at a height below
            // areaHeight minus 30, a smaller margin than group 8's 40.
            Point2D pos = new Point2D(new Random().nextInt(125), new Random().nextFloat() * (activity.areaHeight - 30));
            activity.fishList9.add(pos);
        }
    }

    // Moves fish group 10 one step and cycles its animation frames
    public final void moveFishGroup10() {
        // Same stepping as moveFishGroup0: 1.18 units per step, or 0.68 while drifting. The image
        // is swapped in fishBitmap10, using fishimage10b/10d moving right and 10a/10c moving left.
        if (activity.fishList10.size() > 0) {
            // With a width of 1080 and no drift, a fish from x 0 turns on call 367 at about 433.1,
            // since 366 steps of 1.18 reach only about 431.9.
            Point2D fish = activity.fishList10.get(0);
            double newX = fish.x;
            double newY = fish.y;
            if (!activity.swimmingLeft10) {
                newX += 1;
                newX += 0.18;
                if (activity.pickDrift10) {
                    activity.driftDirection10 = MainActivity.randomDirection();
                    activity.pickDrift10 = false;
                }
                if (activity.driftDirection10 == 1) {
                    newY += 1 - 0.5;
                    newX -= 0.5;
                    if (newY >= activity.areaHeight) {
                        activity.driftDirection10 = 2;
                    }
                }
                else if (activity.driftDirection10 == 2) {
                    newY -= 1 - 0.5;
                    newX -= 0.5;
                    if (newY <= 0) {
                        activity.driftDirection10 = 1;
                    }
                }
                if ((newX * 2.5) > activity.areaWidth) {
                    activity.swimmingLeft10 = true;
                    activity.reposition10 = true;
                    activity.fishList10.clear();
                    activity.fishBitmap10 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage10a);
                    Point2D pos = new Point2D(0, 0);
                    activity.fishList10.add(pos);
                    activity.frameCounter10 = 0;
                    if (!activity.pickDrift10) {
                        activity.pickDrift10 = true;
                    }
                }
                if (activity.frameCounter10 == 10) {
                    activity.fishList10.clear();
                    activity.fishBitmap10 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage10b);
                    Point2D pos = new Point2D(0, 0);
                    activity.fishList10.add(pos);
                }
                else {
                    if (activity.frameCounter10 == 25) {
                        activity.fishList10.clear();
                        activity.fishBitmap10 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage10d);
                        Point2D pos = new Point2D(0, 0);
                        activity.fishList10.add(pos);
                    }
                }
                activity.frameCounter10 = (activity.frameCounter10 + 1);
                activity.frameCounter10 = (activity.frameCounter10 < 30) ? activity.frameCounter10 : 0;
            }
            else {
                newX -= 1;
                newX -= 0.18;
                if (activity.pickDrift10) {
                    activity.driftDirection10 = MainActivity.randomDirection();
                    activity.pickDrift10 = false;
                }
                if (activity.driftDirection10 == 1) {
                    newY += 1 - 0.5;
                    newX += 0.5;
                    if (newY >= activity.areaHeight) {
                        activity.driftDirection10 = 2;
                    }
                }
                else if (activity.driftDirection10 == 2) {
                    newY -= 1 - 0.5;
                    newX += 0.5;
                    if (newY <= 0) {
                        activity.driftDirection10 = 1;
                    }
                }
                if (newX <= (-100)) {
                    activity.swimmingLeft10 = false;
                    activity.reposition10 = true;
                    activity.fishList10.clear();
                    activity.fishBitmap10 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage10b);
                    Point2D pos = new Point2D(0, 0);
                    activity.fishList10.add(pos);
                    activity.frameCounter10 = 0;
                    if (!activity.pickDrift10) {
                        activity.pickDrift10 = true;
                    }
                }
                if (activity.frameCounter10 == 10) {
                    activity.fishList10.clear();
                    activity.fishBitmap10 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage10a);
                    Point2D pos = new Point2D(0, 0);
                    activity.fishList10.add(pos);
                }
                else {
                    if (activity.frameCounter10 == 25) {
                        activity.fishList10.clear();
                        activity.fishBitmap10 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage10c);
                        Point2D pos = new Point2D(0, 0);
                        activity.fishList10.add(pos);
                    }
                }
                activity.frameCounter10 = (activity.frameCounter10 + 1); activity.frameCounter10 = (activity.frameCounter10 < 30) ? activity.frameCounter10 : 0;
            }
            fish.x = newX;
            fish.y = newY;
            if (activity.reposition10) {
                activity.reposition10 = false;
                fish.y = new Random().nextFloat() * activity.areaHeight;
            }
            activity.fishList10.set(0, fish);
        }
        else {
            // Spawns at a whole x from 0 to 179, up to 537 pixels, and at a height below
            // areaHeight minus 20; a later turn uses the full height.
            Point2D pos = new Point2D(new Random().nextInt(180), new Random().nextFloat() * (activity.areaHeight - 20));
            activity.fishList10.add(pos);
        }
    }

    // Moves fish group 11 one step and cycles its animation frames
    public final void moveFishGroup11() {
        // Same stepping as moveFishGroup0, and the slowest of groups 1 to 11: 1.08 units per step,
        // or 0.58 while drifting. The image is swapped in fishBitmap11, using fishimage11b/11d
        // moving right and 11a/11c moving left.
        if (activity.fishList11.size() > 0) {
            // With a width of 1000 and no drift, a fish from x 0 passes 400 on call 371, at about
            // 400.7, as 370 steps of 1.08 give only about 399.6.
            Point2D fish = activity.fishList11.get(0);
            double newX = fish.x;
            double newY = fish.y;
            if (!activity.swimmingLeft11) {
                newX += 1;
                newX += 0.08;
                if (activity.pickDrift11) {
                    activity.driftDirection11 = MainActivity.randomDirection();
                    activity.pickDrift11 = false;
                }
                if (activity.driftDirection11 == 1) {
                    newY += 1 - 0.5;
                    newX -= 0.5;
                    if (newY >= activity.areaHeight) {
                        activity.driftDirection11 = 2;
                    }
                }
                else if (activity.driftDirection11 == 2) {
                    newY -= 1 - 0.5;
                    newX -= 0.5;
                    if (newY <= 0) {
                        activity.driftDirection11 = 1;
                    }
                }
                if ((newX * 2.5) > activity.areaWidth) {
                    activity.swimmingLeft11 = true;
                    activity.reposition11 = true;
                    activity.fishList11.clear();
                    activity.fishBitmap11 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage11a);
                    Point2D pos = new Point2D(0, 0);
                    activity.fishList11.add(pos);
                    activity.frameCounter11 = 0;
                    if (!activity.pickDrift11) {
                        activity.pickDrift11 = true;
                    }
                }
                if (activity.frameCounter11 == 10) {
                    activity.fishList11.clear();
                    activity.fishBitmap11 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage11b);
                    Point2D pos = new Point2D(0, 0);
                    activity.fishList11.add(pos);
                }
                else {
                    if (activity.frameCounter11 == 25) {
                        activity.fishList11.clear();
                        activity.fishBitmap11 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage11d);
                        Point2D pos = new Point2D(0, 0);
                        activity.fishList11.add(pos);
                    }
                }
                activity.frameCounter11 = (activity.frameCounter11 + 1);
                activity.frameCounter11 = (activity.frameCounter11 < 30) ? activity.frameCounter11 : 0;
            }
            else {
                newX -= 1;
                newX -= 0.08;
                if (activity.pickDrift11) {
                    activity.driftDirection11 = MainActivity.randomDirection();
                    activity.pickDrift11 = false;
                }
                if (activity.driftDirection11 == 1) {
                    newY += 1 - 0.5;
                    newX += 0.5;
                    if (newY >= activity.areaHeight) {
                        activity.driftDirection11 = 2;
                    }
                }
                else if (activity.driftDirection11 == 2) {
                    newY -= 1 - 0.5;
                    newX += 0.5;
                    if (newY <= 0) {
                        activity.driftDirection11 = 1;
                    }
                }
                if (newX <= (-100)) {
                    activity.swimmingLeft11 = false;
                    activity.reposition11 = true;
                    activity.fishList11.clear();
                    activity.fishBitmap11 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage11b);
                    Point2D pos = new Point2D(0, 0);
                    activity.fishList11.add(pos);
                    activity.frameCounter11 = 0;
                    if (!activity.pickDrift11) {
                        activity.pickDrift11 = true;
                    }
                }
                if (activity.frameCounter11 == 10) {
                    activity.fishList11.clear();
                    activity.fishBitmap11 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage11a);
                    Point2D pos = new Point2D(0, 0);
                    activity.fishList11.add(pos);
                }
                else {
                    if (activity.frameCounter11 == 25) {
                        activity.fishList11.clear();
                        activity.fishBitmap11 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fishimage11c);
                        Point2D pos = new Point2D(0, 0);
                        activity.fishList11.add(pos);
                    }
                }
                activity.frameCounter11 = (activity.frameCounter11 + 1); activity.frameCounter11 = (activity.frameCounter11 < 30) ? activity.frameCounter11 : 0;
            }
            fish.x = newX;
            fish.y = newY;
            if (activity.reposition11) {
                activity.reposition11 = false;
                fish.y = new Random().nextFloat() * activity.areaHeight;
            }
            activity.fishList11.set(0, fish);
        }
        else {
            // Spawns at a whole x from 0 to 279, up to 837 pixels, and at a height below
            // areaHeight minus 10, the smallest of the margins used by groups 8 to 11.
            Point2D pos = new Point2D(new Random().nextInt(280), new Random().nextFloat() * (activity.areaHeight - 10));
            activity.fishList11.add(pos);
        }

    }

    /**
     * Only defers to the base class; the engine's setup happens in the constructor and in
     * onVisibilityChanged.
     */
    @Override
    public final void onCreate(SurfaceHolder surfaceHolder) {
        super.onCreate(surfaceHolder);
    }

    // Unregisters the preference listener when the engine is destroyed and frees memory
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removes any queued frame after the base teardown, so no pending frameRunnable runs on
        // this engine afterwards.
        handler.removeCallbacks(frameRunnable);
        // From here the handler is null, so drawFrame, onSurfaceDestroyed and onVisibilityChanged
        // must not run on this engine again.
        handler = null;

        try {
            // Unregistering comes first in the block so it still happens if the recycle below
            // throws, for example when the engine was never shown and scaledBackground is still
            // null; the empty catch drops any such exception.
            preferences.unregisterOnSharedPreferenceChangeListener(this);
            paint = null;
            scaledBackground.recycle();
            scaledBackground = null;
        }
        catch (Exception ignored) { }
    }

    @Override
    public final void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
        // Does nothing; the animation does not scroll
    }

    // Queues a reset when a setting is changed
    @Override
    public final void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        // Updates the delay between frames
        frameDelay = Integer.parseInt(this.preferences.getString(activity.getResources().getString(R.string.speed_key), "10"));
        // Updates the number of particles
        activity.pendingBubbleCount = Integer.parseInt(this.preferences.getString(activity.getResources().getString(R.string.count_key), "5"));
        // Reads through this.preferences because the parameter of the same name hides the field.
        // The key is never checked, so any change to the file reloads all three values and queues
        // a particle rebuild. A non-numeric speed or count string makes Integer.parseInt throw
        // NumberFormatException. A new showFish value changes fish drawing on the next frame, but
        // the background only on the next showing.
        showFish = this.preferences.getBoolean("reset", true);

        // Queues a reset
        needsReset = true;
    }

    @Override
    public final void onSurfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        // Passes the new size to the base class only; scaledBackground keeps its size until the
        // next onVisibilityChanged(true) decodes and scales again.
        super.onSurfaceChanged(surfaceHolder, format, width, height);
    }

    @Override
    public final void onSurfaceCreated(SurfaceHolder holder) {
        // Drawing does not start here; the first frame comes from onVisibilityChanged(true).
        super.onSurfaceCreated(holder);
    }

    // Stops the animation when the surface is destroyed
    @Override
    public final void onSurfaceDestroyed(SurfaceHolder holder) {
        super.onSurfaceDestroyed(holder);
        // Cleared as well as the callbacks removed, so even a drawFrame that runs after this does
        // not post another frame.
        visible = false;
        handler.removeCallbacks(frameRunnable);
    }

    // Draws animation frames when visible; stops the animation and resets the
    // particle positions when not
    @Override
    public final void onVisibilityChanged(boolean visible) {
        // Stored before drawFrame is called below, because drawFrame posts the next frame only
        // when this flag is true.
        this.visible = visible;

        if (visible) {
            // Loads the background
            if (showFish) {
                // With fish shown, the bundled bg image is always used and bubble.jpg is never
                // checked.
                background = BitmapFactory.decodeResource(activity.getResources(), R.drawable.bg);
            }
            else {
                // Uses "bubble.jpg" from the folder as the background if it exists; otherwise, uses the default
                if (MainActivity.fileExists(activity, "/bubble.jpg")) {
                    // The file is decoded at full size before scaling, so a large bubble.jpg takes
                    // memory in proportion to its pixel count until it is recycled below.
                    background = BitmapFactory.decodeFile(activity.getSdCardPath() + activity.folderName + "/bubble.jpg");
                }
                // background is null on entry, as each showing clears it below, and decodeFile
                // returns null for a bubble.jpg it cannot decode; both then use the default.
                if (background == null) {
                    background = BitmapFactory.decodeResource(activity.getResources(), R.drawable.bgg);
                }
            }

            // Resizes the background to fit the screen
            scaledBackground = Bitmap.createScaledBitmap(background, activity.areaWidth, activity.areaHeight, false);
            // Recycles the unscaled bitmap to save memory
            background.recycle();
            background = null;
            // Draws at once instead of waiting for a post; scaledBackground is set by now, which
            // the first drawFrame needs, and this call starts the repeating frame loop.
            drawFrame();
            // Starts the activity's own refresh, whose task the hidden branch below removes from
            // activity.handler.
            activity.scheduleRefresh();
        }
        else {
            // Stops the frame loop
            handler.removeCallbacks(frameRunnable);
            // Stops the activity's scheduled refresh
            activity.handler.removeCallbacks(activity.refreshTask);

            // Reset particle coordinates
            for (int i = 0; i < activity.bubbleCount; i++) {
                // Each non-null particle is passed to resetPosition; the array and bubbleCount are
                // kept, so the next showing carries on with the same particles unless a preference
                // change has queued a rebuild.
                if (activity.bubbles[i] != null)
                    activity.bubbles[i].resetPosition();
            }
        }
    }
}
