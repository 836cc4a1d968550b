/*
 * Message content holding slitting data as a list of winder levels, each with its outgoing rolls,
 * each roll carrying an id, an index, positions, widths and enum settings. Only the outer class is
 * annotated to skip unknown JSON properties, so the nested classes rely on the mapper's own
 * settings.
 */
package de.cynotia.ta.common.model.messages.content.machine;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import de.cynotia.ta.common.model.enums.DirectionMode;
import de.cynotia.ta.common.model.enums.WebType;
import de.cynotia.ta.common.model.messages.MessageContent;
import de.cynotia.ta.common.model.messages.MessageType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import lombok.Data;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class SlittingPatternData implements MessageContent {

  /**
   * Starts as an empty list, so a new instance or JSON without this field gives an empty list
   * instead of null.
   */
  private List<WinderLevel> winderLevels = new ArrayList<>();

  @Override
  public List<String> getKafkaTypes() {
    return Arrays.asList(MessageType.Job_SlittingPattern.getMessageName());
  }

  @Override
  public Integer getSchemaVersion() {
    return 1;
  }

  @Data
  public static class WinderLevel {

    private Integer winderLevel;
    /**
     * Also starts empty, for the same reason as winderLevels.
     */
    private List<OutgoingRoll> outgoingRolls = new ArrayList<>();

    @Data
    public static class OutgoingRoll {
      private UUID taId;
      private Integer rollIndex;

      private Double startPosition;
      private Double slitWidth;
      private Double coreLength;

      private DirectionMode rewindingDirection;
      private WebType webType;
    }
  }

}
