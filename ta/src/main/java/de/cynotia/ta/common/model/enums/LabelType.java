/*
 * Four label kinds, core, roll, pallet and job, with mixed-case constant names.
 */
package de.cynotia.ta.common.model.enums;

public enum LabelType {
	CoreLabel,
	RollLabel,
	PalletLabel,
	JobLabel
}
