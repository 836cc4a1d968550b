/*
 * Gives each source a name string returned by getName. The first four strings match their constant
 * names, ERP_CONNECTOR uses ErpConnector, and the rest use hyphenated service names such as
 * ta-config.
 */
package de.cynotia.ta.common.model.enums;

public enum Source {
	TA("TA"),
	HMI("HMI"),
	PLC("PLC"),
	SMART_SENSOR("SMART_SENSOR"),
	ERP_CONNECTOR("ErpConnector"),
	TA_CONFIG("ta-config"),
	TA_PRODUCTION_ORDER("ta-production-order"),
	TA_DOKU("ta-doku"),
	TA_MAINTENANCE("ta-maintenance"),
	TA_ENTRY_ROLL("ta-entry-roll"),
	TA_LINX_CONNECTOR("ta-linx-connector"),
	TA_ACT_VALUES("ta-act-values"),
	TA_HEALTH_CHECK("ta-health-check"),
	TA_OPCUA_CONNECTOR("ta-opcua-connector"),
	TA_HANDLING_RESULT("ta-handling-result"),
	TA_SLITTING_RESULT("ta-slitting-result"),
	TA_ID_REGISTRY("ta-id-registry"),
	TA_LABEL_SERVICE("ta-label-service"),
	TA_RCYCLE("ta-rcycle"),
	TA_UPDATE("ta-update")
	;

	/**
	 * Final and set once per constant; no method here maps a name back to its constant.
	 */
	private final String name;

	private Source(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
