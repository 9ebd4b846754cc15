/*
 * Small stand-in for the AFreeChart chart library, written for this app from its calls
 * (no registry serves it).
 */
package org.afree.chart.plot;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import org.afree.chart.axis.NumberAxis;
import org.afree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.afree.data.time.TimeSeries;
import org.afree.data.time.TimeSeriesCollection;
import org.afree.graphics.PaintType;
import org.afree.graphics.SolidColor;

/** An XY plot: the data area with its grid, series and range markers, and the two axes. */
public class XYPlot {

	private TimeSeriesCollection dataset;
	private NumberAxis domainAxis;
	private NumberAxis rangeAxis;
	private XYLineAndShapeRenderer renderer;
	private final List<Marker> rangeMarkers = new ArrayList<>();
	private PaintType backgroundPaintType = new SolidColor(Color.WHITE);
	private float domainGridlineStroke = 1f;
	private float rangeGridlineStroke = 1f;
	private PaintType domainGridlinePaintType = new SolidColor(Color.LTGRAY);
	private PaintType rangeGridlinePaintType = new SolidColor(Color.LTGRAY);

	public XYPlot(TimeSeriesCollection dataset, NumberAxis domainAxis, NumberAxis rangeAxis, XYLineAndShapeRenderer renderer) {
		this.dataset = dataset;
		this.domainAxis = domainAxis;
		this.rangeAxis = rangeAxis;
		this.renderer = renderer;
	}

	public XYLineAndShapeRenderer getRenderer() {
		return renderer;
	}

	public void setRenderer(XYLineAndShapeRenderer renderer) {
		this.renderer = renderer;
	}

	public void setDataset(TimeSeriesCollection dataset) {
		this.dataset = dataset;
	}

	public void setDomainAxis(NumberAxis axis) {
		domainAxis = axis;
	}

	public void setRangeAxis(NumberAxis axis) {
		rangeAxis = axis;
	}

	public void addRangeMarker(Marker marker) {
		rangeMarkers.add(marker);
	}

	public void setBackgroundPaintType(PaintType paintType) {
		backgroundPaintType = paintType;
	}

	public void setDomainGridlineStroke(float width) {
		domainGridlineStroke = width;
	}

	public void setRangeGridlineStroke(float width) {
		rangeGridlineStroke = width;
	}

	public void setDomainGridlinePaintType(PaintType paintType) {
		domainGridlinePaintType = paintType;
	}

	public void setRangeGridlinePaintType(PaintType paintType) {
		rangeGridlinePaintType = paintType;
	}

	/** Draws the plot, axes included, inside the given area. */
	public void draw(Canvas canvas, RectF area) {
		fitAxes();
		RectF data = new RectF(
				area.left + rangeAxis.space(false),
				area.top + rangeAxis.tickPaint().getTextSize(),
				area.right - domainAxis.tickLabelWidth() / 2,
				area.bottom - domainAxis.space(true));
		if(data.width() <= 0 || data.height() <= 0) {
			return;
		}
		Paint background = new Paint();
		backgroundPaintType.apply(background);
		canvas.drawRect(data, background);

		double[] xTicks = domainAxis.ticks(data.width(), true);
		double[] yTicks = rangeAxis.ticks(data.height(), false);
		Paint grid = domainGridlinePaintType.strokePaint(domainGridlineStroke);
		for(double t : xTicks) {
			float x = domainAxis.valueToJava2D(t, data.left, data.right);
			canvas.drawLine(x, data.top, x, data.bottom, grid);
		}
		grid = rangeGridlinePaintType.strokePaint(rangeGridlineStroke);
		for(double t : yTicks) {
			float y = rangeAxis.valueToJava2D(t, data.bottom, data.top);
			canvas.drawLine(data.left, y, data.right, y, grid);
		}

		canvas.save();
		canvas.clipRect(data);
		if(dataset != null) {
			for(int i = 0; i < dataset.getSeriesCount(); i++) {
				renderer.drawSeries(canvas, data, dataset.getSeries(i), i, domainAxis, rangeAxis);
			}
		}
		for(Marker marker : rangeMarkers) {
			marker.draw(canvas, data, rangeAxis);
		}
		canvas.restore();

		domainAxis.draw(canvas, data, xTicks, true);
		rangeAxis.draw(canvas, data, yTicks, false);
	}

	/** Fits the axes to the data (axes with a fixed range keep it). */
	private void fitAxes() {
		double xMin = Double.POSITIVE_INFINITY, xMax = Double.NEGATIVE_INFINITY;
		double yMin = Double.POSITIVE_INFINITY, yMax = Double.NEGATIVE_INFINITY;
		for(int s = 0; dataset != null && s < dataset.getSeriesCount(); s++) {
			TimeSeries series = dataset.getSeries(s);
			for(int i = 0; i < series.getItemCount(); i++) {
				xMin = Math.min(xMin, series.getTime(i));
				xMax = Math.max(xMax, series.getTime(i));
				yMin = Math.min(yMin, series.getValue(i));
				yMax = Math.max(yMax, series.getValue(i));
			}
		}
		// The range axis is fitted to the lowest and highest value alone, so a chart whose values
		// are all far from zero does not reach down to it; JFreeChart's NumberAxis, by default,
		// widens its automatic range to include zero.
		if(xMin <= xMax) {
			domainAxis.fit(xMin, xMax);
			rangeAxis.fit(yMin, yMax);
		}
	}
}
