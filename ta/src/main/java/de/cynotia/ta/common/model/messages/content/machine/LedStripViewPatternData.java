/*
 * Message content describing LED strip segments to display, with a winder level, display time,
 * name, offset and a flag for overriding older patterns. Jackson skips unknown JSON properties
 * when reading it, and Lombok @Data generates accessors, equality and toString for the outer and
 * nested classes.
 */
package de.cynotia.ta.common.model.messages.content.machine;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import de.cynotia.ta.common.model.messages.MessageContent;
import de.cynotia.ta.common.model.messages.MessageType;

import java.awt.Color;
import java.util.Arrays;
import java.util.List;

import lombok.Data;

/**
 * Data for the led strip visualisation
 *
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class LedStripViewPatternData implements MessageContent {

  private Integer winderLevel;
  private Boolean overrideOldPatterns;
  private Integer displayTime;
  private String name;
  private Integer offset;
  private List<Position> positions;

  @Override
  public List<String> getKafkaTypes() {
    // Returns a fixed-size, single-element list holding the name that MessageType gives for this
    // content.
    return Arrays.asList(MessageType.LedStripViewPattern.getMessageName());
  }

  @Override
  public Integer getSchemaVersion() {
    return 1;
  }

  @Data
  public static class Position {
    private Integer startPosition;
    private Integer width;
    private Color color;
    private Mode mode;
    private Priority priority;

    public static enum Mode {
      /**
       * Each constant's string equals its own constant name, so getModeName returns the same text
       * as name().
       */
      STATIC("STATIC"), BLINKING("BLINKING");

      private final String modeName;

      Mode(final String modeName) {
        this.modeName = modeName;
      }

      public String getModeName() {
        return this.modeName;
      }

    }

    public static enum Priority {
      /**
       * As with Mode, every priority string equals its constant name.
       */
      LOW("LOW"), MEDIUM("MEDIUM"), HIGH("HIGH");

      private final String priorityName;

      Priority(final String priorityName) {
        this.priorityName = priorityName;
      }

      public String getPriorityName() {
        return this.priorityName;
      }
    }
  }
}
