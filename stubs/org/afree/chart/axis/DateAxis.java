/*
 * Small stand-in for the AFreeChart chart library, written for this app from its calls
 * (no registry serves it).
 */
package org.afree.chart.axis;

import java.text.DateFormat;
import java.util.Date;

/** A time axis: a value axis over milliseconds whose tick labels are dates. */
public class DateAxis extends NumberAxis {

	private static final double HOUR = 3600000;
	private static final int[] STEP_HOURS = {1, 2, 3, 6, 12, 24, 48, 168, 336, 720};

	private DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);

	public DateAxis(String label) {
		super(label);
		minSpan = 24 * HOUR;
	}

	/** Sets the format of the tick labels. */
	public void setDateFormatOverride(DateFormat format) {
		// A null format is kept and fails at drawing; AFreeChart then uses its tick unit format.
		dateFormat = format;
	}

	@Override
	protected String format(double value) {
		return dateFormat.format(new Date((long) value));
	}

	@Override
	protected double tickStep(double raw) {
		for(int hours : STEP_HOURS) {
			if(hours * HOUR >= raw) {
				return hours * HOUR;
			}
		}
		return super.tickStep(raw);
	}
}
