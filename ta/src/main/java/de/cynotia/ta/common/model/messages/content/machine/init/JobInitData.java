/*
 * Message content for a job start. It identifies the job, production order, entry coil, recipe and
 * material, and names the supervisor, shift and crew. The nested class holds a snapshot of actual
 * values taken at init. Jackson skips unknown JSON properties on both classes, and the message
 * maps to one Kafka type at schema version 1.
 */
package de.cynotia.ta.common.model.messages.content.machine.init;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import de.cynotia.ta.common.model.enums.Origin;
import de.cynotia.ta.common.model.messages.MessageContent;
import de.cynotia.ta.common.model.messages.MessageType;

import java.util.Arrays;
import java.util.List;

import lombok.Data;

@Data @JsonIgnoreProperties(ignoreUnknown = true)
public class JobInitData implements MessageContent {

  private Origin origin;
  private String jobName;
  private String productionOrderName;
  private String entryCoilNumber;
  private String recipe;
  private String slitType;
  private String productionType;
  private String materialCode;
  /**
   * The material values are primitive doubles, so a missing JSON value reads as 0.0 and can't be
   * told apart from a real zero.
   */
  private double materialSpecificWeight;
  private double materialThickness;
  private double materialWidth;
  private String supervisor;
  private String shift;
  private String crew;
  /**
   * Created eagerly, so a new instance never starts with a null snapshot. A JSON null for this
   * field still sets it to null through the setter.
   */
  private InitActValues initActValues = new InitActValues();

  @JsonIgnoreProperties(ignoreUnknown = true)
  @Data
  public static class InitActValues {

    /**
     * Primitive long, so a missing timestamp reads as 0.
     */
    private long timestamp;
    private double speed;
    private double length;
    private double diameter;
    private double energyCount;
    private double temperature;
    private double humidity;
    private double airPressure;
    private double noise;
    private double vibration;
  }

  @Override
  public List <String> getKafkaTypes() {
    // Single-element fixed-size list with the job-init message name.
    return Arrays.asList(MessageType.Job_Init.getMessageName());
  }

  @Override
  public Integer getSchemaVersion() {
    return 1;
  }

}
