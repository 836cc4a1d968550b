/*
 * Message content describing one maintenance item, read by Jackson with unknown properties
 * skipped. Text fields are string-keyed maps, and the two interval fields are primitive ints, so
 * they read as 0, not null, when absent from the JSON.
 */
package de.cynotia.ta.common.model.messages.content.machine;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import de.cynotia.ta.common.model.enums.MaintenanceType;
import de.cynotia.ta.common.model.messages.MessageContent;
import de.cynotia.ta.common.model.messages.MessageType;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * Machine maintenance data
 *
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class MaintenanceData implements MessageContent {

  private Map<String, String> title;
  private Map<String, String> assembly;
  private String baseID;
  private Map<String, String> docuLink;
  private Map<String, String> aidTool;
  private int useInterval;
  private int timeInterval;
  private MaintenanceType maintenanceType;

  @Override
  public List<String> getKafkaTypes() {
    // Fixed-size single-element list with this content's MessageType name.
    return Arrays.asList(MessageType.MaintenanceData.getMessageName());
  }

  @Override
  public Integer getSchemaVersion() {
    return 1;
  }
}
