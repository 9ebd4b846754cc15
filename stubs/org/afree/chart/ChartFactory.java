/*
 * Small stand-in for the AFreeChart chart library, written for this app from its calls
 * (no registry serves it).
 */
package org.afree.chart;

import org.afree.chart.axis.DateAxis;
import org.afree.chart.axis.NumberAxis;
import org.afree.chart.plot.PlotOrientation;
import org.afree.chart.plot.XYPlot;
import org.afree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.afree.data.time.TimeSeriesCollection;

/** Builds charts. */
public class ChartFactory {

	/**
	 * Builds a line chart of time series: a date domain axis, a number range axis and a line
	 * renderer. Only the vertical orientation is drawn; the chart draws no title or legend, and
	 * tooltips and URLs have no use on a canvas.
	 */
	public static AFreeChart createXYLineChart(String title, String xAxisLabel, String yAxisLabel,
			TimeSeriesCollection dataset, PlotOrientation orientation, boolean legend, boolean tooltips, boolean urls) {
		// Date domain axis here; AFreeChart's line chart puts a number axis there.
		XYPlot plot = new XYPlot(dataset, new DateAxis(xAxisLabel), new NumberAxis(yAxisLabel), new XYLineAndShapeRenderer());
		return new AFreeChart(plot);
	}
}
