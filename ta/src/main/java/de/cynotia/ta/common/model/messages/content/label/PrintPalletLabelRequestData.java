/*
 * Payload requesting a pallet label print, identified only by pallet id and printer id, with one
 * fixed message type name and schema version 1.
 */
package de.cynotia.ta.common.model.messages.content.label;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import de.cynotia.ta.common.model.messages.MessageContent;
import de.cynotia.ta.common.model.messages.MessageType;

import java.util.Arrays;
import java.util.List;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over both fields.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class PrintPalletLabelRequestData implements MessageContent {

    @Override
    public List<String> getKafkaTypes() {
        return Arrays.asList(MessageType.PrintPalletLabelRequest.getMessageName());
    }

    @Override
    public Integer getSchemaVersion() {
        return 1;
    }

    private String palletId;
    private String printerId;

}
