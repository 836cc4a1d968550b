/*
 * Carries a single String value as message content for the message types that name or label
 * things, such as job, recipe, material code, supervisor, shift, crew and down-time reason. Like
 * the Double holder, it leaves null properties out when written and reports schema version 1.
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

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MachineStringData extends AbstractMachineData<String> implements MessageContent {

  @Override
  public List<String> getKafkaTypes() {
    // Returns a new fixed-size list of 10 names on each call.
    return Arrays.asList(MessageType.Job_Name.getMessageName(),
            MessageType.Job_EntryCoilNumber.getMessageName(),
            MessageType.Job_Recipe.getMessageName(),
            MessageType.Job_SlitType.getMessageName(),
            MessageType.Job_ProductionType.getMessageName(),
            MessageType.Job_MaterialCode.getMessageName(),
            MessageType.Job_Supervisor.getMessageName(),
            MessageType.Job_Shift.getMessageName(),
            MessageType.Job_Crew.getMessageName(),
            MessageType.Job_DownTimeReason.getMessageName());
  }

  /**
   * Delegates to the inherited setter, declaring the parameter as String.
   */
  @Override
  public void setValue(String value) {
    super.setValue(value);
  }

  @Override
  public Integer getSchemaVersion() {
    return 1;
  }

}
