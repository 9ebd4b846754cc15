/*
 * Small stand-in for the AFreeChart chart library, written for this app from its calls
 * (no registry serves it).
 */
package org.afree.data.time;

/** A period of time; the chart places it at one instant. */
public abstract class RegularTimePeriod {

	/** @return the instant in milliseconds since the epoch */
	public abstract long getMillis();
}
