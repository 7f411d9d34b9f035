/*
 * Swaps every bubble's image for a randomly chosen star once a second and keeps each bubble's
 * position and speed. It reposts the activity's refreshTask before working, so the chain runs
 * until those callbacks are removed.
 */
package com.aldenia.lin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

final class BubbleUpdater implements Runnable
{
	final MainActivity activity;

	BubbleUpdater(MainActivity activity)
	{
		this.activity = activity;
	}

	public final void run()
	{
		activity.handler.postDelayed(activity.refreshTask, 1000);

		String[] numbers = { "0", "1", "2", "3", "4", "5", "6" };
		String choose = null;
		for (int i = 0; i < activity.bubbleCount; i++)
		{
			for (int j = 0; j < 8; j++)
			{
				// Only the last of the eight draws is kept, and each draw is uniform over the
				// seven indices.
				choose = numbers[(int) (Math.random() * 7)];
			}
			activity.currentStarIndex = Integer.parseInt(choose);
			Bitmap bitmap = null;
			if (activity.renderMode == 1)
				bitmap = BitmapFactory.decodeResource(activity.getResources(),
						activity.starDrawableIds[activity.currentStarIndex]);

			activity.bubbles[i] = new Bubble(bitmap, activity.areaWidth,
					activity.areaHeight, true, activity.bubbles[i].x,
					activity.bubbles[i].y, activity.bubbles[i].speedX,
					activity.bubbles[i].speedY);
		}
	}
}
