/*
 * Small stand-in for the AFreeChart chart library, written for this app from its calls
 * (no registry serves it).
 */
package org.afree.chart.plot;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import org.afree.chart.axis.NumberAxis;
import org.afree.ui.TextAnchor;

/** A horizontal line at one value. */
public class ValueMarker extends Marker {

	private static final float GAP = 4;

	private final double value;

	public ValueMarker(double value) {
		this.value = value;
	}

	@Override
	public void draw(Canvas canvas, RectF data, NumberAxis rangeAxis) {
		float y = rangeAxis.valueToJava2D(value, data.bottom, data.top);
		if(y < data.top || y > data.bottom) {
			return;
		}
		canvas.drawLine(data.left, y, data.right, y, paintType.strokePaint(stroke));
		if(label != null) {
			Paint text = labelFont.textPaint(labelPaintType);
			float ty = labelTextAnchor == TextAnchor.TOP_LEFT
					? y + stroke / 2 + GAP - text.ascent()
					: y - stroke / 2 - GAP - text.descent();
			canvas.drawText(label, data.left + GAP, ty, text);
		}
	}
}
