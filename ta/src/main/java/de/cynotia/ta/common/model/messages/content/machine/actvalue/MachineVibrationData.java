/*
 * Carries a list of amplitude and frequency pairs as message content for the 3D and per-axis
 * vibration message types. Jackson reads and writes it through the accessors generated for the
 * fields declared here, and the schema version is 1.
 */
package de.cynotia.ta.common.model.messages.content.machine.actvalue;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import de.cynotia.ta.common.model.messages.MessageContent;
import de.cynotia.ta.common.model.messages.MessageType;

import java.util.Arrays;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@JsonIgnoreProperties(ignoreUnknown = true)
public class MachineVibrationData extends AbstractMachineData<List<MachineVibrationData.Value>> implements MessageContent {

  // Own copies of the fields; the generated accessors override the inherited ones.
  private List<Value> value;
  private String symbolicName;

  /**
   * One entry of the value list. Both fields are boxed Doubles, so an entry whose JSON lacks
   * either property keeps null there, and unknown properties are skipped.
   */
  public static @Data
  @JsonIgnoreProperties(ignoreUnknown = true)
  class Value {

    private Double amplitude;
    private Double frequency;
  }

  @Override
  public List<String> getKafkaTypes() {
    // Accepts four names: the combined 3D constant and one constant for each axis.
    return Arrays.asList(MessageType.Machine_Vibration3D.getMessageName(),
            MessageType.Machine_VibrationX.getMessageName(),
            MessageType.Machine_VibrationY.getMessageName(),
            MessageType.Machine_VibrationZ.getMessageName());
  }

  @Override
  public Integer getSchemaVersion() {
    return 1;
  }

}
