/*
 * Small stand-in for the AFreeChart chart library, written for this app from its calls
 * (no registry serves it).
 */
package org.afree.data.time;

import java.util.Calendar;

/** One millisecond, given by its fields in the default time zone. */
public class Millisecond extends RegularTimePeriod {

	private final long millis;

	/** @param month 1 to 12 */
	public Millisecond(int millisecond, int second, int minute, int hour, int day, int month, int year) {
		Calendar cal = Calendar.getInstance();
		cal.clear();
		// An invalid day or month rolls over here, as Calendar is lenient; AFreeChart's
		// Millisecond throws for it.
		cal.set(year, month - 1, day, hour, minute, second);
		cal.set(Calendar.MILLISECOND, millisecond);
		this.millis = cal.getTimeInMillis();
	}

	@Override
	public long getMillis() {
		return millis;
	}
}
