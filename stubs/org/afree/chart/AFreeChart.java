/*
 * Small stand-in for the AFreeChart chart library, written for this app from its calls
 * (no registry serves it).
 */
package org.afree.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import org.afree.chart.plot.XYPlot;
import org.afree.graphics.PaintType;
import org.afree.graphics.SolidColor;

/**
 * A chart: background and border around one XY plot. It draws no title or legend: the app gives
 * an empty title and removes the legend.
 */
public class AFreeChart {

	private static final float PAD = 8;

	private final XYPlot plot;
	private PaintType backgroundPaintType = new SolidColor(Color.WHITE);
	private float borderStroke = 1f;
	/**
	 * Starts true here; AFreeChart's chart starts with its border hidden.
	 */
	private boolean borderVisible = true;

	public AFreeChart(XYPlot plot) {
		this.plot = plot;
	}

	public XYPlot getXYPlot() {
		return plot;
	}

	public void removeLegend() {
	}

	public void setBackgroundPaintType(PaintType paintType) {
		backgroundPaintType = paintType;
	}

	public void setBorderStroke(float width) {
		borderStroke = width;
	}

	public void setBorderVisible(boolean visible) {
		borderVisible = visible;
	}

	/** Draws the whole chart inside the given area of the canvas. */
	public void draw(Canvas canvas, RectF area) {
		Paint background = new Paint();
		backgroundPaintType.apply(background);
		canvas.drawRect(area, background);

		RectF inner = new RectF(area);
		inner.inset(PAD, PAD);
		plot.draw(canvas, inner);

		if(borderVisible) {
			canvas.drawRect(area, new SolidColor(Color.BLACK).strokePaint(borderStroke));
		}
	}
}
