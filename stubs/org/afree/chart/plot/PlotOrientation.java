/*
 * Small stand-in for the AFreeChart chart library, written for this app from its calls
 * (no registry serves it).
 */
package org.afree.chart.plot;

/** Plot orientation; only the vertical one (values upwards) is drawn. */
public enum PlotOrientation {
	/**
	 * Lacks HORIZONTAL, which AFreeChart's PlotOrientation also has.
	 */
	VERTICAL
}
