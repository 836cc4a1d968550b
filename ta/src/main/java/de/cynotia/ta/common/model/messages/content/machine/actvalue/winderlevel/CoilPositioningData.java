/*
 * Winder-level message listing the positions of outgoing coils, each with a name, number, start
 * position and width, bound to one Kafka message type at schema version 1.
 */
package de.cynotia.ta.common.model.messages.content.machine.actvalue.winderlevel;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import de.cynotia.ta.common.model.messages.MessageContent;
import de.cynotia.ta.common.model.messages.MessageType;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.util.Arrays;
import java.util.List;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@JsonIgnoreProperties(ignoreUnknown = true)
public class CoilPositioningData extends AbstractWinderLevelData implements MessageContent {
    /**
     * Order follows the JSON array; null when the field is absent.
     */
    private List<CoilPosition> coilPositions;

    @Override
    public List<String> getKafkaTypes() {
        return Arrays.asList(// @formatter:off
            MessageType.OutgoingCoil_Position.getMessageName()); // @formatter:on
    }

    @Override
    public Integer getSchemaVersion() {
        return 1;
    }

    @Data
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class CoilPosition {
        private String coilName;
        /**
         * Primitive fields read as 0 when missing from the JSON, so zero and absent look the same.
         */
        private int number;
        private long startPosition;
        private long width;
    }

}
