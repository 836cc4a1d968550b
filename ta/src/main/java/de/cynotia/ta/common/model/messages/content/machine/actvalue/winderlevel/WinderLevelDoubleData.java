/*
 * Winder-level message whose value is a Double, shared by nine Kafka message types from diameter
 * and tension to sampling rate and two characteristic curves, all at schema version 1.
 */
package de.cynotia.ta.common.model.messages.content.machine.actvalue.winderlevel;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import de.cynotia.ta.common.model.messages.MessageContent;
import de.cynotia.ta.common.model.messages.MessageType;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.util.Arrays;
import java.util.List;

@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@JsonIgnoreProperties(ignoreUnknown = true)
public class WinderLevelDoubleData extends AbstractWinderLevelData<Double> implements MessageContent {
    @Override
    public List<String> getKafkaTypes() {
        // Each listed name maps to this class, so every one of these types must carry a single
        // numeric value.
        return Arrays.asList(// @formatter:off
            MessageType.WinderLevel_Diameter.getMessageName(),
            MessageType.WinderLevel_Length.getMessageName(),
            MessageType.WinderLevel_Pressure.getMessageName(),
            MessageType.WinderLevel_Tension.getMessageName(),
            MessageType.WinderLevel_Vibration.getMessageName(),
            MessageType.WinderLevel_Density.getMessageName(), 
            MessageType.WinderLevel_SamplingRate.getMessageName(), 
            MessageType.WinderLevel_Characteristic_Diameter_Tension.getMessageName(),
            MessageType.WinderLevel_Characteristic_Speed_Tension.getMessageName()); // @formatter:on
    }

    // concrete parameter type lets the value be deserialized as Double
    @Override
    public void setValue(Double value) {
        // Stores through the base setter; the override changes only the declared parameter type.
        super.setValue(value);
    }

    @Override
    public Integer getSchemaVersion() {
        // Same version for all nine types.
        return 1;
    }

}
