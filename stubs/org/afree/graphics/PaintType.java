/*
 * Small stand-in for the AFreeChart chart library, written for this app from its calls
 * (no registry serves it).
 */
package org.afree.graphics;

import android.graphics.Paint;

/** A way of painting: sets up an android Paint. */
public abstract class PaintType {

	/** Sets this paint type into the given Paint. */
	public abstract void apply(Paint paint);

	/** Returns an anti-aliased line Paint of the given width in this paint type. */
	public Paint strokePaint(float width) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(width);
		apply(paint);
		return paint;
	}
}
