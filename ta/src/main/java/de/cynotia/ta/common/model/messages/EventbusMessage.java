package de.cynotia.ta.common.model.messages;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.time.Instant;

import lombok.Data;

/**
 * The envelope of every message on the eventbus. The content is mapped to the class that
 * MessageMapper finds for type and version.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class EventbusMessage<T> {

    private String type;
    private Integer version;
    private String commission;
    private Instant timestamp;
    private T content;
    private boolean contentMapped;
}
