/*
 * Opens the system live wallpaper chooser and finishes at once, so this activity does not stay
 * open.
 */
package com.aldenia.lin;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Bundle;

public class WallpaperActivity extends Activity {
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		Intent intent = new Intent();
		WallpaperManager.getInstance(this);
		intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
		startActivity(intent);
		finish();
	}
}
