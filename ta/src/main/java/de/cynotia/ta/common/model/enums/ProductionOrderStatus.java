package de.cynotia.ta.common.model.enums;

/**
 * Declaration order follows the lifecycle in the comments. Reordering changes ordinal() and
 * compareTo().
 */
public enum ProductionOrderStatus {
	/**
	 * Waiting for job orders.
	 */
	WAITING,
	/**
	 * Job orders are generated.
	 */
	READY,
	/**
	 * First job started
	 */
	ACTIVE,
	/**
	 * Some job orders are closed.
	 */
	PARTIALLY_COMPLETED,
	/**
	 * All job orders are closed.
	 */
	COMPLETED,
	/**
	 * Refused from erp-connector.
	 */
	REFUSED
}
