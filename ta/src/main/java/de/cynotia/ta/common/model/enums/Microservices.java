/*
 * Gives each constant a hyphenated service name such as ta-database, returned by getName. Callers
 * must compare against that string, not against name(), because the two differ for every constant.
 * The constant MES carries the name ta-elasticsearch. No method here maps a string back to a
 * constant.
 */
package de.cynotia.ta.common.model.enums;

public enum Microservices {
	TA_DATABASE("ta-database"),
	TA_ERP_CONNECTOR("ta-erp-connector"),
	TA_CONFIG("ta-config"),
	TA_CONSUL("ta-consul"),
	TA_KEYCLOAK("ta-keycloak"),
	TA_PRODUCTION_ORDER("ta-production-order"),
	TA_ID_REGISTRY("ta-id-registry"),
	TA_MAINTENANCE("ta-maintenance"),
	TA_ENTRY_ROLL("ta-entry-roll"),
	TA_DOKU("ta-doku"),
	TA_KAFKA("ta-kafka"),
	TA_ZOOKEEPER("ta-zookeeper"),
	TA_OEE("ta-oee"),
	TA_ACT_VALUES("ta-act-values"),
	TA_LABEl_SERVICE("ta-label-service"),
	TA_PGADMIN("ta-pgadmin"),
	TA_HEALTH_CHECK("ta-health-check"),
	TA_OPCUA_CONNECTOR("ta-opcua-connector"),
	TA_LINX_CONNECTOR("ta-linx-connector"),
	TA_RCYCLE("ta-rcycle"),
	TA_LENSES("ta-lenses"),
	TA_MINDSPHERE_CONNECTOR("ta-mindsphere-connector"),
	TA_CONNECT("ta-connect"),
	TA_MQTT_PROXY("ta-mqtt-proxy"),
	TA_HANDLING_RESULT("ta-handling-result"),
	TA_ANALYTICS_SERVICE("ta-analytics-service"),
	TA_REGISTRATOR("ta-registrator"),
	TA_GRAFANA("ta-grafana"),
	TA_INFLUXDB("ta-influxdb"),
	TA_INFLUXDB_CONNECTOR("ta-influxdb-connector"),
	TA_UPDATE("ta-update"),
	TA_KIBANA("ta-kibana"),
	TA_LOGSTASH("ta-logstash"),
	MES("ta-elasticsearch")
;

	/**
	 * Final and set once per constant at declaration, so the mapping cannot change at runtime.
	 */
	private final String name;

	private Microservices(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
