/*
 * Small stand-in for the AFreeChart chart library, written for this app from its calls
 * (no registry serves it).
 */
package org.afree.data.time;

import java.util.ArrayList;
import java.util.List;

/** The time series a chart shows. */
public class TimeSeriesCollection {

	private final List<TimeSeries> series = new ArrayList<>();

	public void addSeries(TimeSeries s) {
		series.add(s);
	}

	public int getSeriesCount() {
		return series.size();
	}

	public TimeSeries getSeries(int index) {
		return series.get(index);
	}
}
