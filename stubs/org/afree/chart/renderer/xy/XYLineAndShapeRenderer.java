/*
 * Small stand-in for the AFreeChart chart library, written for this app from its calls
 * (no registry serves it).
 */
package org.afree.chart.renderer.xy;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

import org.afree.chart.axis.NumberAxis;
import org.afree.chart.labels.StandardXYItemLabelGenerator;
import org.afree.data.time.TimeSeries;
import org.afree.graphics.PaintType;
import org.afree.graphics.SolidColor;
import org.afree.graphics.geom.Font;

/** Draws each series as a line, with a point shape and a value label at each item if asked. */
public class XYLineAndShapeRenderer {

	/** The settings of one series. */
	private static class Style {
		/**
		 * Shapes start hidden here, while JFreeChart's no-argument XYLineAndShapeRenderer shows
		 * both lines and shapes.
		 */
		boolean shapesVisible;
		float stroke = 1f;
		/**
		 * Every series defaults to red here, while JFreeChart gives each series its own colour
		 * from the plot's drawing supplier.
		 */
		PaintType paintType = new SolidColor(Color.RED);
		boolean itemLabelsVisible;
		PaintType itemLabelPaintType = new SolidColor(Color.BLACK);
		Font itemLabelFont = new Font(Typeface.SANS_SERIF, Typeface.NORMAL, 12);
		StandardXYItemLabelGenerator itemLabelGenerator;
	}

	private final List<Style> styles = new ArrayList<>();

	private Style style(int series) {
		while(styles.size() <= series) {
			styles.add(new Style());
		}
		return styles.get(series);
	}

	public void setSeriesShapesVisible(int series, boolean visible) {
		style(series).shapesVisible = visible;
	}

	public void setSeriesStroke(int series, float width) {
		style(series).stroke = width;
	}

	public void setSeriesPaintType(int series, PaintType paintType) {
		style(series).paintType = paintType;
	}

	public void setSeriesItemLabelsVisible(int series, boolean visible) {
		style(series).itemLabelsVisible = visible;
	}

	public void setSeriesItemLabelPaintType(int series, PaintType paintType) {
		style(series).itemLabelPaintType = paintType;
	}

	public void setSeriesItemLabelFont(int series, Font font) {
		style(series).itemLabelFont = font;
	}

	public void setSeriesItemLabelGenerator(int series, StandardXYItemLabelGenerator generator) {
		style(series).itemLabelGenerator = generator;
	}

	/** Draws one series in the data area. */
	public void drawSeries(Canvas canvas, RectF data, TimeSeries series, int index, NumberAxis domainAxis, NumberAxis rangeAxis) {
		Style style = style(index);
		int count = series.getItemCount();
		float[] xs = new float[count];
		float[] ys = new float[count];
		Path path = new Path();
		for(int i = 0; i < count; i++) {
			xs[i] = domainAxis.valueToJava2D(series.getTime(i), data.left, data.right);
			ys[i] = rangeAxis.valueToJava2D(series.getValue(i), data.bottom, data.top);
			if(i == 0) {
				path.moveTo(xs[i], ys[i]);
			} else {
				path.lineTo(xs[i], ys[i]);
			}
		}
		Paint line = style.paintType.strokePaint(style.stroke);
		line.setStrokeJoin(Paint.Join.ROUND);
		canvas.drawPath(path, line);

		float radius = Math.max(4f, style.stroke);
		Paint shape = new Paint(Paint.ANTI_ALIAS_FLAG);
		style.paintType.apply(shape);
		Paint text = style.itemLabelFont.textPaint(style.itemLabelPaintType);
		text.setTextAlign(Paint.Align.CENTER);
		for(int i = 0; i < count; i++) {
			if(style.shapesVisible) {
				canvas.drawCircle(xs[i], ys[i], radius, shape);
			}
			if(style.itemLabelsVisible && style.itemLabelGenerator != null) {
				String label = style.itemLabelGenerator.generateLabel(series.getValue(i));
				canvas.drawText(label, xs[i], ys[i] - radius - text.descent() - 2, text);
			}
		}
	}
}
