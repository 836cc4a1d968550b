/*
 * Message content that pairs the inherited roll name with a commission; Lombok equality, hashing
 * and toString include the roll name, and it reports one Kafka type and schema version 1.
 */
package de.cynotia.ta.common.model.messages.content.entryroll;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import de.cynotia.ta.common.model.messages.MessageContent;
import de.cynotia.ta.common.model.messages.MessageType;

import java.util.Arrays;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 
 * Object representation of an entry roll assignment to a commission.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@JsonIgnoreProperties(ignoreUnknown = true)
public class EntryRollAssignData extends AbstractEntryRollData implements MessageContent {

    private String commission;

    @Override
    public List<String> getKafkaTypes() {
        // Arrays.asList returns a fixed-size list, so callers cannot add further types to it.
        return Arrays.asList(MessageType.EntryRollAssign.getMessageName());
    }

    @Override
    public Integer getSchemaVersion() {
        return 1;
    }

}
