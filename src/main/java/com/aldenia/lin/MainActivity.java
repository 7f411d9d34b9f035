/*
 * Runs the live wallpaper service and holds the state that its engine and helpers share: twelve
 * numbered sets of fish fields, the bubble array, the star images and the drawing area size.
 * onCreateEngine starts the bubble refresh chain and hands this service to a new
 * FishWallpaperEngine, and onDestroy stops the chain. Orientation changes refresh the area size.
 * Two static helpers check for a file in the wallpaper folder and draw a random direction.
 */
package com.aldenia.lin;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

public class MainActivity extends WallpaperService {
    int fishCount0 = 1;
    /**
     * BubbleUpdater rebuilds the first bubbleCount entries from their old position and speed, so
     * those entries must be filled before its first run, 500 ms after scheduleRefresh.
     */
    Bubble[] bubbles;
    Runnable refreshTask;
    int fishCount1 = 1;
    int fishCount2 = 1;
    int fishCount3 = 1;
    int fishCount4 = 1;
    int fishCount5 = 1;
    int fishCount6 = 1;
    int fishCount7 = 1;
    int fishCount8 = 1;
    int fishCount9 = 1;
    int fishCount10 = 1;
    int fishCount11 = 1;
    ArrayList<Point2D> fishList0 = new ArrayList<Point2D>();
    ArrayList<Point2D> fishList1 = new ArrayList<Point2D>();
    ArrayList<Point2D> fishList2 = new ArrayList<Point2D>();
    ArrayList<Point2D> fishList3 = new ArrayList<Point2D>();
    ArrayList<Point2D> fishList4 = new ArrayList<Point2D>();
    ArrayList<Point2D> fishList5 = new ArrayList<Point2D>();
    ArrayList<Point2D> fishList6 = new ArrayList<Point2D>();
    ArrayList<Point2D> fishList7 = new ArrayList<Point2D>();
    ArrayList<Point2D> fishList8 = new ArrayList<Point2D>();
    ArrayList<Point2D> fishList9 = new ArrayList<Point2D>();
    ArrayList<Point2D> fishList10 = new ArrayList<Point2D>();
    ArrayList<Point2D> fishList11 = new ArrayList<Point2D>();
    boolean pickDrift0 = true;
    boolean swimmingLeft0 = false;
    boolean pickDrift1 = true;
    boolean swimmingLeft1 = false;
    boolean pickDrift2 = true;
    boolean swimmingLeft2 = false;
    boolean pickDrift3 = true;
    boolean swimmingLeft3 = false;
    boolean pickDrift4 = true;
    boolean swimmingLeft4 = false;
    boolean pickDrift5 = true;
    boolean swimmingLeft5 = false;
    boolean pickDrift6 = true;
    boolean swimmingLeft6 = false;
    boolean pickDrift7 = true;
    boolean swimmingLeft7 = false;
    boolean pickDrift8 = true;
    boolean swimmingLeft8 = false;
    boolean pickDrift9 = true;
    boolean swimmingLeft9 = false;
    boolean pickDrift10 = true;
    boolean swimmingLeft10 = false;
    boolean pickDrift11 = true;
    boolean swimmingLeft11 = false;
    boolean reposition0 = false;
    int frameCounter0 = 0;
    boolean reposition1 = false;
    int frameCounter1 = 0;
    boolean reposition2 = false;
    int frameCounter2 = 0;
    boolean reposition3 = false;
    int frameCounter3 = 0;
    boolean reposition4 = false;
    int frameCounter4 = 0;
    boolean reposition5 = false;
    int frameCounter5 = 0;
    boolean reposition6 = false;
    int frameCounter6 = 0;
    boolean reposition7 = false;
    int frameCounter7 = 0;
    boolean reposition8 = false;
    int frameCounter8 = 0;
    boolean reposition9 = false;
    int frameCounter9 = 0;
    boolean reposition10 = false;
    int frameCounter10 = 0;
    boolean reposition11 = false;
    int frameCounter11 = 0;
    int driftDirection0 = 0;
    int driftDirection1 = 0;
    int driftDirection2 = 0;
    int driftDirection3 = 0;
    int driftDirection4 = 0;
    int driftDirection5 = 0;
    int driftDirection6 = 0;
    int driftDirection7 = 0;
    int driftDirection8 = 0;
    int driftDirection9 = 0;
    int driftDirection10 = 0;
    int driftDirection11 = 0;
    Bitmap fishBitmap11;
    Bitmap fishBitmap10;
    Bitmap fishBitmap9;
    Bitmap fishBitmap8;
    Bitmap fishBitmap7;
    Bitmap fishBitmap6;
    Bitmap fishBitmap5;
    Bitmap fishBitmap4;
    Bitmap fishBitmap3;
    Bitmap fishBitmap2;
    Bitmap fishBitmap1;
    int bubbleCount;
    Bitmap fishBitmap0;
    int areaWidth;
    int areaHeight;
    /**
     * With the value 1, BubbleUpdater decodes a star drawable for each bubble; any other value
     * leaves that bitmap null.
     */
    int renderMode = 1;
    /**
     * Seven ids, indexed 0 to 6 through currentStarIndex, which BubbleUpdater sets at random.
     */
    int[] starDrawableIds = {
            R.drawable.star_1, R.drawable.star_2, R.drawable.star_3,R.drawable.star_4,
            R.drawable.star_5,R.drawable.star_6,R.drawable.star_7
    };
    int currentStarIndex = 0;
    /**
     * It is joined to the storage path with no separator, so names passed after it start with a
     * slash; for example "/bubble.jpg" gives the storage path plus /aquarium/bubble.jpg.
     */
    String folderName = "/aquarium";
    int pendingBubbleCount;

    public FishWallpaperEngine fishEngine;

    /**
     * It is created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the service.
     */
    Handler handler = new Handler();

    // Checks whether the given file exists in the wallpaper folder on the SD card
    static boolean fileExists(MainActivity activity, String fileName) {
        // When no card is mounted, getSdCardPath also shows a toast.
        String path = activity.getSdCardPath() + activity.folderName + fileName;
        return new File(path).exists();
    }

    // Returns a random value of 0, 1 or 2
    static Integer randomDirection() {
        // Math.random() * 3.0 lies in [0, 3), so the cast yields 0, 1 or 2. Of the nine draws only
        // the last is returned; for example, a final random value of 2.4 gives 2.
        int result = 0;
        String choose = null;
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                choose = (new String[]{"0", "1", "2"})[(int) (Math.random() * 3.0)];
            }
            result = Integer.parseInt(choose);
        }
        return result;
    }

    final void scheduleRefresh() {
        // Removing the old task first keeps a single chain: its first run comes after 500 ms, and
        // each run then reposts it every 1000 ms.
        handler.removeCallbacks(refreshTask);
        refreshTask = new BubbleUpdater(this);
        handler.postDelayed(refreshTask, 500L);
    }

    /**
     * Returns the external storage directory as text. When no card is mounted it shows a short
     * toast, and String.valueOf turns the null File into "null".
     */
    public final String getSdCardPath() {
        File file = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            file = Environment.getExternalStorageDirectory();
        else
            Toast.makeText(this, "您的手机不存在SD卡！", Toast.LENGTH_SHORT).show();
        return String.valueOf(file);
    }

    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Any orientation but landscape reads the display size again, so the fish, the bubbles
        // and the next background scaling fit the turned screen.
        if (configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            areaWidth = windowManager.getDefaultDisplay().getWidth();
            areaHeight = windowManager.getDefaultDisplay().getHeight();
        }
    }

    public void onCreate() {
        super.onCreate();
    }

    /**
     * Each call drops the reference to any earlier engine, restarts the refresh chain and keeps
     * only the newest engine in fishEngine.
     */
    public WallpaperService.Engine onCreateEngine() {
        if (fishEngine != null)
            fishEngine = null;
        scheduleRefresh();
        fishEngine = new FishWallpaperEngine(this);
        return fishEngine;
    }

    public void onDestroy() {
        super.onDestroy();
        // Ends the self-reposting BubbleUpdater chain that scheduleRefresh started.
        handler.removeCallbacks(refreshTask);
        if (fishEngine != null)
            fishEngine = null;
    }
}
