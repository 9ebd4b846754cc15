/*
 * Small stand-in for the AFreeChart chart library, written for this app from its calls
 * (no registry serves it).
 */
package org.afree.chart.plot;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;

import org.afree.chart.axis.NumberAxis;
import org.afree.graphics.PaintType;
import org.afree.graphics.SolidColor;
import org.afree.graphics.geom.Font;
import org.afree.ui.TextAnchor;

/** A mark on the range axis, drawn across the data area with an optional label. */
public abstract class Marker {

	protected String label;
	protected Font labelFont = new Font(Typeface.SANS_SERIF, Typeface.NORMAL, 12);
	protected PaintType labelPaintType = new SolidColor(Color.BLACK);
	protected TextAnchor labelTextAnchor = TextAnchor.TOP_LEFT;
	protected PaintType paintType = new SolidColor(Color.GRAY);
	protected float stroke = 1f;

	public void setLabel(String label) {
		this.label = label;
	}

	public void setLabelFont(Font font) {
		labelFont = font;
	}

	public void setLabelPaintType(PaintType paintType) {
		labelPaintType = paintType;
	}

	public void setLabelTextAnchor(TextAnchor anchor) {
		labelTextAnchor = anchor;
	}

	public void setPaintType(PaintType paintType) {
		this.paintType = paintType;
	}

	public void setStroke(float width) {
		stroke = width;
	}

	/** Draws the marker in the data area (the canvas is clipped to it). */
	public abstract void draw(Canvas canvas, RectF data, NumberAxis rangeAxis);
}
