/*
 * Holds a slitting job order as a Jackson-mapped message payload: origin, recipe, entry rolls,
 * per-level winder settings and per-web cut data, with unknown JSON properties ignored. Lombok
 * generates accessors, and equals/hashCode that include the inherited slitting-job fields. The
 * MessageContent methods report one message type name and schema version 1.
 */
package de.cynotia.ta.common.model.messages.content.productionorder.slittingjob;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import de.cynotia.ta.common.model.enums.DirectionMode;
import de.cynotia.ta.common.model.enums.Origin;
import de.cynotia.ta.common.model.enums.WebType;
import de.cynotia.ta.common.model.messages.MessageContent;
import de.cynotia.ta.common.model.messages.MessageType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
@JsonIgnoreProperties(ignoreUnknown = true)

public class SlittingJobOrderData extends AbstractSlittingJobData implements MessageContent {
  private Origin origin;
  private String recipe;
  /**
   * The lists start empty, so a JSON payload that omits them leaves an empty list rather than
   * null.
   */
  private List<String> entryRollNames = new ArrayList<>();

  private Integer websCount;
  private Integer firstWinderLevel;

  private List<WinderLevel> winderLevels = new ArrayList<>();

  private List<Web> webs = new ArrayList<>();
  private String erpInfo;
  private DirectionMode unwinderDirectionMode;

  @Override
  public List<String> getKafkaTypes() {
    // Arrays.asList yields a fixed-size list, so callers cannot add or remove type names.
    return Arrays.asList(MessageType.JobOrder.getMessageName());
  }

  @Override
  public Integer getSchemaVersion() {
    return 1;
  }

  @Data
  @JsonIgnoreProperties(ignoreUnknown = true)
  public static class WinderLevel {
    private Boolean firstWeb;
    private Double stopDiameter;
    private Double stopLength;
    private String coreType;
    private String shaftType;
    private DirectionMode rewinderDirectionMode;
  }

  @Data
  @JsonIgnoreProperties(ignoreUnknown = true)
  public static class Web {
    private UUID taId;
    private String webName;
    private WebType webType;
    private String caseNumber;
    private Double slitWidth;
    private Double coreWidth;
    private String erpInfo;
  }
}
