/*
 * Message content that links the LinxUid value to a taId. It is published under the outgoing coil
 * Linx message type at schema version 1, and unknown JSON fields are ignored on read.
 */
package de.cynotia.ta.common.model.messages.content.misc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import de.cynotia.ta.common.model.messages.MessageContent;
import de.cynotia.ta.common.model.messages.MessageType;

import java.util.Arrays;
import java.util.List;

import lombok.Data;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class LinxData implements MessageContent {

    private String LinxUid;
    private String taId;

    @Override
    public List<String> getKafkaTypes() {
        return Arrays.asList(MessageType.OutgoingCoil_Linx.getMessageName());
    }

    @Override
    public Integer getSchemaVersion() {
        return 1;
    }
}
