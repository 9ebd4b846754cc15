/*
 * Small stand-in for the AFreeChart chart library, written for this app from its calls
 * (no registry serves it).
 */
package org.afree.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import org.afree.chart.plot.XYPlot;
import org.afree.graphics.PaintType;
import org.afree.graphics.SolidColor;
import org.afree.graphics.geom.Font;

/** A chart: background, title, legend and border around one XY plot. */
public class AFreeChart {

	private static final float PAD = 8;
	private static final Font TEXT_FONT = new Font(Typeface.SANS_SERIF, Typeface.BOLD, 18);
	private static final PaintType TEXT_COLOR = new SolidColor(Color.BLACK);

	private final String title;
	private final XYPlot plot;
	private boolean legend;
	private PaintType backgroundPaintType = new SolidColor(Color.WHITE);
	private float borderStroke = 1f;
	private boolean borderVisible = true;

	public AFreeChart(String title, XYPlot plot, boolean legend) {
		this.title = title;
		this.plot = plot;
		this.legend = legend;
	}

	public XYPlot getXYPlot() {
		return plot;
	}

	public void removeLegend() {
		legend = false;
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
		Paint text = TEXT_FONT.textPaint(TEXT_COLOR);
		float lineHeight = text.descent() - text.ascent();
		if(title != null && !title.isEmpty()) {
			canvas.drawText(title, inner.left, inner.top - text.ascent(), text);
			inner.top += lineHeight + PAD;
		}
		if(legend) {
			inner.bottom -= lineHeight + PAD;
			plot.drawLegend(canvas, inner.left, inner.bottom + PAD - text.ascent(), text);
		}
		plot.draw(canvas, inner);

		if(borderVisible) {
			canvas.drawRect(area, TEXT_COLOR.strokePaint(borderStroke));
		}
	}
}
