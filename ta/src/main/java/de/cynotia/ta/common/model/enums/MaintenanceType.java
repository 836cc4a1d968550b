/*
 * Six plain constants with no fields, declared CHECK through ERROR.
 */
package de.cynotia.ta.common.model.enums;

public enum MaintenanceType {
	CHECK, MAINTENANCE, REPAIR, INFORMATION, WARNING, ERROR
}
