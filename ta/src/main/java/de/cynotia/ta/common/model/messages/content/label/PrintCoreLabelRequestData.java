/*
 * Payload requesting a core label print: four string fields identify the production order, job,
 * outgoing roll and printer, and the message type and schema version are fixed constants.
 */
package de.cynotia.ta.common.model.messages.content.label;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import de.cynotia.ta.common.model.messages.MessageContent;
import de.cynotia.ta.common.model.messages.MessageType;

import java.util.Arrays;
import java.util.List;

import lombok.Data;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class PrintCoreLabelRequestData implements MessageContent {

    @Override
    public List<String> getKafkaTypes() {
        // Arrays.asList returns a fixed-size list, so callers cannot add further type names to it.
        return Arrays.asList(MessageType.PrintCoreLabelRequest.getMessageName());
    }

    @Override
    public Integer getSchemaVersion() {
        return 1;
    }

    private String productionOrderName;
    private String jobName;
    private String outgoingRollName;
    private String printerId;

}
