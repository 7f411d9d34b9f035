/*
 * Exercises the settings screen under Robolectric: the preferences it writes, and how a running
 * engine reacts to them. It also covers picking, cropping, replacing or deleting a background
 * picture in the aquarium folder on external storage. Taps go through the screen's list view.
 * Outside activities are never run, so their results are fed back with receiveResult and the crop
 * output is written by hand. Engines are shown and their frames read through AppStart's helpers.
 */
package com.aldenia.lin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceScreen;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.widget.ListView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WallpaperSettingsTest {
    private WallpaperSettings settings;
    private PreferenceScreen screen;
    /**
     * The aquarium folder under external storage, where the picked picture is kept as bubble.jpg.
     */
    private File folder;

    @Before
    public void openSettings() {
        // Storage is mounted by default; one test unmounts it later.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        folder = new File(Environment.getExternalStorageDirectory(), "aquarium");
        settings = Robolectric.buildActivity(WallpaperSettings.class).setup().get();
        screen = settings.getPreferenceScreen();
    }

    /** Taps the settings item with the given key in the screen's list. */
    private void tap(String key) {
        ListView list = settings.getListView();
        // The preference's order is used as its position in the list, and the click passes no
        // view.
        int position = screen.findPreference(key).getOrder();
        list.performItemClick(null, position, position);
    }

    /** Writes a picture as the crop screen or an earlier pick would. */
    private static void writePicture(File file) throws Exception {
        // The folder may not exist yet, so it is created first; the blank 48 by 80 JPEG only needs
        // to decode.
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(48, 80, BufferedImage.TYPE_INT_RGB), "jpg", file);
    }

    private String background(SurfaceHolder holder) {
        // The first line a 10 ms frame draws is the background.
        return AppStart.drawnWithin(holder, 10).split("\n")[0];
    }

    @Test
    public void runningEngineTakesEachSettingAtOnce() throws Exception {
        MainActivity service = Robolectric.setupService(MainActivity.class);
        SurfaceHolder holder = AppStart.showEngine((FishWallpaperEngine) service.onCreateEngine());
        ((ListPreference) screen.findPreference("count")).setValue("8");
        ((ListPreference) screen.findPreference("speed")).setValue("40");
        // Setting a value writes it at once to the shared preferences named after the package,
        // opened with mode 0 (private).
        assertEquals("8", service.getSharedPreferences("com.aldenia.lin", 0).getString("count", null));

        // A frame every 40 ms now: ten in 400 ms, or eleven with the one already queued.
        int frames = AppStart.drawnWithin(holder, 400).split("drawable/bg scaled").length - 1;
        // Frames are counted by background lines: splitting on the marker gives one more piece
        // than there are matches.
        assertTrue(frames + " frames", frames == 10 || frames == 11);
        // The bubble array already has 8 entries, without the engine being shown again.
        assertEquals(8, service.bubbles.length);

        double fishX = service.fishList0.get(0).x;
        ((CheckBoxPreference) screen.findPreference("reset")).setChecked(false);
        // Unchecking "reset" turns the fish off at once: frames still draw the background but no
        // fish sprite, and the first fish does not move.
        String hidden = AppStart.drawnWithin(holder, 400);
        assertTrue(hidden.contains("drawable/bg scaled"));
        assertFalse(hidden.contains("fishimage"));
        assertEquals(fishX, service.fishList0.get(0).x, 0);
    }

    @Test
    public void withFishOffTheNextShowingUsesTheStoredPictureOrBgg() throws Exception {
        ((CheckBoxPreference) screen.findPreference("reset")).setChecked(false);
        // The preference is cleared before the service starts, so the engine starts with fish off
        // and draws bgg while no picture is stored.
        MainActivity service = Robolectric.setupService(MainActivity.class);
        FishWallpaperEngine engine = (FishWallpaperEngine) service.onCreateEngine();
        SurfaceHolder holder = AppStart.showEngine(engine);
        assertTrue(background(holder).contains("drawable/bgg scaled"));

        writePicture(new File(folder, "bubble.jpg"));
        // A picture written while the engine is visible is not used yet; hiding and showing the
        // engine again loads bubble.jpg.
        assertTrue(background(holder).contains("drawable/bgg scaled"));
        engine.onVisibilityChanged(false);
        engine.onVisibilityChanged(true);
        assertTrue(background(holder).contains("aquarium/bubble.jpg scaled"));

        // A bubble.jpg that cannot be decoded falls back to bgg.
        Files.write(new File(folder, "bubble.jpg").toPath(), "not a picture".getBytes());
        // Makes Robolectric's BitmapFactory reject data that is not an image, so decoding
        // bubble.jpg fails.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        engine.onVisibilityChanged(false);
        engine.onVisibilityChanged(true);
        assertTrue(background(holder).contains("drawable/bgg scaled"));
    }

    @Test
    public void withNoStorageTheTapOnlyTellsSoAndTheFishOffWallpaperDrawsBgg() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        // With storage unmounted, a tap on selectsdk shows only a toast, with no dialog and no
        // started activity.
        tap("selectsdk");
        assertEquals("您的手机不存在SD卡！", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(settings).getNextStartedActivity());

        ((CheckBoxPreference) screen.findPreference("reset")).setChecked(false);
        // The fish-off engine still draws bgg when storage is missing.
        MainActivity service = Robolectric.setupService(MainActivity.class);
        SurfaceHolder holder = AppStart.showEngine((FishWallpaperEngine) service.onCreateEngine());
        assertTrue(background(holder).contains("drawable/bgg scaled"));
    }

    @Test
    public void pickedPictureIsCroppedIntoTheAquariumFolder() throws Exception {
        tap("selectsdk");
        // With no stored picture, the first tap asks for content with a result.
        IntentForResult pick = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // A cancelled pick starts no crop and leaves the folder uncreated.
        shadowOf(settings).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(settings).getNextStartedActivityForResult());
        assertFalse(folder.exists());

        tap("selectsdk");
        pick = shadowOf(settings).getNextStartedActivityForResult();
        Uri picture = Uri.parse("content://media/external/images/media/7");
        shadowOf(settings).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
        // An accepted pick starts the crop action on the chosen URI, with its output set to
        // bubble.jpg in the folder.
        IntentForResult crop = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(picture, crop.intent.getData());
        Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(new File(folder, "bubble.jpg").getPath(), output.getPath());

        // The crop screen never runs, so its output is written here before its result is
        // delivered; a toast then confirms success.
        writePicture(new File(output.getPath()));
        shadowOf(settings).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        assertEquals("添加成功！再次点击可删除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storedPictureOpensTheDialogToReplaceOrDeleteIt() throws Exception {
        writePicture(new File(folder, "bubble.jpg"));
        // A second file shows that deleting removes the whole folder, not only bubble.jpg.
        writePicture(new File(folder, "old.jpg"));

        tap("selectsdk");
        // With bubble.jpg present, the tap opens the mode dialog instead of the picker, and cancel
        // closes it without starting anything.
        ModeDialog dialog = (ModeDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(settings).getNextStartedActivityForResult());
        dialog.findViewById(R.id.cancel_btn).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(settings).getNextStartedActivityForResult());

        tap("selectsdk");
        dialog = (ModeDialog) ShadowDialog.getLatestDialog();
        // The last radio button chosen counts: rbtn2, then rbtn1, then confirm opens the picker.
        dialog.findViewById(R.id.my_rbtn2).performClick();
        dialog.findViewById(R.id.my_rbtn1).performClick();
        dialog.findViewById(R.id.confirm_btn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Intent.ACTION_GET_CONTENT,
                shadowOf(settings).getNextStartedActivityForResult().intent.getAction());

        tap("selectsdk");
        dialog = (ModeDialog) ShadowDialog.getLatestDialog();
        // rbtn2 alone followed by confirm deletes the folder and starts nothing, and the deletion
        // toast is the second shown in the test.
        dialog.findViewById(R.id.my_rbtn2).performClick();
        dialog.findViewById(R.id.confirm_btn).performClick();
        assertFalse(folder.exists());
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(settings).getNextStartedActivityForResult());
    }
}
