/*
 * Enum with two constants, BOTTOM and TOP, carrying no extra data.
 */
package de.cynotia.ta.common.model.enums;

public enum DirectionMode {
	BOTTOM, TOP
}
