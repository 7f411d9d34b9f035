/*
 * Holds an x and y pair of doubles in package-visible, writable fields.
 */
package com.aldenia.lin;

public final class Point2D{
	double x;
	
	double y;
	
	public Point2D(double ax, double ay){
		x=ax;
		y=ay;
	}

}
