package com.aldenia.lin;

import android.graphics.Bitmap;

/**
 * A sprite moving inside areaWidth x areaHeight; x and y are the bitmap's top-left corner.
 */
public final class Bubble
{
	public Bitmap bitmap;

	int areaWidth;
	int areaHeight;

	public double x;
	public double y;
	double speedX;
	double speedY;

	public boolean explicitPosition = false;
	boolean released;

	/**
	 * Initialise the Bubble.
	 * 
	 * @param bitmap
	 *            The bitmap to draw the bubble with.
	 * @param areaWidth
	 *            The available horizontal space to move the bubble in.
	 * @param areaHeight
	 *            The available vertical space to move the bubble in.
	 */
	public Bubble(Bitmap bitmap, int areaWidth, int areaHeight,
			boolean explicitPosition, double x, double y, double speedX,
			double speedY)
	{
		this.bitmap = Bitmap.createBitmap(bitmap);
		this.areaWidth = areaWidth;
		this.areaHeight = areaHeight;

		this.explicitPosition = explicitPosition;
		if (!this.explicitPosition)
		{
			resetPosition();
		}
		else
		{
			this.x = x;
			this.y = y;
			this.speedX = speedX;
			this.speedY = speedY;
			this.released = false;
		}
	}

	/**
	 * Update the position of this Bubble and, if necessary, bounce it off the
	 * screen edges.
	 */
	public final void move()
	{
		this.x += speedX;
		this.y += speedY;
		// Speed flips only while heading toward the crossed edge, so a bubble already past an edge
		// does not flip back and forth.
		if (((speedX > 0.0) && ((x + bitmap.getWidth()) >= areaWidth))
				|| ((speedX < 0.0) && (x <= 0.0)))
			speedX = (0.0 - speedX);
		if (((speedY > 0.0) && ((y + bitmap.getHeight()) >= areaHeight))
				|| ((speedY < 0.0) && (y <= 0.0)))
			speedY = (0.0 - speedY);
	}

	/*
	 * Uses Pythagoras' theorem on the bitmaps' top-left corners and compares
	 * the distance with the bitmap width.
	 */
	public final boolean collidesWith(Bubble bubble)
	{
		double diffX = (this.x - bubble.x);
		double diffY = (this.y - bubble.y);
		// Only this bubble's width is used, so with different sizes the result depends on which
		// bubble is the caller.
		if (Math.sqrt(diffX * diffX + diffY * diffY) <= bitmap.getWidth())
			return true;
		else
			return false;
	}

	/**
	 * Places the Bubble horizontally centred at the bottom edge and gives it a
	 * random speed and angle.
	 */
	public final void resetPosition()
	{
		this.x = ((this.areaWidth - bitmap.getWidth())/2);
		// Starts just below the visible area. speedY lies in [-6, -3), so the bubble always rises;
		// speedX lies in [-3, 3).
		this.y = this.areaHeight;
		this.speedX = (Math.random() * 6.0 - 3.0);
		this.speedY = (Math.random() * 3.0 - 6.0);
		this.released = false;
	}
}
