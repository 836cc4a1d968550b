/*
 * Carries a Boolean value for one winder level and names six message types that share this
 * content. Each type is a start or an end of outgoing coil unload, winder preparation or web
 * break.
 */
package de.cynotia.ta.common.model.messages.content.machine.actvalue.winderlevel;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import de.cynotia.ta.common.model.messages.MessageContent;
import de.cynotia.ta.common.model.messages.MessageType;

import java.util.Arrays;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Boolean Start/End states of one winder level.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@JsonIgnoreProperties(ignoreUnknown = true)
public class WinderLevelBooleanData extends AbstractWinderLevelData<Boolean> implements MessageContent {

    /**
     * Builds a new fixed-size list on each call from the MessageType names, in start and end
     * pairs.
     */
    @Override
    public List<String> getKafkaTypes() {
        return Arrays.asList(// @formatter:off
            MessageType.WinderLevel_OutgoingCoilUnloadTimeStart.getMessageName(),
            MessageType.WinderLevel_OutgoingCoilUnloadTimeEnd.getMessageName(),
            MessageType.WinderLevel_WinderPreparationTimeStart.getMessageName(),
            MessageType.WinderLevel_WinderPreparationTimeEnd.getMessageName(),
            MessageType.WinderLevel_WebBreakStart.getMessageName(),
            MessageType.WinderLevel_WebBreakEnd.getMessageName()); // @formatter:on
    }

    // concrete parameter type lets the value be deserialized as Boolean
    @Override
    public void setValue(Boolean value) {
        super.setValue(value);
    }

    @Override
    public Integer getSchemaVersion() {
        // The same constant 1 for every instance, whatever the value or winder level.
        return 1;
    }

}
