/*
 * Line status payload: motion values as Doubles, an integer state and web path selection, and
 * three boolean flags, sent under one fixed message type and schema version 1.
 */
package de.cynotia.ta.common.model.messages.content.lebbing;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import de.cynotia.ta.common.model.messages.MessageContent;
import de.cynotia.ta.common.model.messages.MessageType;

import java.util.List;

import lombok.Data;
import lombok.ToString;

@Data
@ToString(callSuper = true)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class LineData implements MessageContent {

	@Override
	public List<String> getKafkaTypes() {
		return List.of(MessageType.LebbingLine.getMessageName());
	}

	@Override
	public Integer getSchemaVersion() {
		return 1;
	}

	private Double velocity;
	private Double acceleration;
	private Double jerk;
	private Double position;
	private Integer state;
	private Integer webPathSelected;
	private Boolean runWithoutMaterial;
	private Boolean webBreak;
	private Boolean machineOk;

}
