/*
 * Small stand-in for the AFreeChart chart library, written for this app from its calls
 * (no registry serves it).
 */
package org.afree.ui;

/** Where a marker label sits: TOP_LEFT hangs below the line, BOTTOM_LEFT stands above it. */
public enum TextAnchor {
	/**
	 * Only two anchors; AFreeChart's TextAnchor has many more.
	 */
	TOP_LEFT,
	BOTTOM_LEFT
}
