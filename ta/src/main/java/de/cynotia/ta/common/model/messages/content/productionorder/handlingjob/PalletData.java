/*
 * Describes one pallet of a handling job as message content: its UUID, name and outgoing rolls
 * with their slitting job names. Unlike the result message's rolls, these carry no weight.
 */
package de.cynotia.ta.common.model.messages.content.productionorder.handlingjob;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import de.cynotia.ta.common.model.messages.MessageContent;
import de.cynotia.ta.common.model.messages.MessageType;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@JsonIgnoreProperties(ignoreUnknown = true)
public class PalletData extends AbstractHandlingData implements MessageContent {
	@Data
	@EqualsAndHashCode(callSuper = false)
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class OutgoingRoll {
		private String name;
		private String slittingJobName;
	}
	
	private UUID taId;
	private String name;
	private List<OutgoingRoll> outgoingRolls;
	

	@Override
	public List<String> getKafkaTypes() {
		// Single Kafka type, taken from HandlingPallet, with schema version fixed at 1 below.
		return Arrays.asList(MessageType.HandlingPallet.getMessageName());
	}

	@Override
	public Integer getSchemaVersion() {
		return 1;
	}
}
