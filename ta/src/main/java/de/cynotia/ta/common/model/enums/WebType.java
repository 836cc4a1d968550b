/*
 * Two plain constants, WEB and EDGE_WEB, with no attached data.
 */
package de.cynotia.ta.common.model.enums;

public enum WebType {
	WEB,EDGE_WEB
}
