/*
 * Small stand-in for the AFreeChart chart library, written for this app from its calls
 * (no registry serves it).
 */
package org.afree.data.time;

import java.util.ArrayList;
import java.util.List;

/** A series of values over time, kept in time order (its key is not drawn). */
public class TimeSeries {

	private final List<Long> times = new ArrayList<>();
	private final List<Number> values = new ArrayList<>();

	public TimeSeries(String key) {
	}

	/** Adds a value at the given period. */
	public void add(RegularTimePeriod period, Number value) {
		long time = period.getMillis();
		int i = times.size();
		// A time already present is kept twice here; AFreeChart's TimeSeries throws instead.
		while(i > 0 && times.get(i - 1) > time) {
			i--;
		}
		times.add(i, time);
		values.add(i, value);
	}

	public int getItemCount() {
		return times.size();
	}

	/** @return the time of the item in milliseconds */
	public long getTime(int item) {
		return times.get(item);
	}

	public double getValue(int item) {
		return values.get(item).doubleValue();
	}
}
