/*
 * Small stand-in for the AFreeChart chart library, written for this app from its calls
 * (no registry serves it).
 */
package org.afree.graphics.geom;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.afree.graphics.PaintType;

/** A text font: typeface family, style and size in pixels. */
public class Font {

	private final Typeface typeface;
	private final int size;

	public Font(Typeface family, int style, int size) {
		this.typeface = Typeface.create(family, style);
		this.size = size;
	}

	/** Returns an anti-aliased text Paint in this font and the given paint type. */
	public Paint textPaint(PaintType paintType) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTypeface(typeface);
		paint.setTextSize(size);
		paintType.apply(paint);
		return paint;
	}
}
