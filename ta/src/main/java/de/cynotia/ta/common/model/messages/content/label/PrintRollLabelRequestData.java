/*
 * Payload requesting a roll label print, with the same four string fields as the core label
 * request but its own message type name.
 */
package de.cynotia.ta.common.model.messages.content.label;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import de.cynotia.ta.common.model.messages.MessageContent;
import de.cynotia.ta.common.model.messages.MessageType;

import java.util.Arrays;
import java.util.List;

import lombok.Data;

/**
 * Jackson skips JSON properties that have no matching field here instead of failing
 * deserialization.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class PrintRollLabelRequestData implements MessageContent {

    @Override
    public List<String> getKafkaTypes() {
        return Arrays.asList(MessageType.PrintRollLabelRequest.getMessageName());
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
