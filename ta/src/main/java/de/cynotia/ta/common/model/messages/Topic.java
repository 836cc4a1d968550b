/*
 * Maps each topic constant to the topic name returned by getTopicName, and repeats every name in
 * the nested Constants class. Several names differ from their constants, so code must use the
 * string: SlittingJobOrder is JobOrder, SlittingResult is Oee and HealthCheck is Notification.
 */
package de.cynotia.ta.common.model.messages;

/**
 * Enumeration of all topics the TA Application need.
 */
public enum Topic {
	ConfigRequest("ta-config-request-topic"),
	ConfigReply("ta-config-reply-topic"),
	MachineData("MachineData"),
	EntryRoll("EntryRoll"),
	ProductionOrder("ProductionOrder"),
	SlittingJobOrder("JobOrder"),
	SlittingResult("Oee"),
	HandlingLive("HandlingLive"),
	HandlingProduction("HandlingProduction"),
	HandlingMaintenance("HandlingMaintenance"),
	Maintenance("Maintenance"),
	MachineOperation("MachineOperation"),
	HealthCheck("Notification"),
	Mqtt("Mqtt"),
	OpcUa("OpcUa"),
	TaObject("TaObject"),
	Label("Label"),
	Log("Log");

	private final String topicName;

	private Topic(String topicName) {
		this.topicName = topicName;
	}

	public String getTopicName() {
		return topicName;
	}

	/**
	 * Topic names as compile-time string constants.
	 */
	public static class Constants {
		/**
		 * Plain static final String literals are constant expressions, so they can appear in
		 * annotation attributes, where a call to getTopicName() cannot. Each must be kept equal by
		 * hand to the enum value of the same name.
		 */
		public static final String ConfigRequest = "ta-config-request-topic";
		public static final String ConfigReply = "ta-config-reply-topic";
		public static final String MachineData = "MachineData";
		public static final String EntryRoll = "EntryRoll";
		public static final String ProductionOrder = "ProductionOrder";
		public static final String SlittingJobOrder = "JobOrder";
		public static final String SlittingResult = "Oee";
		public static final String HandlingLive = "HandlingLive";
		public static final String HandlingProduction = "HandlingProduction";
		public static final String HandlingMaintenance = "HandlingMaintenance";
		public static final String Maintenance = "Maintenance";
		public static final String MachineOperation = "MachineOperation";
		public static final String HealthCheck = "Notification";
		public static final String Mqtt = "Mqtt";
		public static final String OpcUa = "OpcUa";
		public static final String TaObject = "TaObject";
		public static final String Label = "Label";
		/**
		 * Log ends both lists; a topic added to the enum needs a matching constant here too.
		 */
		public static final String Log = "Log";
	}
}
