/*
 * Small stand-in for the AFreeChart chart library, written for this app from its calls
 * (no registry serves it).
 */
package org.afree.graphics;

import android.graphics.Paint;

/** A single colour. */
public class SolidColor extends PaintType {

	private final int color;

	/** @param color ARGB colour */
	public SolidColor(int color) {
		this.color = color;
	}

	@Override
	public void apply(Paint paint) {
		paint.setColor(color);
	}
}
