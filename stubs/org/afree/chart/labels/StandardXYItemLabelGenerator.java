/*
 * Small stand-in for the AFreeChart chart library, written for this app from its calls
 * (no registry serves it).
 */
package org.afree.chart.labels;

import java.text.NumberFormat;

/** Makes an item label from the item's value. */
public class StandardXYItemLabelGenerator {

	private final NumberFormat format = NumberFormat.getNumberInstance();

	public String generateLabel(double value) {
		return format.format(value);
	}
}
