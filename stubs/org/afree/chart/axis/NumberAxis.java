/*
 * Small stand-in for the AFreeChart chart library, written for this app from its calls
 * (no registry serves it).
 */
package org.afree.chart.axis;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import java.text.NumberFormat;

import org.afree.graphics.PaintType;
import org.afree.graphics.SolidColor;
import org.afree.graphics.geom.Font;

/** A value axis: maps values to pixels and draws its tick labels and label. */
public class NumberAxis {

	private static final double MARGIN = 0.05;
	private static final float GAP = 6;

	private final String label;
	private final NumberFormat numberFormat = NumberFormat.getNumberInstance();
	private Font labelFont = new Font(Typeface.SANS_SERIF, Typeface.NORMAL, 14);
	private PaintType labelPaintType = new SolidColor(Color.BLACK);
	private Font tickLabelFont = new Font(Typeface.SANS_SERIF, Typeface.NORMAL, 12);
	private PaintType tickLabelPaintType = new SolidColor(Color.BLACK);
	private boolean fixedRange;
	private double lower = 0;
	private double upper = 1;
	/** Span used when the range would be empty. */
	protected double minSpan = 1;

	public NumberAxis(String label) {
		this.label = label == null ? "" : label;
	}

	/** Fixes the range to the given bounds plus a small margin on each side. */
	public void setRangeWithMargins(double lower, double upper) {
		fixedRange = true;
		setRange(lower, upper);
	}

	public void setLabelFont(Font font) {
		labelFont = font;
	}

	public void setLabelPaintType(PaintType paintType) {
		labelPaintType = paintType;
	}

	public void setTickLabelFont(Font font) {
		tickLabelFont = font;
	}

	public void setTickLabelPaintType(PaintType paintType) {
		tickLabelPaintType = paintType;
	}

	/** Fits the range to the data, unless it was fixed. */
	public void fit(double min, double max) {
		// The fitted range need not take in zero here; AFreeChart's NumberAxis includes zero by
		// default.
		if(!fixedRange) {
			setRange(min, max);
		}
	}

	private void setRange(double lo, double hi) {
		if(hi <= lo) {
			lo -= minSpan / 2;
			hi = lo + minSpan;
		}
		double margin = (hi - lo) * MARGIN;
		lower = lo - margin;
		upper = hi + margin;
	}

	/** @return the pixel position of the value between start (lower) and end (upper) */
	public float valueToJava2D(double value, float start, float end) {
		return (float) (start + (value - lower) / (upper - lower) * (end - start));
	}

	/** @return the text of a tick label */
	protected String format(double value) {
		return numberFormat.format(value);
	}

	/** @return a tick step of at least raw: 1, 2 or 5 times a power of ten */
	protected double tickStep(double raw) {
		double unit = Math.pow(10, Math.floor(Math.log10(raw)));
		double m = raw / unit;
		return (m <= 1 ? 1 : m <= 2 ? 2 : m <= 5 ? 5 : 10) * unit;
	}

	public Paint tickPaint() {
		return tickLabelFont.textPaint(tickLabelPaintType);
	}

	/** @return the width of the widest label at the ends of the range */
	public float tickLabelWidth() {
		Paint paint = tickPaint();
		return Math.max(paint.measureText(format(lower)), paint.measureText(format(upper)));
	}

	/** @return the room the axis takes beside the data area */
	public float space(boolean horizontal) {
		Paint tick = tickPaint();
		Paint text = labelFont.textPaint(labelPaintType);
		float tickSize = horizontal ? tick.descent() - tick.ascent() : tickLabelWidth();
		return GAP + tickSize + GAP + text.descent() - text.ascent() + GAP;
	}

	/** @return the tick values for an axis of the given length in pixels */
	public double[] ticks(float length, boolean horizontal) {
		float room = horizontal ? tickLabelWidth() * 1.5f : tickPaint().getTextSize() * 3;
		double step = tickStep((upper - lower) / Math.max(1, (int) (length / room)));
		double first = Math.ceil(lower / step) * step;
		double[] ticks = new double[Math.max(0, (int) Math.floor((upper - first) / step) + 1)];
		for(int i = 0; i < ticks.length; i++) {
			ticks[i] = first + i * step;
		}
		return ticks;
	}

	/** Draws the tick labels and the label below (horizontal) or left of the data area. */
	public void draw(Canvas canvas, RectF data, double[] ticks, boolean horizontal) {
		Paint tick = tickPaint();
		Paint text = labelFont.textPaint(labelPaintType);
		text.setTextAlign(Paint.Align.CENTER);
		if(horizontal) {
			tick.setTextAlign(Paint.Align.CENTER);
			float y = data.bottom + GAP - tick.ascent();
			for(double t : ticks) {
				canvas.drawText(format(t), valueToJava2D(t, data.left, data.right), y, tick);
			}
			canvas.drawText(label, data.centerX(), y + tick.descent() + GAP - text.ascent(), text);
		} else {
			tick.setTextAlign(Paint.Align.RIGHT);
			float x = data.left - GAP;
			for(double t : ticks) {
				float y = valueToJava2D(t, data.bottom, data.top);
				canvas.drawText(format(t), x, y - (tick.ascent() + tick.descent()) / 2, tick);
			}
			float lx = x - tickLabelWidth() - GAP - text.descent();
			canvas.save();
			canvas.rotate(-90, lx, data.centerY());
			canvas.drawText(label, lx, data.centerY(), text);
			canvas.restore();
		}
	}
}
