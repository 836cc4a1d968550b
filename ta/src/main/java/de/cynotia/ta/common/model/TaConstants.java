package de.cynotia.ta.common.model;

/**
 * Contains constants needed in the whole TA project (more than one ta-*
 * project)
 */
public class TaConstants {
	/**
	 * Shared by several ta-* projects, so changing this value affects all of them.
	 */
	public static final String TA_COMMISSION = "theAdvanced";
}
