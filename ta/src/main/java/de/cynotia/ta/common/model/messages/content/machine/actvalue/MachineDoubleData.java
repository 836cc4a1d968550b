/*
 * Carries a single Double measurement as message content for numeric message types, such as
 * material dimensions, speed, environment readings and machine positions. Accessors, equality and
 * JSON handling follow the Boolean holder, and the schema version is fixed at 1.
 */
package de.cynotia.ta.common.model.messages.content.machine.actvalue;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import de.cynotia.ta.common.model.messages.MessageContent;
import de.cynotia.ta.common.model.messages.MessageType;

import java.util.Arrays;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * NON_NULL makes Jackson omit null properties when writing, so an unset value is left out of the
 * JSON instead of being written as null.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MachineDoubleData extends AbstractMachineData<Double> implements MessageContent {

  @Override
  public List<String> getKafkaTypes() {
    // Holds 19 names. The single Machine_Vibration constant is listed here, while the
    // Machine_Vibration3D, X, Y and Z constants belong to MachineVibrationData.
    return Arrays.asList(MessageType.Job_MaterialDensity.getMessageName(),
            MessageType.Job_MaterialThickness.getMessageName(),
            MessageType.Job_MaterialWidth.getMessageName(),
            MessageType.Job_Speed.getMessageName(),
            MessageType.Job_EntryLength.getMessageName(),
            MessageType.Job_EntryDiameter.getMessageName(),
            MessageType.Job_EnergyCount.getMessageName(),
            MessageType.Job_Temperature.getMessageName(),
            MessageType.Job_Humidity.getMessageName(),
            MessageType.Job_Noise.getMessageName(),
            MessageType.Job_AirPressure.getMessageName(),
            MessageType.Machine_AirFlow.getMessageName(),
            MessageType.Machine_PrintImageLengthMin.getMessageName(),
            MessageType.Machine_PrintImageLengthMax.getMessageName(),
            MessageType.Machine_PrintImageLength.getMessageName(),
            MessageType.Machine_DancerPositionMin.getMessageName(),
            MessageType.Machine_DancerPositionMax.getMessageName(),
            MessageType.Machine_DancerPosition.getMessageName(),
            MessageType.Machine_Vibration.getMessageName());
  }

  /**
   * Delegates to the inherited setter, declaring the parameter as Double.
   */
  @Override
  public void setValue(Double value) {
    super.setValue(value);
  }

  @Override
  public Integer getSchemaVersion() {
    return 1;
  }

}
