package com.aldenia.lin;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

/**
 * Live wallpaper service, despite the class name. Each onCreateEngine call restarts the bubble
 * refresh and returns a new FishWallpaperEngine.
 */
public class MainActivity extends WallpaperService {
    int valueB = 1;
    Bubble[] bubbles;
    Runnable refreshTask;
    int engine = 1;
    int valueD = 1;
    int valueE = 1;
    int valueF = 1;
    int valueG = 1;
    int valueH = 1;
    int valueI = 1;
    int valueJ = 1;
    int valueK = 1;
    int valueL = 1;
    int valueM = 1;
    ArrayList listN = new ArrayList();
    ArrayList listO = new ArrayList();
    ArrayList listP = new ArrayList();
    ArrayList listQ = new ArrayList();
    ArrayList listR = new ArrayList();
    ArrayList listS = new ArrayList();
    ArrayList listT = new ArrayList();
    ArrayList listU = new ArrayList();
    ArrayList listV = new ArrayList();
    ArrayList listW = new ArrayList();
    ArrayList listX = new ArrayList();
    ArrayList listY = new ArrayList();
    boolean optionAb = true;
    boolean optionAc = false;
    boolean optionAd = true;
    boolean optionAe = false;
    boolean optionAf = true;
    boolean optionAg = false;
    boolean optionAh = true;
    boolean optionAi = false;
    boolean optionAj = true;
    boolean optionAk = false;
    boolean optionAl = true;
    boolean optionAm = false;
    boolean optionAn = true;
    boolean optionAo = false;
    boolean optionAp = true;
    boolean optionAq = false;
    boolean optionAr = true;
    boolean optionAs = false;
    boolean optionAt = true;
    boolean optionAu = false;
    boolean optionAv = true;
    boolean optionAw = false;
    boolean optionAx = true;
    boolean optionAy = false;
    boolean optionAz = false;
    int countAa = 0;
    boolean flagAaB = false;
    int countAc = 0;
    boolean flagAaD = false;
    int countAe = 0;
    boolean flagAaF = false;
    int countAg = 0;
    boolean flagAaH = false;
    int countAi = 0;
    boolean flagAaJ = false;
    int countAk = 0;
    boolean flagAaL = false;
    int countAm = 0;
    boolean flagAaN = false;
    int countAo = 0;
    boolean flagAaP = false;
    int countAq = 0;
    boolean flagAaR = false;
    int countAs = 0;
    boolean flagAaT = false;
    int countAu = 0;
    boolean flagAaV = false;
    int countAw = 0;
    int valueZ = 0;
    int valueBigA = 0;
    int valueBigB = 0;
    int valueBigC = 0;
    int valueBigD = 0;
    int valueBigE = 0;
    int valueBigF = 0;
    int valueBigG = 0;
    int valueBigH = 0;
    int valueBigI = 0;
    int valueBigJ = 0;
    int valueBigK = 0;
    Bitmap spareBitmap1;
    Bitmap spareBitmap2;
    Bitmap spareBitmap3;
    Bitmap spareBitmap4;
    Bitmap spareBitmap5;
    Bitmap spareBitmap6;
    Bitmap spareBitmap7;
    Bitmap spareBitmap8;
    Bitmap spareBitmap9;
    Bitmap spareBitmap10;
    Bitmap spareBitmap11;
    int bubbleCount;
    Bitmap backgroundBitmap;
    int areaWidth;
    int areaHeight;
    int renderMode = 1;
    /**
     * Seven entries. BubbleUpdater picks indices 0 to 6, so the array length and that range must
     * change together.
     */
    int[] starDrawableIds = {
            R.drawable.star_1, R.drawable.star_2, R.drawable.star_3,R.drawable.star_4,
            R.drawable.star_5,R.drawable.star_6,R.drawable.star_7
    };
    int currentStarIndex = 0;
    /**
     * Appended straight after the storage root, so it must start with a separator.
     */
    String folderName = "/aquarium";
    int spareCount;

    public FishWallpaperEngine fishEngine;

    /**
     * Bound to the looper of the thread that builds the service; refresh tasks run on that thread.
     */
    Handler handler = new Handler();

    // Checks whether the given file exists in the wallpaper folder on the SD card
    static boolean fileExists(MainActivity activity, String fileName) {
        String path = activity.getSdCardPath() + activity.folderName + fileName;
        return new File(path).exists();
    }

    // Returns a random value of 0, 1 or 2
    static Integer randomIndex() {
        // Each inner pass overwrites choose, so the value returned is just the final draw.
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

    /**
     * Removing the pending task first keeps a single BubbleUpdater chain alive. The first run
     * comes after 500 ms, then each run reposts itself every 1000 ms.
     */
    final void scheduleRefresh() {
        MainActivity mainactivity = this;
        mainactivity.handler.removeCallbacks(mainactivity.refreshTask);
        mainactivity.refreshTask = new BubbleUpdater(mainactivity);
        mainactivity.handler.postDelayed(mainactivity.refreshTask, 500L);
    }

    /**
     * Returns the external storage root; shows a toast when storage is not mounted.
     */
    public final String getSdCardPath() {
        File file = null;
        if (Environment.getExternalStorageState().equals("mounted"))
            file = Environment.getExternalStorageDirectory();
        else
            Toast.makeText(this, "您的手机不存在SD卡！", 0).show();
        return file.toString();
    }

    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Orientation 2 is landscape. Any other orientation ends the whole process.
        if (configuration.orientation != 2)
            System.exit(0);
    }

    public void onCreate() {
        super.onCreate();
    }

    /**
     * Drops any earlier engine reference and restarts the refresh before building the new engine,
     * so the first bubble update runs 500 ms later.
     */
    public WallpaperService.Engine onCreateEngine() {
        MainActivity mainservice = this;
        if (mainservice.fishEngine != null)
            mainservice.fishEngine = null;
        mainservice.scheduleRefresh();
        mainservice.fishEngine = new FishWallpaperEngine(mainservice);
        return mainservice.fishEngine;
    }

    public void onDestroy() {
        super.onDestroy();
        if (fishEngine != null)
            fishEngine = null;
    }
}
