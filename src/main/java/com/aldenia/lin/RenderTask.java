/*
 * A Runnable that draws one engine frame and then steps all twelve fish groups. It does not repost
 * itself, so whoever schedules it sets the frame timing.
 */
package com.aldenia.lin;

final class RenderTask implements Runnable {
    final FishWallpaperEngine engine;

    RenderTask(FishWallpaperEngine engine) {
        this.engine = engine;
    }

    /**
     * Draws a frame every run, but moves the groups only while showFish, starting with group
     * 8.
     */
    public final void run() {
        // Drawing comes before moving, so each frame shows the positions left by the previous run.
        engine.drawFrame();
        if (engine.showFish) {
            engine.moveFishGroup8();
            engine.moveFishGroup0();
            engine.moveFishGroup1();
            engine.moveFishGroup2();
            engine.moveFishGroup3();
            engine.moveFishGroup4();
            engine.moveFishGroup5();
            engine.moveFishGroup6();
            engine.moveFishGroup7();
            engine.moveFishGroup9();
            engine.moveFishGroup10();
            engine.moveFishGroup11();
        }
    }
}
