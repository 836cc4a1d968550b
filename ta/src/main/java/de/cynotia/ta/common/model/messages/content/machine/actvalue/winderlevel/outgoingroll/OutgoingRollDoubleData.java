/*
 * Outgoing-roll message whose value is a Double, shared by eight outgoing coil measurements such
 * as slit width, core length and tension, all at schema version 1.
 */
package de.cynotia.ta.common.model.messages.content.machine.actvalue.winderlevel.outgoingroll;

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
public class OutgoingRollDoubleData extends AbstractOutgoingRollData<Double> implements MessageContent {
    // concrete parameter type lets the value be deserialized as Double
    @Override
    public void setValue(Double value) {
        // Forwards to the base setter unchanged.
        super.setValue(value);
    }

    @Override
    public List<String> getKafkaTypes() {
        // Diameter, length, pressure, tension, vibration and density also appear for the winder
        // level, but here use the distinct OutgoingCoil constants rather than the WinderLevel
        // ones.
        return Arrays.asList(// @formatter:off
                MessageType.OutgoingCoil_SlitWidth.getMessageName(), //
                MessageType.OutgoingCoil_CoreLength.getMessageName(), //
                MessageType.OutgoingCoil_Diameter.getMessageName(), //
                MessageType.OutgoingCoil_Length.getMessageName(),//
                MessageType.OutgoingCoil_Pressure.getMessageName(),//
                MessageType.OutgoingCoil_Tension.getMessageName(), //
                MessageType.OutgoingCoil_Vibration.getMessageName(),//
                MessageType.OutgoingCoil_Density.getMessageName());// @formatter:on
    }

    @Override
    public Integer getSchemaVersion() {
        // Shared by all eight types.
        return 1;
    }

}
