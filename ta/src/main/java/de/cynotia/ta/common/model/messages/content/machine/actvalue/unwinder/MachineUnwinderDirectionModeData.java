/*
 * Unwinder message carrying a direction mode, bound to one Kafka message type at schema version 1;
 * Lombok adds accessors, equality and toString over its own and inherited fields.
 */
package de.cynotia.ta.common.model.messages.content.machine.actvalue.unwinder;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import de.cynotia.ta.common.model.enums.DirectionMode;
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
public class MachineUnwinderDirectionModeData extends AbstractUnwinderData<DirectionMode> implements MessageContent {
    private DirectionMode directionMode;

    @Override
    public List<String> getKafkaTypes() {
        // Single-entry list, so only the unwinder direction mode message name maps to this class.
        return Arrays.asList(// @formatter:off
            MessageType.Unwinder_DirectionMode.getMessageName()); // @formatter:on
    }

    @Override
    public Integer getSchemaVersion() {
        return 1;
    }

}
