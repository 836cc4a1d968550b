package de.cynotia.ta.common.model.enums;

/**
 * Declaration order fixes ordinal() and compareTo(), so reordering changes any comparison or
 * ordinal-based storage.
 */
public enum JobStatus {

	/**
	 * Job is waiting for a machine.
	 */
	WAITING,
	/**
	 * Job sent on machine.
	 */
	SENT,
	/**
	 * Job accepted in slitter machine.
	 */
	ACCEPTED,
	/**
	 * Job running in slitter machine.
	 */
	RUNNING,
	/**
	 * Job is disposed.
	 */
	PASSIVE,
	/**
	 * Job in clearing status.
	 */
	CLEARING,
	/**
	 * Job stopped from slitter machine.
	 */
	COMPLETED,
	/**
	 * The job is refused.
	 */
	REFUSED;

}
