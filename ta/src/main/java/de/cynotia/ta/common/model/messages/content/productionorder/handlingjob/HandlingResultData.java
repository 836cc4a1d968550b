/*
 * Carries the outcome of a handling job as message content: start and end times plus the produced
 * pallets, each with name, weight, SSCC and the outgoing rolls on it. Lombok builds accessors,
 * equality and toString including inherited fields, and each nested level ignores unknown JSON
 * properties.
 */
package de.cynotia.ta.common.model.messages.content.productionorder.handlingjob;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import de.cynotia.ta.common.model.messages.MessageContent;
import de.cynotia.ta.common.model.messages.MessageType;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@JsonIgnoreProperties(ignoreUnknown = true)
public class HandlingResultData extends AbstractHandlingData implements MessageContent {
	@Data
	@EqualsAndHashCode(callSuper = false)
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class Pallet{
		@Data
		@JsonIgnoreProperties(ignoreUnknown = true)
		public static class OutgoingRoll {
			private String name;
			private String slittingJobName;
			private Double weight;
		}
		private String name;
		private Double weight;
		private List<OutgoingRoll> outgoingRolls;
		private String sscc;
	}
	private Date start;
	private Date end;
	private List<Pallet> pallets;
	
	
	

	@Override
	public List<String> getKafkaTypes() {
		// Routed under exactly one Kafka type, the HandlingResult message name.
		return Arrays.asList(MessageType.HandlingResult.getMessageName());
	}

	@Override
	public Integer getSchemaVersion() {
		return 1;
	}
}
