/*
 * Carries a single Boolean state as message content and declares which message type names may
 * carry it. Lombok generates accessors, equals, hashCode and toString that include the inherited
 * state. Jackson binds it from JSON and skips unknown properties. getKafkaTypes supplies the
 * accepted names, and getSchemaVersion fixes the format at version 1.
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
public class MachineBooleanData extends AbstractMachineData<Boolean> implements MessageContent {

  /**
   * Builds a new fixed-size list from the enum's message names on every call, so callers cannot
   * add entries to it or remove them.
   */
  @Override
  public List<String> getKafkaTypes() {
    // Holds 45 names, most of them paired Start and End constants, plus single ones such as
    // Job_Passive, Job_LabelPrint and Machine_UnloadStandEmpty. Supporting another yes/no message
    // type means adding its constant here.
    return Arrays.asList(MessageType.Job_End.getMessageName(),
            MessageType.Job_Passive.getMessageName(),
            MessageType.Job_Start.getMessageName(),
            MessageType.Job_MachineOfflineStart.getMessageName(),
            MessageType.Job_MachineOfflineEnd.getMessageName(),
            MessageType.Job_MachineProductionStart.getMessageName(),
            MessageType.Job_MachineProductionEnd.getMessageName(),
            MessageType.Job_EntryCoilLoadTimeStart.getMessageName(),
            MessageType.Job_EntryCoilLoadTimeEnd.getMessageName(),
            MessageType.Job_EntryCoilUnloadTimeStart.getMessageName(),
            MessageType.Job_EntryCoilUnloadTimeEnd.getMessageName(),
            MessageType.Job_MaterialThreadInTimeStart.getMessageName(),
            MessageType.Job_MaterialThreadInTimeEnd.getMessageName(),
            MessageType.Job_KnifeAdjustTimeStart.getMessageName(),
            MessageType.Job_KnifeAdjustTimeEnd.getMessageName(),
            MessageType.Job_UnknownTimeStart.getMessageName(),
            MessageType.Job_UnknownTimeEnd.getMessageName(),
            MessageType.Job_MachineDownTimeStart.getMessageName(),
            MessageType.Job_MachineDownTimeEnd.getMessageName(),
            MessageType.Job_LabelPrint.getMessageName(),
            MessageType.Job_MachineSetupTimeStart.getMessageName(),
            MessageType.Job_MachineSetupTimeEnd.getMessageName(),
            MessageType.Job_MachineStoppedStart.getMessageName(),
            MessageType.Job_MachineStoppedEnd.getMessageName(),
            MessageType.Machine_UnloadStandEmpty.getMessageName(),
            MessageType.Job_MachineEStoppedStart.getMessageName(),
            MessageType.Job_MachineEStoppedEnd.getMessageName(),
            MessageType.Job_MachineFastStoppingStart.getMessageName(),
            MessageType.Job_MachineFastStoppingEnd.getMessageName(),
            MessageType.Job_MachineStoppingStart.getMessageName(),
            MessageType.Job_MachineStoppingEnd.getMessageName(),
            MessageType.Job_MachineStartwarningStart.getMessageName(),
            MessageType.Job_MachineStartwarningEnd.getMessageName(),
            MessageType.Job_MachinePauseStart.getMessageName(),
            MessageType.Job_MachinePauseEnd.getMessageName(),
            MessageType.Job_MachineStartEnabledStart.getMessageName(),
            MessageType.Job_MachineStartEnabledEnd.getMessageName(),
            MessageType.Job_MachineJogEnabledStart.getMessageName(),
            MessageType.Job_MachineJogEnabledEnd.getMessageName(),
            MessageType.Job_MachineJogStoppingStart.getMessageName(),
            MessageType.Job_MachineJogStoppingEnd.getMessageName(),
            MessageType.Job_MachineJogStart.getMessageName(),
            MessageType.Job_MachineJogEnd.getMessageName(),
            MessageType.Job_MachineCrawlStart.getMessageName(),
            MessageType.Job_MachineCrawlEnd.getMessageName());
  }

  /**
   * Only delegates to the inherited setter; redeclaring it gives the class a setter whose
   * parameter is declared as Boolean rather than as the type parameter.
   */
  @Override
  public void setValue(Boolean value) {
    super.setValue(value);
  }

  /**
   * Returns the same version, 1, for every instance, whatever its value or type name.
   */
  @Override
  public Integer getSchemaVersion() {
    return 1;
  }

}
